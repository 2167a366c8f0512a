/*
 * Turns each Retrofit failure into an EpoxyException carrying a user-facing message, the HTTP
 * status, a logout flag and the server's error text. handleError reads the raw body once and
 * extracts string errors from it. It then chooses a message by failure kind and status, trying the
 * code parsed from the body first and the status code second. Context is used only to resolve
 * string resources.
 */
package com.callezo.couponz.network.response;

import android.content.Context;
import android.util.Log;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApi;

import java.net.SocketTimeoutException;
import java.util.Iterator;

import org.json.JSONObject;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class EpoxyErrorHandler implements ErrorHandler
{
	private static final String TAG = "EpoxyErrorHandler";
	private Context context;

	public EpoxyErrorHandler(Context context)
	{
		this.context = context;
	}

	@Override
	public Throwable handleError(RetrofitError cause)
	{
		Response r = cause.getResponse();
		// Records whether any response exists; the body itself may still be null.
		boolean hasBody = false;

		if (cause.getResponse() != null)
			hasBody = true;

		Log.d(TAG, "handleError kind: " + cause.getKind() + " Body not null: " + hasBody);

		String responseBody = "";
		String errorMessage = "";

		if (hasBody && r.getBody() != null)
		{

			// Decoded with the platform default charset.
			byte[] bytes = ((TypedByteArray) r.getBody()).getBytes();
			responseBody = new String(bytes);
			errorMessage = getErrorMessageFromBody(responseBody);
		}

		Log.d(TAG, "handleError responseBody: " + responseBody);
		int statusCode = hasBody ? r.getStatus() : 0;

		// Connectivity text is the default; the HTTP and other branches reset it to 0 so a later
		// step chooses the message.
		int messageResourceId = R.string.please_check_your_internet_connection;
		EpoxyException epoxyExcepton = null;

		switch (cause.getKind())
		{

			case NETWORK:
				epoxyExcepton = new EpoxyException();
				epoxyExcepton.setErrorDescription(context.getString(R.string.please_check_your_internet_connection));
				break;
			case HTTP:
				messageResourceId = 0;
				if (hasBody)
				{
					switch (statusCode)
					{

						// The body is parsed into EpoxyException. A known body code selects a
						// local string; otherwise the server's own error text becomes the
						// description. A 401 also marks the result for logout.
						case 401:
						case 422:
							epoxyExcepton = (EpoxyException) cause.getBodyAs(EpoxyException.class);
							messageResourceId = epoxyExcepton != null ? getErrorResourceFromCode(epoxyExcepton.getCode()) : 0;
							if (messageResourceId == 0 && epoxyExcepton != null)
								epoxyExcepton.setErrorDescription(epoxyExcepton.getError());

							if (epoxyExcepton != null && statusCode == 401)
							{
								epoxyExcepton.setLogOut();
							}
							break;

						// 425 equals EpoxyException.BLOCKED_USER. It always requests logout, using
						// an empty exception when the body cannot be parsed.
						case 425:
							epoxyExcepton = (EpoxyException) cause.getBodyAs(EpoxyException.class);
							if (epoxyExcepton == null)
								epoxyExcepton = new EpoxyException();
							messageResourceId = 0;
							epoxyExcepton.setLogOut();
							break;

						// Same handling as 422, without logout.
						case 424:
							epoxyExcepton = (EpoxyException) cause.getBodyAs(EpoxyException.class);
							messageResourceId = epoxyExcepton != null ? getErrorResourceFromCode(epoxyExcepton.getCode()) : 0;
							if (messageResourceId == 0 && epoxyExcepton != null)
								epoxyExcepton.setErrorDescription(epoxyExcepton.getError());
							break;
					}
				}
				break;
			default:
				messageResourceId = 0;
				break;
		}

		if (epoxyExcepton == null)
			epoxyExcepton = new EpoxyException();
		if (epoxyExcepton.getErrorDescription() == null)
		{
			if (hasBody)
			{
				// Example: a 404 gets requested_information_wasnt_found, while a 503 falls back to
				// server_error.
				if (messageResourceId == 0)
					messageResourceId = getErrorResourceFromStatusCode(statusCode);

				// Unexpected server errors are reported, except failures of the reporting call itself
				if (statusCode != 500 && messageResourceId == R.string.server_error
						&& !cause.getResponse().getUrl().contains("/statistics/statistic_errors"))
				{
					EpoxyApi.statisticErrors(new EpoxyException.StatisticErrors(System.currentTimeMillis() / 1000,
							hasBody ? r.getStatus() : 0, responseBody, hasBody ? r.getUrl() : "",
							Utils.getFullDeviceInfo()));
				}
				epoxyExcepton.setErrorDescription(context.getString(messageResourceId));
			}
		}

		if (epoxyExcepton != null && cause != null && hasBody)
		{
			// Replaces any code parsed from the body with the HTTP status, so a 422 whose body had
			// code 1 ends with 422.
			epoxyExcepton.setCode(r.getStatus());
		}

		// Timeout text overrides whatever description was chosen above.
		if (cause.getCause() instanceof SocketTimeoutException)
			epoxyExcepton.setErrorDescription(context.getString(R.string.timeout_exception));

		epoxyExcepton.setServer_error(errorMessage);

		return epoxyExcepton;
	}

	/**
	 * "errors" may be a string or an object. For an object, only string values are concatenated,
	 * with no separator, in key iteration order, so {"a":"x","b":["y"]} yields "x". A parse
	 * failure is logged, and the text gathered so far is returned.
	 */
	private String getErrorMessageFromBody(String responseBody)
	{

		String errorMessage = "";

		try
		{
			JSONObject json = new JSONObject(responseBody);

			if (json.get("errors") instanceof String)
			{
				errorMessage = json.get("errors").toString();
			}
			else
			{
				JSONObject jsonFromString = new JSONObject(responseBody);
				JSONObject json2 = (JSONObject) jsonFromString.get("errors");

				Iterator<String> keys = json2.keys();
				while (keys.hasNext())
				{
					String key = keys.next();
					if (json2.get(key) instanceof String)
					{
						errorMessage += json2.get(key);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return errorMessage;
	}

	/**
	 * 0 means there is no local string, which lets the server's text be used instead.
	 */
	private int getErrorResourceFromCode(int errorCode)
	{

		switch (errorCode)
		{

			case 1:
				return R.string.email_password_is_invalid;
			case 241:
				return R.string.facebook_id_has_already_been_taken;
		}
		return 0;
	}

	/**
	 * Any status not listed here maps to server_error.
	 */
	private int getErrorResourceFromStatusCode(int statusCode)
	{

		int errorResource = R.string.server_error;

		switch (statusCode)
		{

			case 401:
				errorResource = R.string.user_with_this_email_does_not_exist;
				break;
			case 1:
				errorResource = R.string.email_password_is_invalid;
				break;
			case 241:
				errorResource = R.string.facebook_id_has_already_been_taken;
				break;
			case 404:
				errorResource = R.string.requested_information_wasnt_found;
				break;
			case 422:
			case 424:
				errorResource = R.string.email_has_already_been_taken;
				break;
		}

		return errorResource;
	}
}
