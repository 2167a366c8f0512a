/*
 * Fixed integer ids, one per property name: _all is 0 and the other names follow alphabetically
 * from 1 to 11, so each int identifies exactly one name.
 */
package com.callezo.couponz;

public class BR {
  public static final int _all = 0;

  public static final int avatar = 1;

  public static final int dateOfBirth = 2;

  public static final int email = 3;

  public static final int existedEmailConfirmed = 4;

  public static final int existedPhoneConfirmed = 5;

  public static final int firstName = 6;

  public static final int gender = 7;

  public static final int id = 8;

  public static final int lastName = 9;

  public static final int phoneNumber = 10;

  public static final int zipCode = 11;
}
