/*
 * Base fragment whose dialog helpers forward to the hosting activity when it is a BasicActivity
 * and do nothing otherwise, and whose replaceContent forwards to MainActivity the same way. It
 * also fills a business header view from a name, address, logo URL and rating. Its BasicCallback
 * sends Retrofit failures to onErrorActions, which checks Utils.logout first and otherwise
 * dismisses progress and shows an error dialog. The nested interfaces declare optional
 * capabilities other fragments can implement.
 */
package com.callezo.couponz.ui.shared;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.ui.main.MainActivity;

import retrofit.Callback;
import retrofit.RetrofitError;

public class BasicFragment extends Fragment {

    public interface CodeScannable {
        View.OnClickListener getScanCodeListener();
    }
    public interface Filterable {}

    public interface UpdatableFragment {
        void onResumeFragment();
    }

    public void hideActiveKeyboard() {
        // getActivity is null when detached; only a focused EditText leads to hiding.
        if (getActivity() != null && getActivity().getCurrentFocus() instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showMessage(String message) {
        // With a host that is not a BasicActivity, including no host at all since instanceof is
        // false for null, the message is silently dropped.
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).showMessage(message);
        }
    }

    public void showMessage(int message, int title) {
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).showMessage(message, title);
        }
    }

    public void showProgressDialog() {
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).showProgressDialog();
        }
    }

    public void showErrorDialog(String message) {
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).showErrorDialog(message);
        }
    }

    public void showErrorDialog(int message) {
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).showErrorDialog(message);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BasicActivity) {
            ((BasicActivity) getActivity()).dismissProgressDialog();
        }
    }

    public void replaceContent(Fragment fragment) {
        // Passes false for addToBackStack.
        replaceContent(fragment, false);
    }

    public void replaceContent(Fragment fragment, boolean addToBackStack) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).replaceContent(fragment, addToBackStack);
        }
    }

    public abstract class BasicCallback<T> implements Callback<T> {
        private boolean showMessageFromServer = false;

        public BasicCallback() {
        }

        public BasicCallback(boolean showMessageFromServer) {
            this.showMessageFromServer = showMessageFromServer;
        }

        @Override
        public void failure(RetrofitError error) {
            // Failures go through onErrorActions, so overriding it changes the handling for every
            // callback of this fragment.
            onErrorActions(error, showMessageFromServer);
        }
    }

    /**
     * A non-null address shows the address and hides the rating container; a null address shows
     * the rating and hides the address line. The logo loads through ImageUtils with the
     * progress_wheel view passed alongside.
     */
    protected void fillBusiness(View view, String name, String address, String logoUrl, float rating) {
        ((TextView)view.findViewById(R.id.store_name)).setText(name);
        if(address != null) {
            ((TextView) view.findViewById(R.id.store_address)).setText(address);
            view.findViewById(R.id.business_info_rating_container).setVisibility(View.GONE);
        } else {
            ((RatingBar)view.findViewById(R.id.business_info_rating)).setRating(rating);
            view.findViewById(R.id.store_address).setVisibility(View.GONE);
        }
        ImageUtils.setupImageView((ImageView) view.findViewById(R.id.store_image),
                view.findViewById(R.id.progress_wheel),
                logoUrl, getContext());
    }

    protected void fillBusinessByName(View view, String name, String logoUrl) {
        // A null address makes fillBusiness show the rating row, so both rows are hidden again
        // here, leaving only name and logo.
        fillBusiness(view, name, null, logoUrl, 0);
        view.findViewById(R.id.store_address).setVisibility(View.GONE);
        view.findViewById(R.id.business_info_rating_container).setVisibility(View.GONE);
    }

    protected void fillNoBusiness(View view) {
        // Runs fillBusiness with an empty name and null URL, then overrides the image and name
        // with the app icon and app name.
        fillBusiness(view, "", null, null, 0);
        ((ImageView) view.findViewById(R.id.store_image)).setImageResource(R.mipmap.icon_epoxy);
        ((TextView) view.findViewById(R.id.store_name)).setText(R.string.app_name);
        view.findViewById(R.id.store_address).setVisibility(View.GONE);
        view.findViewById(R.id.business_info_rating_container).setVisibility(View.GONE);
    }

    protected void onErrorActions(RetrofitError error, boolean showMessageFromServer){
        // When Utils.logout returns true the method stops before dismissing the progress dialog or
        // showing any message.
        if (Utils.logout(getActivity(), error)) return;

        dismissProgressDialog();
        if (error.getCause() instanceof EpoxyException) {
            EpoxyException exception = (EpoxyException) error.getCause();

            // Order: server text if requested and non-empty, then a non-empty description, then
            // the generic request error string.
            if (showMessageFromServer && !exception.getServer_error().isEmpty()) {
                showErrorDialog(exception.getServer_error());
            } else if (exception.getErrorDescription() != null && !exception.getErrorDescription().isEmpty()) {
                showErrorDialog(exception.getErrorDescription());
            } else {
                showErrorDialog(R.string.error_during_request);
            }
        }
    }
}
