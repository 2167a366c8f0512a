/*
 * Looks up the shared form views (description text, send button, name and email edits) and assigns
 * them to the fragment, then nulls them on unbind. Subclass bindings call this constructor first
 * and this unbind last.
 */
package com.callezo.couponz.ui.main.tellafriend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callezo.couponz.R;

public class TellFriendParentFragment_ViewBinding implements Unbinder
{
	private TellFriendParentFragment target;

	public TellFriendParentFragment_ViewBinding(TellFriendParentFragment target, View source)
	{
		this.target = target;

		target.tellFriendText = Utils.findRequiredViewAsType(source, R.id.tell_friend_text, "field 'tellFriendText'", TextView.class);
		// Uses the untyped lookup because tellButton is declared as a plain View.
		target.tellButton = Utils.findRequiredView(source, R.id.tell_friend_button, "field 'tellButton'");
		target.nameEdit = Utils.findRequiredViewAsType(source, R.id.tell_friend_name, "field 'nameEdit'", EditText.class);
		target.emailEdit = Utils.findRequiredViewAsType(source, R.id.tell_friend_email, "field 'emailEdit'", EditText.class);
	}

	@Override
	public void unbind()
	{
		TellFriendParentFragment target = this.target;
		// A second unbind throws, because target was cleared on the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.tellFriendText = null;
		target.tellButton = null;
		target.nameEdit = null;
		target.emailEdit = null;
	}
}
