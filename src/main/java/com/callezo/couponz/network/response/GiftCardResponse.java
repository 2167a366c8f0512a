/*
 * Gift card record read from the JSON keys id, amount and start_date. It has no getters, and
 * toString prints all three fields.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

public class GiftCardResponse extends EpoxyResponse
{
	@SerializedName("id")
	int id;
	@SerializedName("amount")
	double amount;
	@SerializedName("start_date")
	String startDate;

	@Override
	public String toString()
	{
		return "GiftCardResponse{" +
				"id=" + id +
				", amount=" + amount +
				", startDate='" + startDate + '\'' +
				'}';
	}
}
