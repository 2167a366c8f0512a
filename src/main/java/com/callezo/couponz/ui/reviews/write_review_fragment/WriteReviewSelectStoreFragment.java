/*
 * Lets the user pick the business and store a review is about, or, when the business is not known,
 * type its name and address instead, and then sends the review. The flag existentStore chooses
 * between these two paths. It sets which widgets are shown, which validation runs, how
 * getCurrentStore builds the store, and whether the review goes through the parent's send or
 * through EpoxyApi.createReviewForOwnStory. Address fields can be filled from the device location.
 * A tap on "use my location" sets myLocationClicked, and then a Location posted on the EventBus
 * or, after the delay, the saved location is reverse-geocoded into the fields. The EventBus
 * registration holds only between onStart and onStop.
 */
package com.callezo.couponz.ui.reviews.write_review_fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.shared.BasicFragment;
import com.callezo.couponz.ui.shared.dialogs.InfoDialogFragment;
import com.callezo.couponz.view.BusinessAutoCompleteView;
import com.callezo.couponz.view.BusinessLocationSelector;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Listens to the business autocomplete for whether the typed business is known, which flips the
 * screen between the selector and the manual form.
 */
public class WriteReviewSelectStoreFragment extends WriteReviewParentFragment implements
        InfoDialogFragment.OnCloseDialogListener, BusinessAutoCompleteView.NonexistentBusinessListener, BasicFragment.UpdatableFragment {


    /**
     * Wait in milliseconds before falling back to the saved location after a tap on "use my
     * location"; a Location event arriving earlier cancels the fallback.
     */
    public static final int CENTER_MY_LOCATION_DELAY_MILLIS = 3000;
    /**
     * Argument key for the serialized store list read back by getStores.
     */
    private static final String STORES = "STORES";
    private static final String USER_NAME = "USER_NAME";


    @BindView(R.id.address) EditText addressEditText;
    @BindView(R.id.city) EditText cityEditText;
    @BindView(R.id.zip_edit) EditText zipEditText;
    @BindView(R.id.state) TextView stateText;
    @BindView(R.id.use_my_location) TextView useMyLocationBtn;
    @BindView(R.id.own_location) TextView ownLocation;
    @BindView(R.id.own_location_layout) View ownLocationLayout;

    BusinessLocationSelector businessLocationSelector;
    /**
     * Starts true, so the business and store selector is used; it becomes false once the user
     * confirms that the business is new, which switches to the manual address form.
     */
    boolean existentStore = true;

    /**
     * Set by a tap on "use my location" and cleared once a location has filled the address, so
     * Location events arriving at other times are ignored.
     */
    boolean myLocationClicked = false;

    @BindView(R.id.review_details_header_container) FrameLayout companyContainer;
    @BindView(R.id.review_details_header_company_name) TextView companyName;
    @BindView(R.id.review_details_header_company_rating) RatingBar companyRating;
    @BindView(R.id.review_details_header_company_rating_text) TextView companyRatingText;
    @BindView(R.id.review_details_header_company_reviews_count) TextView companyReviewsCount;
    @BindView(R.id.review_details_header_company_logo) ImageView companyLogo;
    @BindView(R.id.header_progress_wheel) ProgressBar headerProgressBar;

    /**
     * Holds the pending fallback runnable so that setupValuesDataByLocation and onDestroy can
     * cancel it.
     */
    private Handler mHandler;


    /**
     * Puts the user name and the store list into the arguments; the list goes in as a Serializable
     * and is read back by getStores.
     */
    public static WriteReviewSelectStoreFragment newInstance(String userName, ArrayList<StoreInfoAdapter> list) {
        WriteReviewSelectStoreFragment f1 = new WriteReviewSelectStoreFragment();

        Bundle args = new Bundle();
        args.putString(USER_NAME, userName);
        args.putSerializable(STORES, list);
        f1.setArguments(args);

        return f1;
    }

    /**
     * Validation for the known-business path: a business and then one of its stores must be
     * chosen, and the first one missing is shown in an error dialog before false is returned.
     */
    protected boolean validInputValues() {
        if (!businessLocationSelector.haveSelectedBusiness()) {
            showErrorDialog(getString(R.string.choose_a_business));
            return false;
        } else if (!businessLocationSelector.haveSelectedStore()) {
            showErrorDialog(getString(R.string.select_a_location));
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_write_review_select_store, container, false);
        curType = 3;
        ButterKnife.bind(this, rootView);
        // The company header is not used on this screen.
        companyContainer.setVisibility(View.GONE);

        businessLocationSelector = new BusinessLocationSelector(rootView);

        // Without arguments, only the inflated and bound layout is returned, with no stores,
        // listeners or visibility setup.
        if (null != getArguments()) {
            bindViews();

            // getStores reads from the arguments, so it is only called after they were found
            // non-null.
            if (null != getStores()) {
                initWidgets(getStores());
            }

            businessLocationSelector = new BusinessLocationSelector(rootView);

            useMyLocationBtn.setOnClickListener(myLocationClickListener);
            stateText.setOnClickListener(selectStateClickListener);

            // Applies the starting existentStore value of true: the pickers are shown and the
            // manual address form is hidden.
            changeWidgetsVisibility();
        }

        return rootView;
    }

    /**
     * Gives the store list to the selector and registers this fragment to hear when the typed
     * business is unknown or known again.
     */
    public void initWidgets(ArrayList<StoreInfoAdapter> list) {
        dismissProgressDialog();

        businessLocationSelector.init(getActivity(), this, list);
        businessLocationSelector.getPossibleBusiness().setNonexistentBusinessListener(this);
    }

    /**
     * Unchecked cast of the STORES argument; returns null when no list was put, and fails if the
     * fragment has no arguments at all.
     */
    public ArrayList<StoreInfoAdapter> getStores() {
        return (ArrayList<StoreInfoAdapter>) getArguments().getSerializable(STORES);
    }


    /**
     * Known business: validate, take the selected store's id, then let the parent send. New
     * business: validate the manual form, then send straight away when there is no photo, or
     * process the photo first; onImageStreamReady then sends the stream with the manual review.
     */
    @Override
    protected void sendReview() {
        if (existentStore) {
            if (!validInputValues()) {
                return;
            }

            // A rating of 0.0f makes getCurrentStore leave the store's rating as it is.
            currentStoreId = getCurrentStore(0.0f).id;
            super.sendReview();
        } else {
            if (!validInputValuesForNonexistentBusiness()) {
                return;
            }

            if (mCurrentPhotoUri == null) {
                sendReviewForOwnStore(null);
            } else {
                handleSelectedImage();
            }
        }
    }

    /**
     * Sends the typed business name, address, city, state, zip, the photo stream (null without a
     * photo), the rating and the text in one call; sendReviewCallback handles the reply.
     */
    private void sendReviewForOwnStore(InputStream inputStream) {
        showProgressDialog();
        // The stars the user chose, else the default rating.
        if (reviewStars.getRating() > 0) currentRating = (int) reviewStars.getRating();
        EpoxyApi.createReviewForOwnStory(ownLocation.getText().toString(),
                addressEditText.getText().toString(),
                cityEditText.getText().toString(),
                stateText.getText().toString(),
                zipEditText.getText().toString(), inputStream, currentRating,
                reviewText.getText().toString(), sendReviewCallback);
    }

    @Override
    @SuppressWarnings("unused")
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so onEvent only receives locations while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    
    /**
     * Known business: returns the selector's selected store. New business: wraps createdReview in
     * a new StoreInfoAdapter. A nonzero rating overwrites the store's rating, so 4.0f sets it to
     * 4.0, while 0.0f keeps the existing value.
     */
    @Override
    public StoreInfoAdapter getCurrentStore(float rating) {
        StoreInfoAdapter store;
        if (existentStore) {
            store = businessLocationSelector.getSelectedStore();
        } else {
            store = new StoreInfoAdapter(createdReview);
        }

        if (rating != 0.0f) {
            store.rating = rating;
        }

        return store;
    }

    /**
     * Called by the autocomplete when the typed business has no match. The dialog appears only
     * while on the known-business path; Yes switches to the manual form and hides the keyboard,
     * and No changes nothing.
     */
    @Override
    public void onNonexistent() {
        if (existentStore)
            new AlertDialog.Builder(getActivity())
                    .setTitle("This business doesn\'t exist yet in Epoxy")
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            existentStore = false;
                            changeWidgetsVisibility();
                            hideActiveKeyboard();
                        }
                    })
                    .setMessage(R.string.cant_find_business)
                    .create()
                    .show();
    }

    /**
     * Called when the typed business matches again; returns the screen to the known-business
     * widgets.
     */
    @Override
    public void onExistent() {
        Log.e(WriteReviewSelectStoreFragment.class.getSimpleName(), "onExistent");
        existentStore = true;
        changeWidgetsVisibility();
    }

    /**
     * Shows either the business and store pickers or the own-location form, never both at once.
     */
    private void changeWidgetsVisibility() {
        businessLocationSelector.getPossibleBusiness().setVisibility(existentStore ? View.VISIBLE : View.GONE);
        businessLocationSelector.getPossibleStores().setVisibility(existentStore ? View.VISIBLE : View.GONE);
        ownLocationLayout.setVisibility(existentStore ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the company header. A null or empty logo URL shows the placeholder and hides the
     * header progress bar; otherwise the progress bar is passed to ImageUtils along with the URL.
     * A rating of 4.5f shows as "4.5".
     */
    private void initViews(String companyName, String companyLogoUrl, float rating, int reviewsCount) {

        this.companyName.setText(companyName);

        if (!TextUtils.isEmpty(companyLogoUrl)) {
            ImageUtils.setupImageViewForReview(companyLogo, headerProgressBar, companyLogoUrl, getContext());
        } else {
            headerProgressBar.setVisibility(View.GONE);
            companyLogo.setImageResource(R.drawable.no_picture);
        }

        companyRating.setRating(rating);
        companyRatingText.setText(String.valueOf(rating));
        companyReviewsCount.setText(String.valueOf(reviewsCount));
    }

    /**
     * Fills the address fields from the reverse-geocoded location.
     */
    private void setupValuesDataByLocation(final Location location) {
        try {
            // Cancels the pending fallback so that a Location event and the saved location do not
            // both fill the form.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            // Clearing the flag stops later Location events from overwriting the fields.
            myLocationClicked = false;
            dismissProgressDialog();

            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

            // Asks for up to five addresses; an IOException from this call skips every field
            // update below.
            List<Address> adresses = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 5);

            String street = null, city = null, statePrefix = null, zip = null;

            if (adresses != null) {
                // Each part comes from the first address that has it: if the first result lacks a
                // postal code, a later one can still supply the zip. The loop stops once all four
                // parts are found.
                for (int i = 0; i < adresses.size(); i++) {
                    if (adresses.get(i) != null) {
                        if (street != null && city != null && statePrefix != null && zip != null) break;

                        if (street == null)
                            street = adresses.get(i).getAddressLine(0);

                        if (city == null)
                            city = adresses.get(i).getLocality();

                        if (statePrefix == null)
                            statePrefix = adresses.get(i).getAdminArea();

                        if (zip == null)
                            zip = adresses.get(i).getPostalCode();
                    }
                }
            }

            // Any part that was not found leaves the field with what the user typed.
            if (street != null)
                addressEditText.setText(street);

            if (city != null)
                cityEditText.setText(city);

            if (statePrefix != null)
                stateText.setText(statePrefix);

            if (zip != null)
                zipEditText.setText(zip);

            // The progress dialog is dismissed whether or not all four parts were found.
            dismissProgressDialog();
        } catch (IOException e) {
            // On a geocoder failure the fields stay unchanged; the progress dialog was already
            // dismissed above.
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the progress dialog on the UI thread, and does nothing once the fragment has no
     * activity.
     */
    private void onGetReverseGeoCodingFinished() {
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * Fallback run after the delay, which fills the address from the location saved in
     * preferences.
     */
    private Runnable lastLocationRunnable = new Runnable() {
        @Override
        public void run() {
            setupValuesDataByLocation(PreferencesHelper.getCurrentLocation());
        }
    };

    /**
     * Checks the manual form in this order: business name, own location, address, city and state.
     * The first empty field names the error, which is formatted into the input_the string, and
     * true is returned only when none is empty.
     */
    protected boolean validInputValuesForNonexistentBusiness() {
        String errorMessage = null;

        if (businessLocationSelector.getPossibleBusiness().getText() == null
                || businessLocationSelector.getPossibleBusiness().getText().toString().isEmpty())
            errorMessage = getString(R.string.business_name);
        else if (ownLocation.getText() == null
                || ownLocation.getText().toString().isEmpty())
            errorMessage = getString(R.string.business_name);
        else if (addressEditText.getText() == null
                || addressEditText.getText().toString().isEmpty())
            errorMessage = getString(R.string.address);
        else if (cityEditText.getText() == null
                || cityEditText.getText().toString().isEmpty())
            errorMessage = getString(R.string.city);
        else if (stateText.getText() == null
                || stateText.getText().toString().isEmpty()) {
            errorMessage = getString(R.string.state);
        }

        if (errorMessage != null) {
            showErrorDialog(String.format(getString(R.string.input_the), errorMessage));
        }

        return errorMessage == null;
    }

    /**
     * Cancel closes the dialog, and Enable opens the system location source settings screen.
     */
    private void showLocationDisabledDialog() {
        new AlertDialog.Builder(getActivity())
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setTitle(R.string.location_services_disabled)
                .setMessage(getString(R.string.no_location_services_message))
                .create()
                .show();
    }

    /**
     * Opens a chooser over the states array, passing in the current state text; picking entry
     * "which" writes states[which] into stateText.
     */
    View.OnClickListener selectStateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String[] states = getResources().getStringArray(R.array.states);
            ChooseStateDialog dialog = ChooseStateDialog.newInstance(states, stateText.getText().toString());
            dialog.setClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    stateText.setText(states[which]);
                }
            });
            dialog.show(getFragmentManager(), "no_location_dialog");
        }
    };

    /** A location posted on the EventBus fills the address once "use my location" was tapped. */
    public void onEvent(Location location) {
        if (myLocationClicked) {
            setupValuesDataByLocation(location);
        }
    }

    /**
     * Needs the GPS provider to be on, otherwise it asks the user to enable location. It then
     * shows progress and schedules the saved-location fallback after
     * CENTER_MY_LOCATION_DELAY_MILLIS, which is 3000 ms.
     */
    View.OnClickListener myLocationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showLocationDisabledDialog();
                return;
            }
            myLocationClicked = true;
            // A location posted in the meantime is taken instead of the saved one.
            showProgressDialog();
            // The Handler is created on the UI thread, so the fallback runs there and can touch
            // the views.
            mHandler = new Handler();
            mHandler.postDelayed(lastLocationRunnable, CENTER_MY_LOCATION_DELAY_MILLIS);
        }
    };


    @Override
    @SuppressWarnings("unused")
    public void onStop() {
        super.onStop();

        // Matches the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Drops a pending fallback so it cannot reach the views after the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * For a known business the parent handles the photo stream; for a new one the stream is sent
     * with the manual review.
     */
    @Override
    protected void onImageStreamReady(InputStream inputStream) {

        if (existentStore) {
            super.onImageStreamReady(inputStream);
        } else {
            sendReviewForOwnStore(inputStream);
        }
    }

    /**
     * Adds both selector text fields to MainActivity's editTextToManage list on each call; the
     * cast requires the host activity to be a MainActivity.
     */
    @Override
    public void onResumeFragment() {
        ((MainActivity)getActivity()).editTextToManage.add(businessLocationSelector.getPossibleBusiness());
        ((MainActivity)getActivity()).editTextToManage.add(businessLocationSelector.getPossibleStores());
    }
}
