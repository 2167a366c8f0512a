/*
 * After the base class handles a chosen store, the store is also passed to the inherited fragment
 * when that fragment is a TellFriendSelectStoreFragment, which uses it to set its tell-a-friend
 * text.
 */
package com.callezo.couponz.view;

import android.view.View;

import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.main.tellafriend.TellFriendSelectStoreFragment;

public class TellFriendBusinessLocationSelector extends BusinessLocationSelector {

    public TellFriendBusinessLocationSelector(View view) {
        super(view);
    }

    @Override
    public void onStoreSelected(StoreInfoAdapter response) {
        super.onStoreSelected(response);

        if (fragment instanceof TellFriendSelectStoreFragment)
            ((TellFriendSelectStoreFragment) fragment).setTellFriendText(response);
    }
}
