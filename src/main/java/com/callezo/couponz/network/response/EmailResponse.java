/*
 * Pairs an email with a password, storing the password through the inherited setPassword.
 */
package com.callezo.couponz.network.response;

public class EmailResponse extends PasswordResponse
{
	@SuppressWarnings("unused")
	private String email;

	public EmailResponse(String email, String password)
	{
		this.email = email;
		this.setPassword(password);
	}
}
