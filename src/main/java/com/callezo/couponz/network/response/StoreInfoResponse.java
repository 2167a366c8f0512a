/*
 * Holds one store's details as Gson fills them in from JSON, and turns them into a column of
 * tappable contact rows. setInfoByType first clears every row of the container except the one
 * tagged as the map. It then appends one row per non-empty text field in a fixed order, then a
 * notifications switch that is always added, then gallery rows for menus, services and pictures.
 * Click handlers read the fields at tap time, and the switch writes the server's reply back into
 * isGetPush. Helpers such as getAddressStr, getBalance and getMapEntity format the same fields for
 * other callers.
 */
package com.callezo.couponz.network.response;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.entities.DefaultLogoBackgroundEntity;
import com.callezo.couponz.ui.main.MainActivity;
import com.callezo.couponz.ui.store_info.MapEntity;
import com.callezo.couponz.ui.store_info.StoreInfoItemEntity;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class StoreInfoResponse extends SortableByNameResponse implements Serializable {

    /**
     * Counters, id and coordinates start at -1 so that a key absent from the JSON stays
     * distinguishable from a real zero; getMapEntity relies on the -1.0 defaults of lat and lng.
     */
    public int loyalty_cards_count = -1;
    public int reviews_count = -1;
    private String address;
    public String about;
    public String website;
    private String email;
    public String facebook_link;
    public String twitter_link;
    public String pinterest_link;
    public String instagram_link;
    public String youtube_link;
    public String work_time;
    public int id = -1;
    public double lat = -1.0;
    public double lng = -1.0;
    private int price_range;
    private String zip;
    private String city;
    private String state;
    private String country;
    @SerializedName("is_receipt")
    private boolean isReceipt;
    private List<String> tag_list;
    public float average = -1f;
    /**
     * Starts as an empty list, so a JSON object with no phone key still gives getMapEntity a list
     * rather than null.
     */
    public List<String> phone = new ArrayList<>();
    private String balance;
    /**
     * Image object as key/value pairs; getLogoUrl returns its "url" entry.
     */
    private HashMap<String, String> logo;
    public CategoriesResponse category;
    private ArrayList<SlideEntity> pictures;
    private ArrayList<SlideEntity> services;
    private ArrayList<SlideEntity> menus;
    public ArrayList<SlideEntity> slides;
    /**
     * Defaults to true, so isOpen reports true when the JSON carries no paid key.
     */
    private boolean paid = true;
    /**
     * Pop-up text for a referral recipient; canShowRecipientMessage only checks that it is
     * non-null.
     */
    private String resipient_pop_up;
    @SerializedName("get_push")
    private boolean isGetPush;
    @SerializedName("default_logo_background")
    private DefaultLogoBackgroundEntity defaultLogoBackground;

    public static final String STORE_ENTITY = "STORE_ENTITY";
    public static final String STORE_ID = "STORE_ID";

    @SerializedName("store_referral_coupon")
    private StoreReferralResponse storeReferralCoupon;

    @SerializedName("store_referral_credit")
    private StoreReferralResponse storeReferralCredit;

    public BusinessEntity company;
    /**
     * Package-private and unannotated, so Gson fills it from a "store_referral" key; getRecipient
     * and getSender read it.
     */
    ReferralStoreEntity store_referral;

    /**
     * Gives 0 when the JSON had no store_referral object, so callers always get a number.
     */
    public int getRecipient(){
        return this.store_referral == null ? 0 : this.store_referral.recipient;
    }

    public int getSender(){
        return this.store_referral == null ? 0 : this.store_referral.sender;
    }

    /**
     * Referral amounts for the recipient and the sender, read through getRecipient and getSender.
     */
    public static class ReferralStoreEntity extends EpoxyResponse{
        public int id;
        public int recipient;
        public int sender;
    }

    public static class BusinessEntity extends SortableByNameResponse{
        public int id;
        private int count_stores;
        private HashMap<String, String> logo;
        public int store_id;

        public int getCountStores() {
            return count_stores;
        }

        public void setCountStores(int count_stores) {
            this.count_stores = count_stores;
        }

        public String getLogoUrl(){
            return logo.get("url");
        }


        /**
         * Equal only when both objects are exactly this class (getClass, so a subclass instance
         * never matches) and share id and the inherited name; this side's name must be non-null,
         * or the call throws.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj == null || obj.getClass() != this.getClass()) {
                return false;
            }

            BusinessEntity businessEntity = (BusinessEntity) obj;

            return (id == businessEntity.id && name.equals(businessEntity.name));
        }
    }

    /**
     * Image entry holding a URL; showGallery orders these with SortableResponse.CustomComparator.
     */
    public static class SlideEntity extends SortableResponse {
        public String url;

        public SlideEntity(String url) {
            this.url = url;
        }
    }

    /**
     * Returns "" when no category object was parsed.
     */
    public String getCategoryName(){
        return category == null ? "" : category.name;
    }

    public StoreInfoResponse() {
    }

    /**
     * Builds a store that carries only a name; every other field keeps its default, e.g. id -1 and
     * lat/lng -1.0.
     */
    public StoreInfoResponse(String s) {
        name = s;
    }

    public StoreInfoResponse(int id, String s) {
        this.id = id;
        name = s;
    }

    public String getLogoUrl() {
        return logo.get("url");
    }

    /**
     * Rebuilds this store's rows inside buttonsContainer. It touches views, so it runs on the UI
     * thread, and it can be called again without stacking rows. When a link has no handler, the
     * error paths cast context to MainActivity, so context must be one.
     */
    public void setInfoByType(final Context context, LinearLayout buttonsContainer) {
        // Children are collected first and removed afterwards, because removing while indexing
        // would shift later children down and skip some. Only a child whose tag string equals
        // map_tag survives.
        List<View> viewsToDelete = new ArrayList<>();
        for (int i = 0; i < buttonsContainer.getChildCount(); i++) {
            if (buttonsContainer.getChildAt(i).getTag() == null ||
                    !buttonsContainer.getChildAt(i).getTag().toString().equals(context.getString(R.string.map_tag))) {
                viewsToDelete.add(buttonsContainer.getChildAt(i));
            }
        }
        for (View view : viewsToDelete) {
            buttonsContainer.removeView(view);
        }
        LayoutInflater li = LayoutInflater.from(context);

        // Each block below adds a row only when its field passes notEmpty, so the order of the
        // blocks is the order of the rows on screen.
        if (notEmpty(about)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity entity = StoreInfoItemEntity.bindEntity(view, about, false, -1);
            // The about row is bound without an icon (-1) and in the plain info colour, and gets
            // no click handler.
            entity.itemText.setTextColor(ContextCompat.getColor(context, R.color.store_info_text));
        }

        if (notEmpty(address)) {
            View view = makeView(buttonsContainer, li);
            // The address row uses the multi-line format, and a tap opens maps at the current lat
            // and lng.
            StoreInfoItemEntity.bindEntity(view, getAddressStr(true), true, R.drawable.pin_ic);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openMaps(lat, lng, context);
                }
            });
        }

        if (notEmpty(work_time)) {
            View view = makeView(buttonsContainer, li);

            StoreInfoItemEntity entity = StoreInfoItemEntity.bindEntity(view, work_time, true, R.drawable.time_ic);
            // Work hours are display-only: the touch listener is cleared and the arrow hidden.
            // INVISIBLE keeps the arrow's space, unlike the GONE used for the notifications row.
            view.setOnTouchListener(null);
            entity.actionArrow.setVisibility(View.INVISIBLE);
            entity.itemText.setTextColor(ContextCompat.getColor(context, R.color.store_info_text));

        }
        if (notEmpty(website)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, website, true, R.drawable.globe_ic);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(website, context);
                }
            });
        }

        if (notEmpty(email)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, email, true, R.drawable.email);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offers a chooser of apps that accept plain-text ACTION_SEND, with the
                    // store's address pre-filled as the recipient.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                    context.startActivity(Intent.createChooser(intent, "Send Email"));
                }
            });
        }

        if (notEmpty(facebook_link)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, context.getString(R.string.facebook), true, R.drawable.fb_store_info);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPackageInfo throws NameNotFoundException when the app is not installed.
                    // That exception lands in the generic catch, which falls back to openLink in a
                    // browser. Only an ActivityNotFoundException from startActivity shows the
                    // invalid-url dialog.
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        packageManager.getPackageInfo("com.facebook.katana", 0);
                        // The installed app receives the whole web URL through its facewebmodal
                        // deep link.
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + facebook_link));
                        context.startActivity(myIntent);
                    } catch (ActivityNotFoundException appNotFoundException) {
                        ((MainActivity) context).showErrorDialog(R.string.invalid_url);
                    } catch (Exception e) {
                        openLink(facebook_link, context);
                    }
                }
            });
        }
        if (notEmpty(twitter_link)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, context.getString(R.string.twitter), true, R.drawable.twitter_gray);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(twitter_link, context);
                }
            });
        }
        if (notEmpty(pinterest_link)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, context.getString(R.string.pinterest), true, R.drawable.pinterest);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as the row above: a missing app falls through to the generic
                    // catch and the browser.
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        packageManager.getPackageInfo("com.pinterest", 0);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("pinterest://" + pinterest_link.replace("https://", "")));
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(myIntent);
                    } catch (ActivityNotFoundException appNotFoundException) {
                        ((MainActivity) context).showErrorDialog(R.string.invalid_url);
                    } catch (Exception e) {
                        openLink(pinterest_link, context);
                    }
                }
            });
        }

        if (notEmpty(instagram_link)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, context.getString(R.string.instagram), true, R.drawable.insta);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Presence is checked with queryIntentActivities rather than getPackageInfo,
                    // so a missing app goes straight to openLink with no exception involved.
                    try {

                        Uri ig_app_uri = Uri.parse(instagram_link.replace("instagram.com", "instagram.com/_u"));
                        Intent ig_intent = new Intent(Intent.ACTION_VIEW, ig_app_uri);
                        ig_intent.setPackage("com.instagram.android");
                        ig_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if (isIntentAvailable(context, ig_intent)) {
                            context.startActivity(ig_intent);
                        } else {
                            openLink(instagram_link, context);
                        }
                    } catch (ActivityNotFoundException appNotFoundException) {
                        ((MainActivity) context).showErrorDialog(R.string.invalid_url);
                    }
                }
            });
        }
        if (notEmpty(youtube_link)) {
            View view = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(view, context.getString(R.string.you_tube), true, R.drawable.youtube);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Only NameNotFoundException (app not installed) falls back to the
                        // browser; other exceptions apart from ActivityNotFoundException propagate
                        // out of onClick.
                        PackageManager packageManager = context.getPackageManager();
                        packageManager.getPackageInfo("com.google.android.youtube", 0);
                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.setData(Uri.parse(youtube_link.replace("http://www.youtube.com/watch?v=", "vnd.youtube:")));
                        myIntent.setPackage("com.google.android.youtube");
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(myIntent);
                    } catch (PackageManager.NameNotFoundException appNotFoundException) {
                        openLink(youtube_link, context);
                    } catch (ActivityNotFoundException notFoundException) {
                        ((MainActivity) context).showErrorDialog(R.string.invalid_url);
                    }
                }
            });
        }
        // The notifications row is added on every call, whatever fields the store has. Its switch
        // starts from the store's get_push setting.
        View view = makeView(buttonsContainer, li);
        StoreInfoItemEntity entity = StoreInfoItemEntity.bindEntity(view, context.getString(R.string.notifications), true, R.drawable.notifications);
        entity.itemText.setTextColor(ContextCompat.getColor(context, R.color.store_info_text));
        entity.actionArrow.setVisibility(View.GONE);
        view.setOnTouchListener(null);
        // The shared row layout carries a switch that only this row makes visible.
        Switch aSwitch = view.findViewById(R.id.switch_notification);
        aSwitch.setVisibility(View.VISIBLE);
        // The checked state is set before the listener is attached, so seeding it does not send a
        // request to the server.
        aSwitch.setChecked(isGetPush);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle sends the store id and the new state on an io thread and stores the
                // server's returned flag in isGetPush, written from that thread. Errors are only
                // logged, so isGetPush keeps its old value while the switch shows the user's
                // choice.
                EpoxyApiService.getInstance().getStoresApi().setPushNotifications(id, isChecked)
                        .subscribeOn(Schedulers.io())
                        .subscribe(response -> isGetPush = response.isGetPush(), Timber::e);
            }
        });
        // Gallery rows come after notifications and appear only for non-null, non-empty lists.
        if (isAvailable(menus)) {
            View viewMenus = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(viewMenus, context.getString(R.string.menu), true, R.drawable.menu);
            viewMenus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGallery(menus, context);
                }
            });
        }
        if (isAvailable(services)) {
            View viewMenus = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(viewMenus, context.getString(R.string.services), true, R.drawable.services);
            viewMenus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGallery(services, context);
                }
            });
        }
        if (isAvailable(pictures)) {
            View viewMenus = makeView(buttonsContainer, li);
            StoreInfoItemEntity.bindEntity(viewMenus, context.getString(R.string.pictures), true, R.drawable.pictures);
            viewMenus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGallery(pictures, context);
                }
            });
        }
    }

    /**
     * Treats null, "" and the text "null" in any letter case (e.g. "NULL") as empty.
     */
    private boolean notEmpty(String field) {
        return !(field == null || field.isEmpty() || field.toLowerCase().equals("null"));
    }

    private boolean isAvailable(ArrayList<SlideEntity> entities) {
        return (entities != null && entities.size() != 0);
    }

    public ArrayList<SlideEntity> getPictures() {
        return pictures;
    }

    /**
     * Sorts the passed list in place, so the store's own menus, services or pictures list is
     * reordered, then copies each URL into a local list.
     */
    private void showGallery(List<SlideEntity> photosEntities, Context context) {
        Collections.sort(photosEntities, new SortableResponse.CustomComparator());
        ArrayList<String> uniqUrl = new ArrayList<>();
        for (SlideEntity slideEntity : photosEntities) {
            uniqUrl.add(slideEntity.url);
        }
    }

    /**
     * True when at least one activity matches under MATCH_DEFAULT_ONLY, meaning it can answer an
     * implicit startActivity.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Views any link with ACTION_VIEW. When no app handles the URI, it shows the invalid-url
     * dialog, which requires context to be a MainActivity.
     */
    private void openLink(String link, Context context) {
        try {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            context.startActivity(in);
        } catch (ActivityNotFoundException e) {
            ((MainActivity) context).showErrorDialog(R.string.invalid_url);
        }
    }

    private View makeView(ViewGroup buttonsContainer, LayoutInflater li) {
        // Inflated without a parent, so the item root's layout attributes are dropped and addView
        // gives it the container's default params; attaching now lets callers bind into a live
        // child.
        View view = li.inflate(R.layout.contact_store_info_item, null);
        buttonsContainer.addView(view);
        return view;
    }

    /**
     * Returns null unless both coordinates differ from -1.0. The MapEntity constructor takes lng
     * before lat, and the entity shares this object's phone list rather than a copy.
     */
    public MapEntity getMapEntity() {
        if (lat != -1.0 && lng != -1.0) {
            MapEntity entity = new MapEntity(lng, lat);
            entity.phones = phone;
            return entity;
        }
        return null;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    /**
     * Parses balance as a float and formats it as US currency, e.g. "12.5" gives "$12.50"; null,
     * empty or unparsable text gives "$0.00".
     */
    public String getBalance() {
        float value = 0;
        try {
            value = (balance == null || balance.isEmpty()) ? 0 : Float.parseFloat(balance);
            NumberFormat defaultFormat = NumberFormat.getCurrencyInstance(Locale.US);
            return defaultFormat.format(value);
        } catch (NumberFormatException ex) {
            NumberFormat defaultFormat = NumberFormat.getCurrencyInstance(Locale.US);
            return defaultFormat.format(0);
        }
    }

    public String getEmail(){
        return email;
    }

    /**
     * Appends country (after a newline or a space), then state and city, each after a space,
     * skipping nulls. E.g. "1 Main St", "US", "NY", "Albany" in multi-line mode gives "1 Main
     * St\nUS NY Albany". Returns "" whenever address is null, even if the other parts are set.
     */
    public String getAddressStr(boolean isMultiline) {
        if (address != null) {
            String fullAddress = address;
            if (country != null) {
                fullAddress += ((isMultiline) ? "\n" : " ") + country;
            }
            if (state != null) {
                fullAddress += " " + state;
            }
            if (city != null) {
                fullAddress += " " + city;
            }
            return fullAddress;
        } else {
            return "";
        }
    }

    /**
     * True even for an empty string, since only null is checked.
     */
    public boolean canShowRecipientMessage() {
        return resipient_pop_up != null;
    }

    public String getRecipientMessage() {
        return resipient_pop_up;
    }

    /**
     * Falls back to "" when the company carries no name.
     */
    public String getCompanyNameToDisplay() {
        return company.name != null ? company.name : "";
    }

    public String getStoreNameToDisplay() {
        return this.name != null ? this.name : "";
    }

    public boolean hasPromoAction() {
        return true;
    }

    public boolean hasSlides() {
        return slides != null && slides.size() != 0;
    }

    /**
     * Copies slides into a new array; callers check hasSlides first, because a null slides list
     * throws here.
     */
    public SlideEntity[] getSlides() {
        return this.slides.toArray(new SlideEntity[slides.size()]);
    }

    /**
     * Reports the paid flag, which is true unless the JSON says otherwise.
     */
    public boolean isOpen() {
        return paid;
    }

    public int getPriceRange() {
        return price_range;
    }

    public void setPriceRange(int priceRange) {
        this.price_range = priceRange;
    }

    public List<String> getTagList() {
        return tag_list;
    }

    public void setTagList(List<String> tagList) {
        this.tag_list = tagList;
    }

    public DefaultLogoBackgroundEntity getDefaultLogoBackground() {
        return defaultLogoBackground;
    }

    public void setDefaultLogoBackground(DefaultLogoBackgroundEntity defaultLogoBackground) {
        this.defaultLogoBackground = defaultLogoBackground;
    }

    public List<SlideEntity> getMenus() {
        return menus;
    }

    public boolean isGetPush() {
        return isGetPush;
    }

    public StoreReferralResponse getStoreReferralCoupon() {
        return storeReferralCoupon;
    }

    public StoreReferralResponse getStoreReferralCredit() {
        return storeReferralCredit;
    }
}
