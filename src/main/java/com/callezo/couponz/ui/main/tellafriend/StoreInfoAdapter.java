/*
 * Holds one store's display data (name, logo, rating, company, reward amounts) gathered from a
 * store-info response, a review or a message, so the tell-a-friend screens can show any of them
 * the same way. It travels between screens either as a Parcelable or as a Serializable inside a
 * Bundle. The sender and recipient amounts drive which invitation text the fragments choose.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.os.Parcel;
import android.os.Parcelable;

import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.network.response.SortableByNameResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.ui.shared.model.Message;

import java.util.ArrayList;

public class StoreInfoAdapter extends SortableByNameResponse implements Parcelable
{
	/**
	 * Pins the serialized form, since the fragments store instances in a Bundle with
	 * putSerializable.
	 */
	private static final long serialVersionUID = -1729286400L;
	/**
	 * -1 marks "no store", which only the no-argument and Parcel paths can leave in place.
	 */
	public int id = -1;
	public float rating;
	public String address, city, logoUrl;
	public String company_name, company_url;
	public int reviewsCount;
	/**
	 * Reward amounts. Only the StoreInfoResponse constructor and the Parcel constructor set them;
	 * the other constructors leave both at 0.
	 */
	public int sender, recipient;

	public StoreInfoAdapter(StoreInfoResponse storeInfoResponse)
	{
		this.id = storeInfoResponse.id;
		this.name = storeInfoResponse.name;
		this.address = storeInfoResponse.getAddressStr(false);
		this.logoUrl = storeInfoResponse.getLogoUrl();
		this.recipient = storeInfoResponse.getRecipient();
		this.sender = storeInfoResponse.getSender();
		this.rating = storeInfoResponse.average;
		this.reviewsCount = storeInfoResponse.reviews_count;
		// company_name stays null when the response has no company.
		if (storeInfoResponse.company != null)
			this.company_name = storeInfoResponse.company.name;
	}

	public StoreInfoAdapter(ReviewResponse storeInfo)
	{
		this.id = storeInfo.store_id;
		this.name = storeInfo.store;
		this.logoUrl = storeInfo.store_logo;
		this.rating = storeInfo.average_ratings;
		this.company_name = storeInfo.company;
		this.reviewsCount = storeInfo.store_reviews_count;
	}

	public StoreInfoAdapter(Message message)
	{
		this.id = message.store_id;
		this.name = message.store_name;
		this.logoUrl = message.getStoreLogoUrl();
		this.rating = 0;
		this.company_name = message.company_name;
		this.company_url = message.getStoreLogoUrl2();
	}

	public StoreInfoAdapter()
	{
	}

	public StoreInfoAdapter(int storeId)
	{
		this.id = storeId;
	}

	/**
	 * A null list gives null rather than an empty list, so callers must check the result.
	 */
	public static ArrayList<StoreInfoAdapter> convertToAdapters(ArrayList<StoreInfoResponse> list)
	{
		if (list != null)
		{
			ArrayList<StoreInfoAdapter> adapters = new ArrayList<>();
			for (StoreInfoResponse storeInfoResponse : list)
				adapters.add(new StoreInfoAdapter(storeInfoResponse));
			return adapters;
		}
		return null;
	}

	/**
	 * Skips any adapter that contains() reports as already present, using the equals the class
	 * inherits. A null list throws NullPointerException when the loop starts.
	 */
	public static ArrayList<StoreInfoAdapter> convertReviewsToAdapters(ArrayList<ReviewResponse> list)
	{
		ArrayList<StoreInfoAdapter> adapters = new ArrayList<>();
		for (ReviewResponse review : list)
		{
			StoreInfoAdapter newAdapter = new StoreInfoAdapter(review);
			if (!adapters.contains(newAdapter))
				adapters.add(newAdapter);
		}
		return adapters;
	}

	/**
	 * True only when both amounts are 0, which is the case for adapters built from a review or a
	 * message.
	 */
	public boolean noAmounts()
	{
		return sender == 0 && recipient == 0;
	}

	@Override
	public String toString()
	{
		return "StoreInfoAdapter{" + "rating=" + rating + ", id=" + id + ", address='" + address + '\'' + ", logoUrl='" + logoUrl + '\'' + ", city='" + city + '\'' + ", company_name='" + company_name + '\'' + ", reviews_count='" + reviewsCount  + '\'' + '}';
	}

	/**
	 * For example, sender 5 and recipient 10 gives true, while 10 and 10 gives false.
	 */
	public boolean hasDifferentAmounts()
	{
		return sender != recipient;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The write order must match the read order in the Parcel constructor exactly. company_url is
	 * not written, so it is null after a round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.id);
		dest.writeInt(this.sender);
		dest.writeInt(this.recipient);
		dest.writeFloat(this.rating);
		dest.writeString(this.address);
		dest.writeString(this.logoUrl);
		dest.writeString(this.city);
		dest.writeString(this.company_name);
		dest.writeString(this.name);
		dest.writeInt(this.reviewsCount);
	}

	/**
	 * Reads the fields in the same order that writeToParcel wrote them.
	 */
	protected StoreInfoAdapter(Parcel in)
	{
		this.id = in.readInt();
		this.sender = in.readInt();
		this.recipient = in.readInt();
		this.rating = in.readFloat();
		this.address = in.readString();
		this.logoUrl = in.readString();
		this.city = in.readString();
		this.company_name = in.readString();
		this.name = in.readString();
		this.reviewsCount = in.readInt();
	}

	public static final Parcelable.Creator<StoreInfoAdapter> CREATOR = new Parcelable.Creator<StoreInfoAdapter>()
	{
		@Override
		public StoreInfoAdapter createFromParcel(Parcel source)
		{
			return new StoreInfoAdapter(source);
		}

		@Override
		public StoreInfoAdapter[] newArray(int size)
		{
			return new StoreInfoAdapter[size];
		}
	};
}
