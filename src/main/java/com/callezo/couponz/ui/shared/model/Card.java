/*
 * Base for cards that each build their own view inside a given parent; subclasses implement
 * getView.
 */
package com.callezo.couponz.ui.shared.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Card {

    public static final int TYPE_TUTORIAL = 1;

    private int type;

    public abstract View getView(LayoutInflater inflater, ViewGroup parent);
}
