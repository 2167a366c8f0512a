/*
 * Shows a business profile's about tab. It observes the business model that the parent profile
 * fragment publishes, fills or hides each section (images, introduction, credits, contact rows,
 * hours and social links), and places a marker on an embedded map. The model is also stored in the
 * presenter, and click handlers, the map callback and balances navigation read it from there. The
 * map arrives asynchronously, so the marker is drawn by whichever of the data observer and
 * onMapReady runs second. The notifications switch forwards user changes to the presenter, which
 * sends them to the server and reports the result back through setSwitchOn.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.callezo.couponz.R;
import com.callezo.couponz.base.BaseFragment;
import com.callezo.couponz.ui.main.business_profile.BusinessProfileFragment;
import com.callezo.couponz.ui.main.business_profile.BusinessProfileFragmentDirections;
import com.callezo.couponz.ui.main.business_profile.fragments.about.adapter.BusinessImageAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class AboutFragment extends BaseFragment<AboutFragmentContractor.Presenter> implements AboutFragmentContractor.View, OnMapReadyCallback {

	@BindView(R.id.tv_introduction)
	TextView tvIntroduction;
	@BindView(R.id.tv_introduction_description)
	TextView tvIntroductionDescription;
	@BindView(R.id.tv_credits)
	TextView tvCredits;
	@BindView(R.id.tv_phone_numbers)
	TextView tvPhoneNumbers;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_email_address)
	TextView tvEmailAddress;
	@BindView(R.id.tv_web_address)
	TextView tvWebAddress;
	@BindView(R.id.tv_working_hours)
	TextView tvWorkingHours;
	@BindView(R.id.mv_map_view)
	MapView mvMapView;
	@BindView(R.id.iv_instagram)
	ImageView ivInstagram;
	@BindView(R.id.iv_twitter)
	ImageView ivTwitter;
	@BindView(R.id.iv_facebook)
	ImageView ivFacebook;
	@BindView(R.id.iv_youtube)
	ImageView ivYoutube;
	@BindView(R.id.rv_business_images)
	RecyclerView rvBusinessImages;
	@BindView(R.id.tv_social)
	TextView tvSocial;
	@BindView(R.id.s_switch_notifications)
	Switch sSwitchNotifications;
	@BindView(R.id.tv_notifications)
	TextView tvNotifications;
	@BindView(R.id.iv_bell)
	ImageView ivBell;
	@BindView(R.id.iv_pin)
	ImageView ivPin;
	@BindView(R.id.v_divider_pin)
	View vDividerPin;
	@BindView(R.id.iv_web_globe)
	ImageView ivWebGlobe;
	@BindView(R.id.v_divider_web_address)
	View vDividerWebAddress;
	@BindView(R.id.iv_phone)
	ImageView ivPhone;
	@BindView(R.id.v_divider_phone)
	View vDividerPhone;
	@BindView(R.id.iv_envelope)
	ImageView ivEnvelope;
	@BindView(R.id.v_divider_envelope)
	View vDividerEnvelope;
	@BindView(R.id.tv_hours)
	TextView tvHours;
	@BindView(R.id.tv_gift_cards_and_store_credits)
	TextView tvGiftCardsAndStoreCredits;
	@BindView(R.id.iv_money_bag)
	ImageView ivMoneyBag;

	/**
	 * Set only in onMapReady. It is null until the map is ready, and initView resets it so that a
	 * recreated view waits for its own map.
	 */
	private GoogleMap googleMap;
	/**
	 * Non-null once a marker has been added for this view; onMapReady checks it so that it does
	 * not add a second marker.
	 */
	private MarkerOptions markerOptions;

	/**
	 * Character code of a space; an introduction that starts with this character hides the whole
	 * introduction section.
	 */
	private static final int SPACE_CHAR_KEY = 32;

	public static AboutFragment newInstance() {
		return new AboutFragment();
	}

	@Override
	public AboutFragmentPresenter createPresenter() {
		return new AboutFragmentPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_about_business_profile;
	}

	/**
	 * The MapView needs the host's lifecycle calls forwarded to it. If the map is already known,
	 * onMapReady runs again to reapply settings and listeners; it adds a marker only when none
	 * exists yet.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mvMapView.onResume();
		if (googleMap != null) {
			onMapReady(googleMap);
		}
	}

	/**
	 * Clears map state left from an earlier view before requesting the new map, so that onMapReady
	 * and initMap work against this view's MapView. getMapAsync answers later through onMapReady.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		mvMapView.onCreate(savedInstanceState);
		googleMap = null;
		markerOptions = null;
		mvMapView.getMapAsync(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final BusinessProfileFragment parentFragment = (BusinessProfileFragment) getParentFragment();
		if (parentFragment != null) {
			// Runs for every business model the parent publishes while this view lives. The model
			// goes to the presenter first, because click handlers, onMapReady and navigation read
			// it from there rather than from this lambda.
			parentFragment.businessModelData.observe(getViewLifecycleOwner(), model -> {
				presenter.setBusinessModel(model);
				initBusinessImages(parentFragment, model.getPictures());
				initIntroduction(model.getIntroduction());
				initNotifications(model.isGetPush());
				initGiftCardsAndStoreCredits(model.getBalance());
				initPhoneNumbers(model.getPhoneNumber());
				initAddress(model.getAddress());
				initEmailAddress(model.getEmail());
				initWebAddress(model.getWebAddress());
				initWorkingHours(model.getWorkingHours());
				initSocialMedia(model.getInstagramUrl(), model.getTwitterUrl(), model.getFacebookUrl(), model.getYoutubeUrl());
				initMap(model.getLocation());
				parentFragment.slidingImagesData.setValue(model.getSlides());
			});
		}
	}

	/**
	 * A null or empty list leaves the strip as it was. Otherwise a horizontal list is shown, and a
	 * tap on an item calls the parent's showTouchImageScreen.
	 */
	private void initBusinessImages(BusinessProfileFragment parentFragment, List<String> pictures) {
		if (pictures != null && !pictures.isEmpty()) {
			BusinessImageAdapter adapter = new BusinessImageAdapter(pictures, parentFragment::showTouchImageScreen);
			rvBusinessImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
			rvBusinessImages.setAdapter(adapter);
			rvBusinessImages.setVisibility(View.VISIBLE);
		}
	}

	private void initIntroduction(String introduction) {
		if (introduction != null && !introduction.isEmpty()) {
			// Text such as " Hello" counts as no introduction and hides both the heading and the
			// body, while "Hello " is shown as given.
			if (SPACE_CHAR_KEY == introduction.charAt(0)) {
				tvIntroduction.setVisibility(View.GONE);
				tvIntroductionDescription.setVisibility(View.GONE);
			} else {
				tvIntroductionDescription.setText(introduction);
			}
		} else {
			tvIntroduction.setVisibility(View.GONE);
			tvIntroductionDescription.setVisibility(View.GONE);
		}
	}

	private void initNotifications(boolean getPush) {
		setSwitchOn(getPush);
	}

	/**
	 * Unlike the other sections, this one is shown even when balance is null or empty.
	 */
	private void initGiftCardsAndStoreCredits(String balance) {
		tvGiftCardsAndStoreCredits.setVisibility(View.VISIBLE);
		ivMoneyBag.setVisibility(View.VISIBLE);
		tvCredits.setVisibility(View.VISIBLE);
		tvCredits.setText(balance);
	}

	/**
	 * A null list, or one that holds only null or empty entries, gives empty text and hides the
	 * icon, text and divider. Otherwise LinkMovementMethod is needed so that the spans receive
	 * taps.
	 */
	private void initPhoneNumbers(List<String> phoneNumbers) {
		SpannableString phones = getPhoneNumbers(phoneNumbers);
		if (phones.length() > 0) {
			tvPhoneNumbers.setText(phones);
			tvPhoneNumbers.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			ivPhone.setVisibility(View.GONE);
			tvPhoneNumbers.setVisibility(View.GONE);
			vDividerPhone.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the joined text first and then lays spans over it. Both steps skip the same null and
	 * empty entries, so the span offsets line up with the text.
	 */
	private SpannableString getPhoneNumbers(List<String> phoneNumbers) {
		if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
			StringBuilder builder = createPhonesBuilder(phoneNumbers);
			final SpannableString phonesSpannableString = createPhonesClickableSpannableString(builder, phoneNumbers);
			return phonesSpannableString;
		}
		return new SpannableString("");
	}

	/**
	 * Joins usable numbers with newlines and trims the final newline: for ["555", "", "12"] the
	 * builder holds "555\n12\n" and ends as "555\n12". An empty builder is returned unchanged.
	 */
	private StringBuilder createPhonesBuilder(List<String> phoneNumbers) {
		final StringBuilder builder = new StringBuilder();
		for (String phone : phoneNumbers) {
			if (phone != null && !phone.isEmpty()) {
				builder.append(phone);
				builder.append("\n");
			}
		}
		if (builder.length() > 1) {
			int newLineIndex = 1;
			builder.setLength(builder.length() - newLineIndex);
		}
		return builder;
	}

	/**
	 * Walks the list a second time and gives each usable number its own span over its characters.
	 * With the text "555\n12" the spans cover 0 to 3 and 4 to 6.
	 */
	private SpannableString createPhonesClickableSpannableString(StringBuilder phonesBuilder, List<String> phoneNumbers) {
		final SpannableString phonesSpannableString = new SpannableString(phonesBuilder);
		int startIndex = 0;
		int endIndex = 0;
		for (String phone : phoneNumbers) {
			if (phone != null && !phone.isEmpty()) {
				endIndex = startIndex + phone.length();
				// Each span dials only its own number through ACTION_DIAL, which opens the dialer
				// with the number filled in rather than placing the call.
				phonesSpannableString.setSpan(new PhoneClickableSpan() {
					@Override
					public void onClick(View view) {
						Uri phoneUri = Uri.fromParts("tel", phone, null);
						Intent callIntent = new Intent(Intent.ACTION_DIAL, phoneUri);
						startActivity(callIntent);
					}
				}, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// skip the line break that separates the numbers
				startIndex = endIndex + 1;
			}
		}
		return phonesSpannableString;
	}

	/**
	 * Same pattern as the phone, email and web rows: a null or empty value hides the icon, text
	 * and divider together, so no orphan divider remains.
	 */
	private void initAddress(String address) {
		if (address != null && !address.isEmpty()) {
			tvAddress.setText(address);
		} else {
			ivPin.setVisibility(View.GONE);
			tvAddress.setVisibility(View.GONE);
			vDividerPin.setVisibility(View.GONE);
		}
	}

	private void initEmailAddress(String emailAddress) {
		if (emailAddress != null && !emailAddress.isEmpty()) {
			tvEmailAddress.setText(emailAddress);
		} else {
			ivEnvelope.setVisibility(View.GONE);
			tvEmailAddress.setVisibility(View.GONE);
			vDividerEnvelope.setVisibility(View.GONE);
		}
	}

	private void initWebAddress(String webAddress) {
		if (webAddress != null && !webAddress.isEmpty()) {
			tvWebAddress.setText(webAddress);
		} else {
			ivWebGlobe.setVisibility(View.GONE);
			tvWebAddress.setVisibility(View.GONE);
			vDividerWebAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * The Hours heading is hidden along with the value, so no empty label is left behind.
	 */
	private void initWorkingHours(String workingHours) {
		if (workingHours != null && !workingHours.isEmpty()) {
			tvWorkingHours.setText(workingHours);
		} else {
			tvHours.setVisibility(View.GONE);
			tvWorkingHours.setVisibility(View.GONE);
		}
	}

	/**
	 * Each missing link hides only its own icon; the Social heading is hidden only when all four
	 * links are missing.
	 */
	private void initSocialMedia(String instagramUrl, String twitterUrl, String facebookUrl, String youtubeUrl) {
		if (instagramUrl == null || instagramUrl.isEmpty()) {
			ivInstagram.setVisibility(View.GONE);
		}
		if (twitterUrl == null || twitterUrl.isEmpty()) {
			ivTwitter.setVisibility(View.GONE);
		}
		if (facebookUrl == null || facebookUrl.isEmpty()) {
			ivFacebook.setVisibility(View.GONE);
		}
		if (youtubeUrl == null || youtubeUrl.isEmpty()) {
			ivYoutube.setVisibility(View.GONE);
		}
		if (isNullOrEmpty(instagramUrl) && isNullOrEmpty(twitterUrl) && isNullOrEmpty(facebookUrl) && isNullOrEmpty(youtubeUrl)) {
			tvSocial.setVisibility(View.GONE);
		}
	}

	private boolean isNullOrEmpty(String url) {
		return url == null || url.isEmpty();
	}

	/**
	 * Does nothing until the map is ready; in that case onMapReady calls back here later with the
	 * stored model's location.
	 */
	private void initMap(Location location) {
		if (googleMap != null) {
			LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
			markerOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_map_marker_selected)));
			googleMap.addMarker(markerOptions);
			// The camera centre is placed 0.0008 degrees of latitude north of the business, so at
			// zoom 15 the marker appears a little below the middle of the map.
			final double delta = 0.0008;
			final int zoom = 15;
			LatLng updatedLocation = new LatLng(location.getLatitude() + delta, location.getLongitude());
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(updatedLocation, zoom));
		}
	}

	/**
	 * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap, so that it can be
	 * passed to BitmapDescriptorFactory.fromBitmap.
	 */
	private Bitmap getBitmap(int drawableRes) {
		Drawable drawable = getResources().getDrawable(drawableRes);
		Canvas canvas = new Canvas();
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The icon and the text of each row share one action. The web row opens whatever text the web
	 * field shows, while the social icons read their links from the stored model.
	 */
	@OnClick({R.id.iv_money_bag, R.id.tv_credits, R.id.iv_phone, R.id.tv_phone_numbers, R.id.iv_pin, R.id.tv_address,
			R.id.iv_envelope, R.id.tv_email_address, R.id.iv_web_globe, R.id.tv_web_address, R.id.iv_instagram,
			R.id.iv_twitter, R.id.iv_facebook, R.id.iv_youtube})
	public void onButtonClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_phone:
			case R.id.tv_phone_numbers:
				callByPhone();
				break;
			case R.id.iv_pin:
			case R.id.tv_address:
				openMapScreen();
				break;
			case R.id.iv_envelope:
			case R.id.tv_email_address:
				sendEmail();
				break;
			case R.id.iv_instagram:
				openInstagram();
				break;
			case R.id.iv_twitter:
				openTwitter();
				break;
			case R.id.iv_facebook:
				openFacebook();
				break;
			case R.id.iv_youtube:
				openYoutube();
				break;
			case R.id.tv_credits:
			case R.id.iv_money_bag:
				navigateToBalancesScreen();
				break;
			case R.id.iv_web_globe:
			case R.id.tv_web_address:
				openUrlInBrowser(tvWebAddress.getText().toString());
				break;
		}
	}

	private void navigateToBalancesScreen() {
		// Passes the stored model to the balances screen through the generated navigation
		// directions; the model is null if none has arrived yet.
		navigateTo(BusinessProfileFragmentDirections.actionBusinessProfileFragmentToBalancesFragment().setBusinessModel(presenter.getBusinessModel()));
	}

	private void callByPhone() {
		if (presenter.getBusinessModel() != null) {
			// Only the first usable number is dialled. Each number in the text also has its own span
			// that dials it.
			String phoneNumber = null;
			for (String phone : presenter.getBusinessModel().getPhoneNumber()) {
				if (!isNullOrEmpty(phone)) {
					phoneNumber = phone;
					break;
				}
			}
			// No intent is started when the list has no usable entry.
			if (phoneNumber == null) {
				return;
			}
			Uri phoneUri = Uri.fromParts("tel", phoneNumber, null);
			Intent callIntent = new Intent(Intent.ACTION_DIAL, phoneUri);
			startActivity(callIntent);
		}
	}

	private void openMapScreen() {
		if (presenter.getBusinessModel() != null) {
			presenter.getBusinessModel().getId();
			// Builds a geo URI at the business coordinates, with the store name as the search
			// query. The name is URI-encoded so that spaces and symbols survive parsing, and the
			// intent is limited to the Google Maps app package.
			String uriBegin = "geo:" + presenter.getBusinessModel().getLocation().getLatitude() + "," + presenter.getBusinessModel().getLocation().getLongitude();
			String query = presenter.getBusinessModel().getStoreName();
			String encodedQuery = Uri.encode(query);
			String uriString = uriBegin + "?q=" + encodedQuery;
			Uri uri = Uri.parse(uriString);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.google.android.apps.maps");
			startActivity(intent);
		}
	}

	private void sendEmail() {
		if (presenter.getBusinessModel() != null) {
			String email = presenter.getBusinessModel().getEmail();
			// ACTION_SEND carries the address in EXTRA_EMAIL, and the chooser lets the user pick
			// which app sends it.
			Intent intentEmail = new Intent(Intent.ACTION_SEND);
			intentEmail.setType("text/plain");
			intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

			startActivity(Intent.createChooser(intentEmail, "Send Email"));
		}
	}

	private void openInstagram() {
		if (presenter.getBusinessModel() == null) {
			return;
		}
		final String instagramUrl = presenter.getBusinessModel().getInstagramUrl();
		if (!isNullOrEmpty(instagramUrl)) {
			openUrlInBrowser(instagramUrl);
		}
	}

	private void openTwitter() {
		if (presenter.getBusinessModel() == null) {
			return;
		}
		final String twitterUrl = presenter.getBusinessModel().getTwitterUrl();
		if (!isNullOrEmpty(twitterUrl)) {
			openUrlInBrowser(twitterUrl);
		}
	}

	private void openFacebook() {
		if (presenter.getBusinessModel() == null) {
			return;
		}
		final String facebookUrl = presenter.getBusinessModel().getFacebookUrl();
		if (!isNullOrEmpty(facebookUrl)) {
			try {
				if (getActivity() != null) {
					getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
					// the longest run of digits in the URL is taken as the page id
					String value = "";
					Pattern p = Pattern.compile("\\d+");
					Matcher m = p.matcher(facebookUrl);
					while (m.find()) {
						String newValue = m.group();
						// The strict comparison keeps the first of several equally long runs; for
						// the runs 12, 34567 and 89 the id is 34567.
						if (value.length() < newValue.length()) {
							value = newValue;
						}
					}

					// A URL with no digits gives no page id, so it opens in the browser instead.
					if (value.isEmpty()) {
						openUrlInBrowser(facebookUrl);
					} else {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + value)));
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				openUrlInBrowser(facebookUrl);
			}
		}
	}

	private void openYoutube() {
		if (presenter.getBusinessModel() == null) {
			return;
		}
		String youtubeUrl = presenter.getBusinessModel().getYoutubeUrl();
		if (!isNullOrEmpty(youtubeUrl)) {
			openUrlInBrowser(youtubeUrl);
		}
	}

	/**
	 * Opens the URL in whatever app handles ACTION_VIEW for it. When no app does, the error is
	 * logged and a dialog shows the localized invalid-URL text, or the raw exception message if
	 * the fragment has no context.
	 */
	private void openUrlInBrowser(String url) {
		final Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			startActivity(intentBrowser);
		} catch (ActivityNotFoundException e) {
			Timber.e(e);
			String text = e.getMessage();
			Context context = getContext();
			if (context != null) {
				text = context.getString(R.string.it_appears_this_isn_t_valid_url);
			}
			showErrorDialog(text);
		}
	}

	/**
	 * Called by getMapAsync, and again from onResume. All gestures are turned off so the map
	 * cannot be panned or zoomed; a tap on the map or the marker opens the external map app
	 * instead. The marker listener returns false, so the default marker behaviour runs as well.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		googleMap.getUiSettings().setAllGesturesEnabled(false);
		googleMap.setOnMapClickListener(lng -> openMapScreen());
		googleMap.setOnMarkerClickListener(marker -> {
			openMapScreen();
			return false;
		});
		// Draws the marker here when the model arrived before the map. A non-null markerOptions
		// means initMap has already run, so no duplicate marker is added.
		if (markerOptions == null && presenter.getBusinessModel() != null && presenter.getBusinessModel().getLocation() != null) {
			initMap(presenter.getBusinessModel().getLocation());
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mvMapView.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		mvMapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mvMapView != null) {
			mvMapView.onDestroy();
		}
	}

	/**
	 * The listener is detached while the state is set, so changes made by code (from the model or
	 * from the server's answer) do not send another request. It is reattached afterwards so that
	 * user taps still reach the presenter.
	 */
	@Override
	public void setSwitchOn(boolean on) {
		sSwitchNotifications.setOnCheckedChangeListener(null);
		sSwitchNotifications.setChecked(on);
		sSwitchNotifications.setOnCheckedChangeListener(switchNotificationListener());
	}

	/**
	 * Each user toggle asks the presenter to save the new state on the server.
	 */
	private CompoundButton.OnCheckedChangeListener switchNotificationListener() {
		return (compoundButton, turnOn) -> presenter.setPushNotifications(turnOn);
	}

}
