package com.callezo.couponz.ui.shared.model;

/**
 * Body of GET /end_user (EpoxyApi.requestProfile); nothing reads its fields.
 */
public class Profile {
}
