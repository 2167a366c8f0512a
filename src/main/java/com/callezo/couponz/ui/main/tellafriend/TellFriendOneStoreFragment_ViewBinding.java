/*
 * Looks up the four single-store views in the inflated layout and assigns them to the fragment,
 * then clears them again on unbind. The parent binding handles the shared form fields first on
 * bind and last on unbind.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class TellFriendOneStoreFragment_ViewBinding extends TellFriendParentFragment_ViewBinding
{
	private TellFriendOneStoreFragment target;

	public TellFriendOneStoreFragment_ViewBinding(TellFriendOneStoreFragment target, View source)
	{
		// The parent binding assigns the shared text, button and edit fields before the
		// store-specific ones.
		super(target, source);

		this.target = target;

		target.tellSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tellSubTitle'", TextView.class);
		target.label = Utils.findRequiredViewAsType(source, R.id.tell_friend_label, "field 'label'", ImageView.class);
		target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameTv'", TextView.class);
		target.storeAddressTv = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddressTv'", TextView.class);
	}

	@Override
	public void unbind()
	{
		TellFriendOneStoreFragment target = this.target;
		// A second unbind throws, because target was cleared on the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.tellSubTitle = null;
		target.label = null;
		target.storeNameTv = null;
		target.storeAddressTv = null;

		// The parent fields are cleared after this class's own fields.
		super.unbind();
	}
}
