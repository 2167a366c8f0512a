package com.callezo.couponz.ui.shared.model;

import com.callezo.couponz.network.response.UserInfoResponse;

/**
 * The user's profile as the legacy end-user endpoint returns it: the same JSON as {@link UserInfoResponse}.
 */
public class Profile extends UserInfoResponse {
}
