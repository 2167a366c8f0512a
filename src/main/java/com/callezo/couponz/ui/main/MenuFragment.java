/*
 * Navigation drawer menu that shows the user's avatar, name and unread message count, and turns
 * taps on its entries into position numbers sent to the host activity through
 * NavigationDrawerCallback. User info and unread counts arrive as EventBus events while the
 * fragment is started, and are also read once from PreferencesHelper in onActivityCreated. One
 * entry is highlighted through lastSelectedView, which onCreateView sets to home and which
 * setSelectedItem and onClickActions move. When the main container holds a ProfileFragment with
 * unsaved changes, a tap is held in onClickView until the confirm dialog answers through
 * onSkipChanges or onReturnToProfile.
 */
package com.callezo.couponz.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.gmc_utills.UnreadMessages;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.profile.ProfileConfirmDialogListener;
import com.callezo.couponz.ui.profile.ProfileFragment;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

public class MenuFragment extends BasicFragment implements View.OnClickListener,
                                                           ProfileConfirmDialogListener {
    /**
     * Host activity, set in onAttach and cleared in onDetach; every selection is reported through
     * it.
     */
    private NavigationDrawerCallback mCallback;
    /**
     * Entry last marked selected; it is deselected before another entry is marked.
     */
    private View lastSelectedView;
    /**
     * Last position reported to the host: 0 to 4 for the main entries, 5 for help, 6 for any other
     * id such as log out.
     */
    private int menuPos;
    /**
     * Tap held back while the profile confirm dialog is open, replayed by onSkipChanges if the
     * changes are discarded.
     */
    private View onClickView;

    /**
     * Kept in a field because Picasso holds targets only weakly, so without this reference the
     * target could be collected before the avatar arrives.
     */
    Target userAvatarTarget;
    @BindView(R.id.menu_user_image) protected ImageView userImage;
    @BindView(R.id.menu_user_name) protected TextView userName;
    @BindView(R.id.menu_messages_notifications) protected TextView unreadMessages;
    @BindView(R.id.progress_wheel) protected View progressWheel;

    @BindView(R.id.menu_home) protected View home;
    @BindView(R.id.menu_tell_a_friend_layout) protected View tellFriend;
    @BindView(R.id.menu_find_a_store) protected View findStore;
    @BindView(R.id.menu_messages_layout) protected View messages;
    @BindView(R.id.menu_your_profile) protected View profile;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host must implement NavigationDrawerCallback, otherwise attaching fails with a
            // ClassCastException.
            mCallback = (NavigationDrawerCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * Delivered by EventBus only while registered, between onStart and onStop.
     */
    public void onEvent(UserInfoResponse event){
        updateUserInfo(event);
    }

    /**
     * Only events flagged as messages update the badge; others are ignored.
     */
    public void onEvent(UnreadMessages event){
        if(event.isMessages()){
            setupUnread(event.getUnreadCount(), unreadMessages);
        }
    }

    /**
     * EventBus calls onEvent on the posting thread, so the badge change is posted to the UI
     * thread, and it is skipped when there is no activity. A count of 0 or less hides the badge; 3
     * shows "3".
     */
    private void setupUnread(final int count, final TextView textView){
        if(getActivity() != null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    textView.setText(count + "");
                }
            });
        }
    }

    /**
     * Does nothing when detached. Shows the profile label only while registration is incomplete,
     * loads the avatar or falls back to the default icon, then sets the full name.
     */
    private void updateUserInfo(UserInfoResponse event){
        if(getActivity() != null) {
            profile.findViewById(R.id.my_profile_label)
                    .setVisibility(event.needToCompleteRegistration() ? View.VISIBLE : View.GONE);
            if (event.avatar != null) {
                // Clears the previous picture so an old avatar is not shown while the new one
                // loads.
                userImage.setImageResource(android.R.color.transparent);
                userAvatarTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        setUserImage(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        setDefaultIcon();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                // The wheel stays until setUserImage or setDefaultIcon hides it.
                progressWheel.setVisibility(View.VISIBLE);
                // Evicting the URL and using NO_CACHE for memory and network makes an avatar
                // changed on the server at the same URL load fresh; it is scaled to fill 1024x1024
                // and the overflow cropped.
                Picasso.get().invalidate(event.avatar);
                Picasso.get()
                        .load(event.avatar)
                        .resize(1024, 1024)
                        .centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .into(userAvatarTarget);
            } else {
                setDefaultIcon();
            }

            userName.setText(event.getUserNameSurname());
        }
    }

    /**
     * Used when there is no avatar URL or the load fails; the null checks let it run from the
     * image callback even if the view fields are cleared.
     */
    private void setDefaultIcon() {
        if(progressWheel != null) {
            progressWheel.setVisibility(View.GONE);
        }
        if(userImage != null) {
            userImage.setImageResource(R.drawable.menu_profile_default);
            userImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Shows a loaded avatar cropped to fill the view, with the same null checks as setDefaultIcon.
     */
    private void setUserImage(Bitmap bitmap) {
        if(progressWheel != null) {
            progressWheel.setVisibility(View.GONE);
        }
        if(userImage != null) {
            userImage.setImageBitmap(bitmap);
            userImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach the fragment only while started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, view);

        home.setOnClickListener(this);
        tellFriend.setOnClickListener(this);
        findStore.setOnClickListener(this);
        messages.setOnClickListener(this);
        profile.setOnClickListener(this);

        // Help and log out have no bound fields and are looked up directly.
        view.findViewById(R.id.menu_need_help).setOnClickListener(this);
        view.findViewById(R.id.menu_log_out).setOnClickListener(this);

        // Home is highlighted first; onActivityCreated may clear this when restoring to the
        // profile.
        lastSelectedView = home;
        lastSelectedView.setSelected(true);

        return view;
    }

    /**
     * Moves the highlight to the entry for position 0 to 4; any other value leaves
     * lastSelectedView unchanged, so that entry is deselected and selected again. Needs
     * onCreateView to have run, since lastSelectedView is null before.
     */
    public void setSelectedItem(int position){
        lastSelectedView.setSelected(false);

        switch (position){
            case 0:
                lastSelectedView = home;
                break;
            case 1:
                lastSelectedView = tellFriend;
                break;
            case 2:
                lastSelectedView = findStore;
                break;
            case 3:
                lastSelectedView = messages;
                break;
            case 4:
                lastSelectedView = profile;
                break;
        }

        lastSelectedView.setSelected(true);
    }

    @Override
    public void onActivityCreated(final Bundle originalBundle) {
        super.onActivityCreated(originalBundle);
        // The host must be MainActivity; its saved state decides the start position.
        Bundle savedState = ((MainActivity) getActivity()).getSavedState();
        // If the saved state marks this fragment, the menu restores to the profile (4) and clears
        // the home highlight without highlighting profile; otherwise it starts at home (0).
        if (MainActivity.checkBundle(savedState, "MenuFragment")) {
            menuPos = 4;
            if (lastSelectedView != null) lastSelectedView.setSelected(false);
        } else {
            menuPos = 0;
        }
        Log.d("SAVE_INSTANCE", "Menu FRAGMENT menuPos  = " + menuPos);
        // Reports the start position at once, then shows cached user info and the stored unread
        // count until fresh events arrive.
        mCallback.onDrawerItemSelected(menuPos);
        updateUserInfo(PreferencesHelper.restoreUserInfo());
        setupUnread(PreferencesHelper.getUnreadMessagesIds("UNREAD_MESSAGES___"),
                unreadMessages);
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_container);
        if(fragment != null && (fragment instanceof ProfileFragment)){
            ProfileFragment profileFragment = (ProfileFragment) fragment;
            // Unsaved profile changes hold the tap and ask first instead of navigating.
            if(profileFragment.needToSaveChanges()){
                onClickView = v;
                profileFragment.showConfirmDialog(this);
                return;
            }
        }

        onClickActions(v);
    }

    private void onClickActions(View v){
        // Stays 6 for ids not listed below, such as log out.
        int position = 6;
        switch (v.getId()){
            case R.id.menu_home:
                position = 0;
                break;
            case R.id.menu_tell_a_friend_layout:
                position = 1;
                break;
            case R.id.menu_find_a_store:
                position = 2;
                break;
            case R.id.menu_messages_layout:
                position = 3;
                break;
            case R.id.menu_your_profile:
                position = 4;
                break;
            case R.id.menu_need_help:
                position = 5;
                break;
        }

        // Help does not take the highlight: tapping find a store moves the highlight and reports
        // 2, while tapping help reports 5 and leaves the old highlight.
        if (position != 5) {
            if (lastSelectedView != null) lastSelectedView.setSelected(false);
            lastSelectedView = v;
            lastSelectedView.setSelected(true);
        }

        selectItem(position);
    }

    /**
     * Records the position and forwards it to the host; mCallback must be set, so the fragment
     * must still be attached.
     */
    private void selectItem(int position) {
        menuPos = position;
        mCallback.onDrawerItemSelected(position);
    }

    /**
     * Keeping the changes: the held tap is dropped and the drawer closes so the profile stays on
     * screen.
     */
    @Override
    public void onReturnToProfile() {
        ((MainActivity)getActivity()).closeDrawerLayout();
    }

    /**
     * Discarding the changes: the held tap runs as if the dialog had not appeared.
     */
    @Override
    public void onSkipChanges() {
        onClickActions(onClickView);
    }

    /**
     * Implemented by the host activity; pos uses the same numbering as onClickActions.
     */
    public interface NavigationDrawerCallback {

        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onDrawerItemSelected(int pos);
    }

    public interface NavigationItem {
        int getPosition();
    }
}
