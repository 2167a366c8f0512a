package com.callezo.couponz.network.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * City list whose selection is tracked by name, not by position.
 */
public class CitiesResponse extends EpoxyResponse
{
	public ArrayList<CitiesEntity> cities;

	/**
	 * Name of the selected city, or null when none is selected.
	 * @see #withIndex(int)
	 * @see #withCity(String)
	 * @see #getSelectedCityIndex()
	 */
	public String cityName = null;

	public CitiesResponse withIndex(int cityIndex)
	{
		// -1 means no selection and leaves cityName unchanged; any other index must lie within the
		// list.
		if (cityIndex != -1)
			cityName = cities.get(cityIndex).name;
		return this;
	}

	public CitiesResponse withCity(String cityName)
	{
		this.cityName = cityName;
		return this;
	}

	public int getSelectedCityIndex()
	{
		if (cityName == null)
			return -1;

		// Linear scan where the first exact name match wins: cities [A, B] with cityName "B" gives
		// 1, and an unknown name gives -1.
		for (int index = 0; index < cities.size(); index++)
		{
			CitiesEntity city = cities.get(index);
			if (city.name.equals(cityName))
				return index;
		}

		return -1;
	}

	public class CitiesEntity implements Serializable
	{
		public double lat;
		public double lng;
		public String name;
	}
}
