/*
 * Assigns the info button on bind and clears it on unbind, with the parent binding handling the
 * shared form fields.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.view.View;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class TellFriendSelectStoreFragment_ViewBinding extends TellFriendParentFragment_ViewBinding
{
	private TellFriendSelectStoreFragment target;

	public TellFriendSelectStoreFragment_ViewBinding(TellFriendSelectStoreFragment target, View source)
	{
		super(target, source);

		this.target = target;

		// The info button is looked up as a plain View.
		target.infoBtn = Utils.findRequiredView(source, R.id.info_button, "field 'infoBtn'");
	}

	@Override
	public void unbind()
	{
		TellFriendSelectStoreFragment target = this.target;
		// A second unbind throws; this class's field is cleared before the parent's.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.infoBtn = null;

		super.unbind();
	}
}
