/*
 * Carries the three referral values (email, store id, sender) that arrive as query parameters of a
 * link, and turns them into ints or a request parameter map. A link whose path is Base64-encoded
 * query text is first run through formatUri, so that the Uri constructor can then read the plain
 * parameters.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.net.Uri;
import android.util.Base64;

import com.callezo.couponz.network.response.EpoxyResponse;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ReferralEntity extends EpoxyResponse
{
	/**
	 * Kept as strings exactly as read from the link or built by the int constructor; each may be
	 * null when the link lacks that parameter.
	 */
	public String email, store_id, sender;

	public ReferralEntity()
	{
	}

	public ReferralEntity(int storeId, int senderId)
	{
		super();
		this.email = "";
		this.store_id = String.valueOf(storeId);
		this.sender = String.valueOf(senderId);
	}

	public ReferralEntity(Uri uri)
	{
		email = uri.getQueryParameter("email");
		store_id = uri.getQueryParameter("store_id");
		sender = uri.getQueryParameter("sender");
	}

	// the part after the host is Base64 encoded query text
	public static Uri formatUri(Uri uri)
	{
		// Strips the fixed host prefix so that only the encoded part reaches the Base64 decoder.
		String uriStr =  uri.toString();
		uriStr = uriStr.replace("http://links.example/", "");
		String decodedUrl = "";
		try
		{
			byte[] data = Base64.decode(uriStr, Base64.DEFAULT);
			// If UTF-8 were rejected, decodedUrl would stay empty and the result would be the bare
			// host.
			decodedUrl = new String(data, "UTF-8");

		} catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// Puts the host back so that getQueryParameter can read the decoded parameters.
		uri = Uri.parse("http://links.example/" + decodedUrl);
		return uri;
	}

	public int getStoreId()
	{
		// store_id must hold a decimal integer; null or other text makes Integer.valueOf throw
		// NumberFormatException.
		return Integer.valueOf(store_id);
	}

	public int getSenderId()
	{
		return Integer.valueOf(sender);
	}

	/**
	 * The sender value goes out under the key "sender_id", and email is not included.
	 */
	public Map<String, String> getParams()
	{
		Map<String, String> params = new HashMap<>();
		params.put("store_id", store_id);
		params.put("sender_id", sender);

		return params;
	}
}
