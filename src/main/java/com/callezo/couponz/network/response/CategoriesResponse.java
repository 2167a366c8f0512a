/*
 * Category entry sorted by the inherited name, with a store count and a logo map whose "url" entry
 * getLogoUrl returns.
 */
package com.callezo.couponz.network.response;

import java.util.HashMap;

public class CategoriesResponse extends SortableByNameResponse
{
	public int id;
	public int count_stores;
	private HashMap<String, String> logo;

	public CategoriesResponse()
	{
	}

	public CategoriesResponse(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getLogoUrl()
	{
		return logo.get("url");
	}
}
