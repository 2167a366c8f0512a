package com.callezo.couponz.ui.main.main_activity_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.callezo.couponz.NavigationActivityMainDirections;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseActivity;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.home.HomeFragmentNewDirections;
import com.callezo.couponz.ui.main.messages.MessageFragment;

import timber.log.Timber;

/**
 * Host of the new generation screens: the NavHostFragment of navigation_activity_main (start:
 * home) and the side drawer. A notification tap brings the message extras, which open the message
 * screen.
 */
public class MainActivityNew extends BaseActivity {

    private MainDrawerLayout drawerLayout;
    private ImageView ivAvatar;
    private NavController navController;

    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivityNew.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        drawerLayout = findViewById(R.id.dl_main_drawer);
        ivAvatar = findViewById(R.id.iv_nav_avatar);
        navController = getNavHostFragment().getNavController();
        // Screens lock the drawer for themselves (business profile, scan receipt, search); home
        // is the screen that opens it, so it is unlocked whenever home shows again.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getId() == R.id.homeFragmentNew) {
                unlockNavigationMenu();
            }
        });
        initNavigationMenu();
        if (savedInstanceState == null) {
            openMessageFromNotification(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openMessageFromNotification(intent);
    }

    /**
     * The extras are put by MessageNotificationService: the message type and the message id.
     */
    private void openMessageFromNotification(Intent intent) {
        if (intent == null || intent.getStringExtra(MessageFragment.MESSAGE_TYPE) == null) {
            return;
        }
        int messageId = intent.getIntExtra(MessageFragment.MESSAGE_ID, -1);
        Timber.d("Notification of type %s for message %d", intent.getStringExtra(MessageFragment.MESSAGE_TYPE), messageId);
        if (messageId != -1) {
            navController.navigate(NavigationActivityMainDirections.actionGoToMessageScreen().setMessageId(messageId));
        }
    }

    private NavHostFragment getNavHostFragment() {
        return (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    //------------------Navigation menu------------------
    private void initNavigationMenu() {
        UserEntity user = PreferencesHelper.restoreUserEntity();
        if (user != null && user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            setAvatar(user.getAvatar());
        }
        findViewById(R.id.tv_nav_profile).setOnClickListener(
                view -> navigateFromHome(HomeFragmentNewDirections.actionHomeFragmentNewToUserProfileFragment()));
        findViewById(R.id.tv_nav_messages).setOnClickListener(
                view -> navigateFromHome(HomeFragmentNewDirections.actionHomeFragmentNewToMessageListFragment()));
        findViewById(R.id.tv_nav_need_help).setOnClickListener(view -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            Utils.startZopimChatActivity(this);
        });
    }

    /**
     * The drawer's places are reached from home, so any screen above home is left first.
     */
    private void navigateFromHome(NavDirections directions) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getId() != R.id.homeFragmentNew) {
            navController.popBackStack(R.id.homeFragmentNew, false);
        }
        navController.navigate(directions);
    }

    public MainDrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void openNavigationMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void lockNavigationMenu() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unlockNavigationMenu() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setAvatar(String url) {
        Glide.with(this).load(url).placeholder(R.drawable.ic_user).circleCrop().into(ivAvatar);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Results of requests started with the activity (e.g. the location settings dialog home opens)
     * go to the shown fragments. Requests started by a fragment carry a code above 0xffff and
     * reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        for (Fragment fragment : getNavHostFragment().getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permissions a shown fragment asks for through the activity (e.g. the camera of the write
     * review screen) are answered here and go on to the shown fragments, as results do above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        for (Fragment fragment : getNavHostFragment().getChildFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
