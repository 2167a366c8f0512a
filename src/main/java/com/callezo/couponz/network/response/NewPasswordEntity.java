/*
 * Builds a phone number, a new custom password and a confirm code into one nested user object in a
 * single constructor call, using snake_case field names.
 */
package com.callezo.couponz.network.response;

public class NewPasswordEntity {

    private UserNewPasswordEntity user;

    public NewPasswordEntity(String phone_number, String custom_password, String confirm_code) {
        this.user = new UserNewPasswordEntity(phone_number, custom_password, confirm_code);
    }

    public UserNewPasswordEntity getUser() {
        return user;
    }

    public void setUser(UserNewPasswordEntity user) {
        this.user = user;
    }

    /**
     * Inner (non-static) class, so each instance is tied to the NewPasswordEntity that creates it.
     */
    private class UserNewPasswordEntity {

        private String phone_number;
        private String custom_password;
        private String confirm_code;

        /**
         * Leaves all three fields null until the setters fill them.
         */
        public UserNewPasswordEntity() {
        }

        public UserNewPasswordEntity(String phone_number, String custom_password, String confirm_code) {
            this.phone_number = phone_number;
            this.custom_password = custom_password;
            this.confirm_code = confirm_code;
        }

        public String getPhoneNumber() {
            return phone_number;
        }

        public void setPhoneNumber(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getCustomPassword() {
            return custom_password;
        }

        public void setCustomPassword(String custom_password) {
            this.custom_password = custom_password;
        }

        public String getConfirmCode() {
            return confirm_code;
        }

        public void setConfirmCode(String confirm_code) {
            this.confirm_code = confirm_code;
        }
    }

}
