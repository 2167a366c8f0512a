/*
 * Holder for a single confirmation code; the field keeps the snake_case name confirm_code while
 * its accessors use camelCase.
 */
package com.callezo.couponz.network.response;

public class ConfirmationCodeEntity
{
    private String confirm_code;


    public ConfirmationCodeEntity() {}


    public ConfirmationCodeEntity(String confirm_code) {
        super();
        this.confirm_code = confirm_code;
    }


    public String getConfirmCode() {
        return confirm_code;
    }


    public void setConfirmCode(String confirmCode) {
        this.confirm_code = confirmCode;
    }


}
