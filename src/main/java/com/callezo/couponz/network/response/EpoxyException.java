/*
 * Exception that is also a Gson model of an API error body (code, error, errors). It carries
 * results set by EpoxyErrorHandler: a display description, raw server error text and a logout
 * flag. The nested StatisticErrors is the payload sent when an unexpected error is reported.
 */
package com.callezo.couponz.network.response;

import com.google.gson.annotations.SerializedName;

public class EpoxyException extends Exception
{
	/**
	 * EpoxyErrorHandler always turns this status into a logout.
	 */
	public static final int BLOCKED_USER = 425;

	@SerializedName("server_error")
	private String server_error;
	@SerializedName("errorDescription")
	String errorDescription;
	@SerializedName("code")
	private int code = 0;
	@SerializedName("error")
	private String error;
	/**
	 * Declared as Object because the body may hold a string or a nested object here.
	 */
	@SerializedName("errors")
	private Object errors;

	/**
	 * Has no serialized key and can only be set to true; once set, it cannot be cleared.
	 */
	private boolean logOut = false;

	public EpoxyException()
	{
		super();
	}

	public String getServer_error()
	{
		return server_error;
	}

	public void setServer_error(String server_error)
	{
		this.server_error = server_error;
	}

	public String getErrorDescription()
	{
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription)
	{
		this.errorDescription = errorDescription;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getError()
	{
		return error;
	}

	public void setError(String error)
	{
		this.error = error;
	}

	public Object getErrors()
	{
		return errors;
	}

	public void setErrors(Object errors)
	{
		this.errors = errors;
	}

	public boolean showSpecificDialog()
	{
		return code == 423;
	}

	public boolean isLogOut()
	{
		return logOut;
	}

	public void setLogOut()
	{
		this.logOut = true;
	}

	public static class StatisticErrors
	{
		public long date_time;
		public int http_status;
		public String error_body;
		public String url;
		public String device_info;

		/**
		 * timeInSeconds is epoch seconds, since the handler divides currentTimeMillis by 1000.
		 */
		public StatisticErrors(long timeInSeconds, int status, String bodyText, String bodyUrl, String deviceInfo)
		{
			this.date_time = timeInSeconds;
			this.http_status = status;
			this.error_body = bodyText;
			this.url = bodyUrl;
			this.device_info = deviceInfo;
		}
	}
}
