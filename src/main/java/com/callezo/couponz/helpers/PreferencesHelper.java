/*
 * Keeps the app's session, user, location, search and cached list state in the default
 * SharedPreferences, using static getters and setters. The constructor sets the one static
 * SharedPreferences reference, so an instance must be built with a Context before the static
 * accessors run. Objects such as user info, camera position, referral, promo message and loyalty
 * card are stored as Gson JSON strings and parsed back on read. Cities, store ids and locations
 * are stored as string sets. Writes use apply(), which updates the in-memory preferences at once
 * and writes to disk in the background.
 */
package com.callezo.couponz.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callezo.couponz.base.SearchRadius;
import com.callezo.couponz.network.response.CitiesResponse;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.main.store_map.adpater.LocationModel;
import com.callezo.couponz.ui.main.tellafriend.ReferralEntity;
import com.callezo.couponz.ui.shared.model.Message;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreferencesHelper {
    private static final String ACTIVATED_CARD_RESPONSE = "activated_card_response";
    private static final String IS_CONTAINER_SCROLLED = "is_container_scrolled";
    private static final String CITY_NAME = "city_name";
    private static final String CITY_NAME_FROM_CHOSEN_DIALOG = "CITY_NAME_FROM_CHOSEN_DIALOG";
    /**
     * Shared by every instance and every static method; each constructor call replaces it. It
     * stays null until the first instance is constructed.
     */
    private static SharedPreferences prefs;
    public static final String PREF_KEY_TWITTER_LOGIN = "PREF_KEY_TWITTER_LOGIN2322";
    public static final String SIGN_IN_BARCODE = "SIGN_IN_BARCODE";
    public static final String USER_PHONE_NUMBER = "USER_PHONE_NUMBER";
    private static final String CURRENT_LOCATION_LAT = "current_location_lat";
    private static final String CURRENT_LOCATION_LNG = "current_location_lng";
    private static final String LAST_KNOWN_LOCATION_LAT = "LAST_KNOWN_LOCATION_LAT";
    private static final String LAST_KNOWN_LOCATION_LNG = "LAST_KNOWN_LOCATION_LNG";
    private static final String LOCATION_CITY_LIST = "location_city_list";
    private static final String SEARCH_QUERY = "search_query";
    private static final String CATEGORY_QUERY = "category_query";

    /**
     * Only fills the static prefs field. The instance itself holds no state, so later instances
     * just point the field at the default preferences again.
     */
    public PreferencesHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only null counts as signed out, so a stored empty token still reads as authorized. After
     * logOut removes USER_TOKEN, getString falls back to null and this returns false.
     */
    public static boolean isUserAuthorized() {
        return restoreUserToken() != null;
    }

    public static String restoreUserToken() {
        return prefs.getString(USER_TOKEN, null);
    }

    /**
     * Parses USER_INFO as a UserEntity. Unlike restoreUserEntity it has no fallback object, so it
     * expects user info to have been saved already.
     */
    public static long restoreUserId() {
        String userEntity = prefs.getString(USER_INFO, "");
        UserEntity userInfoResponse = new Gson().fromJson(userEntity, UserEntity.class);
        return userInfoResponse.getId();
    }

    /**
     * A one-way flag: nothing here sets it back to false, and logOut leaves it in place.
     */
    public static void setIsContainerScrolled() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_CONTAINER_SCROLLED, true);
        editor.apply();
    }

    public static boolean isContainerScrolled() {
        return prefs.getBoolean(IS_CONTAINER_SCROLLED, false);
    }

    /**
     * Both overloads write the same USER_INFO key, so the info saved last is what restoreUserInfo
     * and restoreUserEntity parse, each into its own class. A social-network sign-in stores an
     * empty password.
     */
    public static void saveUserTokenAndInfo(String token, UserInfoResponse userInfoResponse) {
        log("Saved user token : " + token);
        // Token and info go through two separate editors, each applied on its own.
        prefs.edit().putString(USER_TOKEN, token).apply();
        prefs.edit().putString(USER_INFO, new Gson().toJson(userInfoResponse)).apply();
        if (userInfoResponse.isAuthorizedBySocialWeb()) {
            setPassword("");
        }
    }

    public static void saveUserTokenAndInfo(String token, UserEntity userInfoResponse) {
        log("Saved user token : " + token);
        prefs.edit().putString(USER_TOKEN, token).apply();
        prefs.edit().putString(USER_INFO, new Gson().toJson(userInfoResponse)).apply();
        if (userInfoResponse.isSocialNet()) {
            setPassword("");
        }
    }

    /**
     * Gson returns null for the empty default string, so when nothing is saved the caller gets a
     * new empty object rather than null.
     */
    public static UserInfoResponse restoreUserInfo() {
        String userEntity = prefs.getString(USER_INFO, "");
        UserInfoResponse userInfoResponse = new Gson().fromJson(userEntity, UserInfoResponse.class);
        if (userInfoResponse == null) {
            userInfoResponse = new UserInfoResponse();
        }

        return userInfoResponse;
    }

    public static UserEntity restoreUserEntity() {
        String userEntity = prefs.getString(USER_INFO, "");
        UserEntity userInfoResponse = new Gson().fromJson(userEntity, UserEntity.class);
        if (userInfoResponse == null) {
            userInfoResponse = new UserEntity();
        }

        return userInfoResponse;
    }

    /**
     * Removing USER_TOKEN is what makes isUserAuthorized false. USER_INFO, PASSWORD, the phone
     * number, the barcode and all location and search keys are left in place. The two unread keys
     * are removed by their literal names.
     */
    public static void logOut(Context context) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(PREF_KEY_TWITTER_LOGIN);
        editor.remove(USER_TOKEN);
        editor.remove(PROMO_IMAGE);
        editor.remove(REF_ENTITY);
        editor.remove("UNREAD_MESSAGES___");
        editor.remove("UNREAD_MONEY_MESSAGES___");
        editor.apply();
    }

    /**
     * Each call returns a fresh editor, and its changes only take effect once the caller applies
     * or commits it.
     */
    public static SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static String getPassword() {
        return prefs.getString(PASSWORD, "");
    }

    public static void setPassword(String password) {
        log("Saved user token : " + password);
        prefs.edit().putString(PASSWORD, password).apply();
    }

    public static String getUserPhoneNumber() {
        return prefs.getString(USER_PHONE_NUMBER, "");
    }

    public static void setUserPhoneNumber(String token) {
        prefs.edit().putString(USER_PHONE_NUMBER, token).apply();
    }

    /**
     * Returns null when no position has been saved, because Gson parses the empty default string
     * to null.
     */
    public static com.google.android.gms.maps.model.CameraPosition getCameraPosition() {
        return new Gson().fromJson(prefs.getString(CAM_POS, ""), com.google.android.gms.maps.model.CameraPosition.class);
    }

    public static void setCameraPosition(com.google.android.gms.maps.model.CameraPosition token) {
        prefs.edit().putString(CAM_POS, new Gson().toJson((token))).apply();
    }

    public static ReferralEntity getReferral() {
        return new Gson().fromJson(prefs.getString(REF_ENTITY, ""), ReferralEntity.class);
    }

    public static void setReferral(ReferralEntity token) {
        prefs.edit().putString(REF_ENTITY, new Gson().toJson((token))).apply();
    }

    /**
     * Gson writes null as the text "null", which getReferral parses back to null. A reset referral
     * therefore reads the same as one that was never set.
     */
    public static void resetReferral() {
        setReferral(null);
    }

    /**
     * The city is stored under SELECTED_LOCATION plus "city", which gives
     * "SELECTED_LOCATION1city", next to the location JSON.
     */
    public static String getSelectedCity() {
        return prefs.getString(SELECTED_LOCATION + "city", null);
    }

    public static Location getSelectedLocation() {
        return new Gson().fromJson(prefs.getString(SELECTED_LOCATION, ""), Location.class);
    }

    /**
     * The city and the location are written together here, so getSelectedCity and
     * getSelectedLocation describe the same selection.
     */
    public static void setSelectedLocation(Location token, String city) {
        prefs.edit().putString(SELECTED_LOCATION + "city", city).apply();
        prefs.edit().putString(SELECTED_LOCATION, new Gson().toJson(token)).apply();
    }

    public static String getPhotoPath() {
        return prefs.getString(PATH, "");
    }

    public static void setPhotoPath(String token) {
        prefs.edit().putString(PATH, token).apply();
    }

    public static Message getPromoImg() {
        return new Gson().fromJson(prefs.getString(PROMO_IMAGE, ""), Message.class);
    }


    /**
     * The message is stored before it is posted on the default EventBus. A subscriber to Message
     * that calls getPromoImg therefore already sees the new value, because apply updates memory at
     * once.
     */
    public static void setPromoImg(Message token) {
        prefs.edit().putString(PROMO_IMAGE, new Gson().toJson(token)).apply();
        EventBus.getDefault().post(token);
    }

    /**
     * Stores an empty string rather than removing the key, and getPromoImg turns that into null.
     */
    public static void resetPromoImg() {
        prefs.edit().putString(PROMO_IMAGE, "").apply();
    }

    /**
     * The counter key comes from the caller, and the count defaults to 0 when that key was never
     * written.
     */
    public static int getUnreadMessagesIds(String token) {
        return prefs.getInt(token, 0);
    }

    /**
     * Returns the value it stored, so callers can assign and persist in one expression.
     */
    public static int setUnreadMessagesIds(String id, int token) {
        prefs.edit().putInt(id, token).apply();
        return token;
    }

    public static boolean updateMessages() {
        return prefs.getBoolean(UPDATE_MESSAGE, false);
    }

    public static void setUpdateMessages(boolean token) {
        prefs.edit().putBoolean(UPDATE_MESSAGE, token).apply();
    }

    public static void setSignInBarcode(String token) {
        prefs.edit().putString(SIGN_IN_BARCODE, token).apply();
    }

    public static String getSignInBarcode() {
        return prefs.getString(SIGN_IN_BARCODE, null);
    }

    /**
     * Putting null through the editor removes the key, so getSignInBarcode returns its null
     * default again.
     */
    public static void deleteBarcode() {
        prefs.edit().putString(SIGN_IN_BARCODE, null).apply();
    }

    public static void setSearchRadius(int value) {
        prefs.edit().putInt(SEARCH_RADIUS, value).apply();
    }

    /**
     * When no radius has been saved, the MILES_50 enum value is used.
     */
    public static int getSearchRadius() {
        return prefs.getInt(SEARCH_RADIUS, SearchRadius.MILES_50.getValue());
    }

    /**
     * Coordinates are narrowed from double to float, which keeps about seven significant digits,
     * roughly five decimal places for a latitude such as 40.7127753.
     */
    public static void setCurrentLocation(Location value) {
        prefs.edit().putFloat(CURRENT_LOCATION_LAT, Double.valueOf(value.getLatitude()).floatValue()).apply();
        prefs.edit().putFloat(CURRENT_LOCATION_LNG, Double.valueOf(value.getLongitude()).floatValue()).apply();
    }

    /**
     * Never returns null. With nothing saved it returns a Location at 0,0 with an empty provider
     * name.
     */
    public static Location getCurrentLocation() {
        Location location = new Location("");
        location.setLatitude(prefs.getFloat(CURRENT_LOCATION_LAT, 0f));
        location.setLongitude(prefs.getFloat(CURRENT_LOCATION_LNG, 0f));
        return location;
    }

    /**
     * Kept under the LAST_KNOWN_LOCATION keys, apart from the current location, so a dialog choice
     * does not overwrite the device position.
     */
    public static void setChosenLocationFromDialog(Location value) {
        prefs.edit().putFloat(LAST_KNOWN_LOCATION_LAT, Double.valueOf(value.getLatitude()).floatValue()).apply();
        prefs.edit().putFloat(LAST_KNOWN_LOCATION_LNG, Double.valueOf(value.getLongitude()).floatValue()).apply();
    }

    public static Location getChosenLocationFromDialog() {
        Location location = new Location("");
        location.setLatitude(prefs.getFloat(LAST_KNOWN_LOCATION_LAT, 0f));
        location.setLongitude(prefs.getFloat(LAST_KNOWN_LOCATION_LNG, 0f));
        return location;
    }

    public static void setCurrentCity(String name) {
        prefs.edit().putString(CITY_NAME, name).apply();
    }

    public static String getCurrentCity() {
        return prefs.getString(CITY_NAME, "");
    }

    public static void setCityFromChosenDialog(String name) {
        prefs.edit().putString(CITY_NAME_FROM_CHOSEN_DIALOG, name).apply();
    }

    public static String getCityFromChosenDialog() {
        return prefs.getString(CITY_NAME_FROM_CHOSEN_DIALOG, "");
    }

    /**
     * Each city becomes one JSON string in a HashSet. Identical entries collapse into one and the
     * list order is lost, which is why the getter sorts.
     */
    public static void setLocationCityList(List<CitiesResponse.CitiesEntity> citiesList) {
        String key = LOCATION_CITY_LIST;
        Type type = new TypeToken<CitiesResponse.CitiesEntity>() {
        }.getType();
        Set<String> result = new HashSet<>();

        for (CitiesResponse.CitiesEntity citiesEntity : citiesList) {
            result.add(new Gson().toJson(citiesEntity, type));
        }
        prefs.edit().putStringSet(key, result).apply();
    }

    /**
     * Returns null if nothing was ever saved, but an empty list if an empty list was saved. The
     * sort uses String.compareTo on the name, which is case-sensitive: "Zurich" comes before
     * "amsterdam" because uppercase letters sort first.
     */
    public static List<CitiesResponse.CitiesEntity> getLocationCityList() {
        Set<String> result = prefs.getStringSet(LOCATION_CITY_LIST, null);
        if (result == null) {
            return null;
        }
        Type type = new TypeToken<CitiesResponse.CitiesEntity>() {
        }.getType();
        List<CitiesResponse.CitiesEntity> citiesList = new ArrayList<>();
        for (String item : result) {
            citiesList.add(new Gson().fromJson(item, type));
        }
        Collections.sort(citiesList, (lhs, rhs) -> lhs.name.compareTo(rhs.name));
        return citiesList;
    }

    /**
     * LOCATION_MODELS_SET is also a prefix for each location's tag key, so id 7 gives
     * "location_models_set7". SELECTED_LOCATION likewise prefixes the city key.
     */
    public static final String USER_TOKEN = "user_token";
    public static final String USER_INFO = "USER_INFO";
    private static final String LOCATION_MODELS_SET = "location_models_set";
    private static final String SEARCH_RADIUS = "SEARCH_RADIUS";
    public static final String CAM_POS = "CAM_POS";
    public static final String PASSWORD = "PASSWORD";
    public static final String PATH = "PATH";
    public static final String SELECTED_LOCATION = "SELECTED_LOCATION1";
    public static final String REF_ENTITY = "REF_ENTITY111";
    public static final String UPDATE_MESSAGE = "UPDATE_MESSAGE";
    public static final String PROMO_IMAGE = "PROMO_IMAGE";

    /**
     * Stored as a string set, so duplicates are dropped and order is not kept: saving [3, 1, 3]
     * reads back as the two ids 1 and 3, in any order.
     */
    public static void saveStoreIds(List<Integer> idList) {
        String key = "SOME_SET";
        Set<String> result = new HashSet<>();
        for (Integer id : idList) {
            result.add(String.valueOf(id.intValue()));
        }
        prefs.edit().putStringSet(key, result).apply();
    }

    /**
     * Returns an empty list, not null, when no ids were saved. Each string is parsed back with
     * Integer.valueOf.
     */
    public static ArrayList<Integer> getStoreIds() {
        String key = "SOME_SET";
        Set<String> result = prefs.getStringSet(key, null);
        if (result == null) {
            return new ArrayList<>();
        }

        ArrayList<Integer> idList = new ArrayList<>();
        for (String item : result) {
            idList.add(Integer.valueOf(item));
        }

        return idList;
    }

    /**
     * The old list must be read before the main set is overwritten. Its tag keys are then set to
     * null, which removes them, so ids missing from the new list leave no stale tags behind.
     */
    public static void saveLocations(List<LocationModel> idList) {
        List<LocationModel> list = getLocations();
        if (list != null && !list.isEmpty()) {
            for (LocationModel locationModel : list) {
                prefs.edit().putString(LOCATION_MODELS_SET + locationModel.getId(), null).apply();
            }
        }
        // The new set replaces the old one as a whole, so locations that are not passed in are
        // dropped.
        String key = LOCATION_MODELS_SET;
        Set<String> result = new HashSet<>();
        for (LocationModel id : idList) {
            // tag sets are kept under a separate key per location id
            Set<String> tags = id.getTagSet();
            prefs.edit().putStringSet(LOCATION_MODELS_SET + id.getId(), tags).apply();

            result.add(new Gson().toJson(id, new TypeToken<LocationModel>() {
            }.getType()));
        }
        prefs.edit().putStringSet(key, result).apply();
    }

    /**
     * Returns null when nothing was saved. Each model's tag set is taken from its own per-id key
     * and is null when that id has no tags stored.
     */
    public static List<LocationModel> getLocations() {
        String key = LOCATION_MODELS_SET;
        Set<String> result = prefs.getStringSet(key, null);
        if (result == null) {
            return null;
        }

        List<LocationModel> idList = new ArrayList<>();
        for (String item : result) {
            LocationModel locationModel = new Gson().fromJson(item, new TypeToken<LocationModel>() {
            }.getType());
            locationModel.setTagSet(prefs.getStringSet(LOCATION_MODELS_SET + locationModel.getId(), null));
            idList.add(locationModel);
        }

        return idList;
    }

    /**
     * A null or empty query is ignored and the previous query stays stored. clearSearchQuery is
     * the only way to blank it.
     */
    public static void setSearchQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        prefs.edit().putString(SEARCH_QUERY, query).apply();
    }

    public static String getSearchQuery() {
        return prefs.getString(SEARCH_QUERY, "");
    }

    public static void clearSearchQuery() {
        prefs.edit().putString(SEARCH_QUERY, "").apply();
    }

    /**
     * Works like setSearchQuery: empty input keeps the stored category, and clearCategoryQuery
     * resets it to an empty string.
     */
    public static void setCategoryQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        prefs.edit().putString(CATEGORY_QUERY, query).apply();
    }

    public static String getCategoryQuery() {
        return prefs.getString(CATEGORY_QUERY, "");
    }

    public static void clearCategoryQuery() {
        prefs.edit().putString(CATEGORY_QUERY, "").apply();
    }

    /**
     * A null response is stored as an empty string, which getActivatedCardResponse turns back into
     * null.
     */
    public static void saveActivatedCardResponse(LoyaltyCardResponse response) {
        String json = response == null ? "" : new Gson().toJson(response);
        prefs.edit().putString(ACTIVATED_CARD_RESPONSE, json).apply();
    }

    public static LoyaltyCardResponse getActivatedCardResponse() {
        String json = prefs.getString(ACTIVATED_CARD_RESPONSE, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, LoyaltyCardResponse.class);
    }

    private static void log(String text) {
    }
}
