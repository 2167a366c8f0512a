/*
 * Wraps the app's REST backend behind static calls built on a Retrofit 1 RestAdapter, an OkHttp
 * client and a shared Gson converter. Constructing an instance builds that adapter and stores it
 * in a static field, so an EpoxyApi must be created before any static method runs, and each later
 * construction replaces the adapter for every caller. Each static method creates a proxy for one
 * of the private request interfaces, packs its arguments into a map, query values or a small body
 * object, and passes the caller's Callback to the asynchronous Retrofit call. Results therefore
 * arrive through the callback's success or failure, never as return values. Every request passes
 * through an interceptor that adds the stored API token and a platform header, and through an
 * error handler built from the Context.
 */
package com.callezo.couponz.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.response.CategoriesResponse;
import com.callezo.couponz.network.response.CitiesResponse;
import com.callezo.couponz.network.response.EpoxyErrorHandler;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.GiftCardResponse;
import com.callezo.couponz.network.response.LoyaltyCardResponse;
import com.callezo.couponz.network.response.PromoActionResponse;
import com.callezo.couponz.network.response.ReviewResponse;
import com.callezo.couponz.network.response.SenderResponse;
import com.callezo.couponz.network.response.StoreCreditResponse;
import com.callezo.couponz.network.response.StoreInfoResponse;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.main.tellafriend.ReferralEntity;
import com.callezo.couponz.ui.main.tellafriend.StoreInfoAdapter;
import com.callezo.couponz.ui.reviews.FilterEntity;
import com.callezo.couponz.ui.shared.model.Message;
import com.callezo.couponz.ui.shared.model.Profile;
import com.callezo.couponz.ui.shared.model.PurchaseTransaction;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedOutput;

public class EpoxyApi{

    /**
     * The only public path constant; statisticErrors posts error reports to it, relative to
     * API_PATH like the private paths below.
     */
    public static final String STATISTIC_ERRORS = "/statistics/statistic_errors";
    private static final String API_VERSION = "/api/v1";
        /**
         * Read once when the class loads. The system property "couponz.api.path" replaces the
         * whole string, so an override must carry its own version prefix; without the property the
         * default host plus API_VERSION is used.
         */
        private static final String API_PATH = System.getProperty("couponz.api.path", "https://api.service.example" + API_VERSION);

    private static final String ASSIGN_COUPON = "/messages/assign_coupon";
    private static final String CHANGE_PASSWORD = "/users/change_password";
    private static final String CHECK_PASSWORD = "/users/check_password";
    private static final String CATEGORIES = "/categories";
    private static final String CREATE_REVIEW = "/reviews";
    private static final String CREATE_REVIEW_FOR_OWN_STORY = "/reviews/company_via_review";
    private static final String CREDIT_GIFT_CARD = "/stores/{id}/gift_cards/credit";
    private static final String CREDIT_STORE_CREDIT = "/stores/{id}/store_credits/credit";
    private static final String END_USER_URL = "/end_user";
    /**
     * Shared by forgotPassword, which POSTs to it, and recoverPassword, which PUTs to it; only the
     * HTTP method tells the two requests apart.
     */
    private static final String FORGOT_PASSWORD_URL = "/users/forgot_password.json";
    private static final String GET_CREDITS = "/stores/{id}/store_credits";
    private static final String GET_GIFT_CARDS = "/gift_cards/index_single_store";
    private static final String GIFT_CARDS = "/gift_cards";
    private static final String INVITE_USER = "/stores/invite_user";
    private static final String LIST_STORES_IN_BOUNDS = "/stores/index_in_bounds";
    private static final String LIST_STORES_IN_RADIUS = "/stores/index_radius";
    private static final String LOGOUT = "/users/log_out";
    private static final String LOYALTY_CARDS = "/loyalty_cards";
    private static final String MESSAGE = "/messages/{id}";
    private static final String MESSAGES = "/messages";
    private static final String NEAREST_STORES = "/stores/index_home";
    private static final String PROMO_ACTION = "/stores/promo_action";
    /**
     * {card_type} is filled from the style argument of changeCard, so a style of "abc" posts to
     * "/abc/activity".
     */
    private static final String PUNCH_CARD = "/{card_type}/activity";
    private static final String PUNCH_MEMBERSHIP_PREPAID_CARD = "/{card_type}/activity_progress";
    private static final String PURCHASED_GIFT_CARDS = "/gift_cards/purchased_gift_card";
    private static final String RECOVER_PASSWORD_URL = "/users/forgot_password.json";
    private static final String REDEEM_COUPON = "/messages/redeem_coupon";
    private static final String REGISTER_FACEBOOK_URL = "/users/create_facebook";
    private static final String REGISTER_TWITTER_URL = "/users/create_twitter";
    private static final String REGISTER_URL = "/users.json";
    private static final String REMOVE_AVATAR = "/users/{id}/remove_avatar";
    private static final String RETURN_CONFIRM = "/users/{id}/return_confirmation";
    private static final String REWARD_CARD = "/{card_type}/reward";
    private static final String SELECT_LOCATION = "/stores/select_location";
    private static final String STORE_INFO = "/stores/{id}";
    private static final String UNREAD_AMOUNT = "/messages/unread_amount";
    private static final String UNREAD_MONEY = "/messages/count_money_read";
    private static final String UNREAD_REVIEWS = "/reviews/reviews_counter";
    private static final String UPDATE_USER_INFO = "/users/{id}";
    private static final String WALLET_LOYALTY_CARD = "/stores/wallet_loyalty_card";
    private static final String WALLET_STORE_BALANCE = "/stores/wallet_store_balances";
    private static final String LOGIN_URL = "/users/sign_in";
    private static final String CITIES = "/stores/cities";

    /**
     * Null until the constructor runs; every static request method dereferences it, so calling one
     * before any EpoxyApi exists throws NullPointerException.
     */
    private static RestAdapter epoxyRestAdapter;
    /**
     * One converter instance shared by every adapter built here, so all request and response
     * bodies use the same date format.
     */
    private static Gson gson;

    static
    {
        // Applies to every Date field Gson reads or writes in bodies; a server date string that
        // does not match this pattern fails parsing and reaches the callback as a failure.
        gson = new GsonBuilder()
                .setDateFormat("MMMM dd, yyyy HH:mm:ss aaa")
                .create();
    }

    /**
     * Builds the shared adapter from scratch each time. Only the Context is kept, and only inside
     * the error handler, so the adapter lives as long as the static field holds it.
     */
    public EpoxyApi(Context context){

        // Read and connect timeouts of 40 seconds each; a server that stays silent longer than
        // that ends the call in the callback's failure method.
        final OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(40, TimeUnit.SECONDS);
        client.setConnectTimeout(40, TimeUnit.SECONDS);
        // Every failing call passes through this handler before the callback sees the error, so
        // what failure receives depends on it.
        final EpoxyErrorHandler errorHandler = new EpoxyErrorHandler(context);
        RequestInterceptor token = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The token is read on each request, not when the adapter is built, so a token
                // saved after login or cleared at logout takes effect on the next call without
                // rebuilding. When no token is stored the header is left out and the call goes
                // unauthenticated.
                String token = PreferencesHelper.restoreUserToken();
                if (token != null) {
                    request.addHeader("Api-token", token);
                }
                // Added to every request, with or without a token.
                request.addHeader("platform", "android");
            }
        };
        // BASIC logging prints each request's method and URL and the response status and time,
        // without headers or bodies.
        epoxyRestAdapter = new RestAdapter.Builder()
                .setEndpoint(API_PATH)
                .setClient(new OkClient(client))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setConverter(new GsonConverter(gson))
                .setRequestInterceptor(token)
                .setErrorHandler(errorHandler)
                .build();

    }

    /**
     * Shorter form for plain email sign-up: nulls and a gender of -1 make the full overload send
     * only email, password and the device.
     */
    public static void registerUser(final String mail,
                                    final String passw, Callback<UserInfoResponse> tokenResponse,
                                    DeviceEntity device) {
        registerUser(mail, passw, null, null, null, null, -1, tokenResponse, device);
    }

    /**
     * Builds the "user" map step by step, adding each optional field only when it has a value,
     * then wraps it with the device in a RegistrationObject for POST /users.json.
     */
    public static void registerUser(final String mail,
                                    final String passw, final String firstName, final String lastName,
                                    final String zipCode, final Calendar birthDate, final int gender,
                                    Callback<UserInfoResponse> tokenResponse, DeviceEntity deviceEntity) {
        AuthorizationRequests register = epoxyRestAdapter.create(AuthorizationRequests.class);
        Map<String, String> params = new HashMap<>();
        params.put("email", mail.toLowerCase());
        params.put("password", passw);
        // Empty strings count as missing, so a zip of "" is left out just like null.
        if (zipCode != null && !zipCode.isEmpty())
            params.put("zip", zipCode);
        if (firstName != null && !firstName.isEmpty())
            params.put("first_name", firstName);
        if (lastName != null && !lastName.isEmpty())
            params.put("last_name", lastName);
        // -1 is the sentinel for "no gender", so 0 and 1 are sent while -1 is omitted.
        if (gender != -1)
            params.put("gender", String.valueOf(gender));
        // Sent as whole seconds since the epoch: a Calendar at 1,000,000,000,000 ms becomes
        // "1000000000".
        if (birthDate != null)
            params.put("birth_date", String.valueOf(birthDate.getTimeInMillis() / 1000));
        // Gson turns this into {"user":{...},"device":{...}}; the fields of the body class become
        // the JSON keys.
        register.registerUser(new RegistrationObject(params, deviceEntity), tokenResponse);
    }

    /**
     * A null access token leaves the user map empty, so the body carries only the device.
     */
    public static void registerFacebookUser(final String accessToken, Callback<UserInfoResponse> tokenResponse,
                                                           DeviceEntity deviceEntity) {
        AuthorizationRequests register = epoxyRestAdapter.create(AuthorizationRequests.class);
        Map<String, String> params = new HashMap<>();
        if (accessToken != null)
            params.put("access_token", accessToken);
        register.registerFacebookUser(new RegistrationObject(params, deviceEntity), tokenResponse);
    }

    public static void registerTwitterUser(final String accessToken, final String secretToken, Callback<UserInfoResponse> tokenResponse,
                                           DeviceEntity deviceEntity) {
        AuthorizationRequests register = epoxyRestAdapter.create(AuthorizationRequests.class);
        Map<String, String> params = new HashMap<>();
        // Both tokens are added together and only when the access token is present; a null access
        // token sends an empty user map.
        if (accessToken != null) {
            params.put("access_token", accessToken);
            params.put("secret_token", secretToken);
        }
        register.registerTwitterUser(new RegistrationObject(params, deviceEntity), tokenResponse);
    }

    /**
     * Only the username is lowercased; the password goes out exactly as given inside a LoginObject
     * for POST /users/sign_in.
     */
    public static void login(String username, String password, Callback<UserInfoResponse> login, DeviceEntity deviceEntity) {
        AuthorizationRequests auth = epoxyRestAdapter.create(AuthorizationRequests.class);
        auth.login(new LoginObject(username.toLowerCase(), password, deviceEntity), login);
    }

    // the page size is always sent as "500", per_page is not used
    public static void listStoresInRadius(int page, String per_page, String category, double lat, double lng, Callback<ArrayList<StoreInfoResponse>> listStoresInRadius) {
        // The page number becomes paginate[page], and category, lat and lng are sent as plain
        // query values.
        StoreRequests store = epoxyRestAdapter.create(StoreRequests.class);
        store.listStoresInRadius(page, "500", category, lat, lng, listStoresInRadius);
    }

    public static void getNearestStores(double lat, double lng, Callback<ArrayList<StoreInfoResponse>> nearestStores) {
        StoreRequests store = epoxyRestAdapter.create(StoreRequests.class);
        // Coordinates go out as lat and lng query values on GET /stores/index_home.
        store.getNearestStores(lat, lng, nearestStores);
    }

    public static void getPromoAction(double lat, double lng, Callback<PromoActionResponse> getPromoAction) {
        StoreRequests store = epoxyRestAdapter.create(StoreRequests.class);
        // Same lat and lng query shape as getNearestStores, against the promo-action endpoint.
        store.getPromoAction(lat, lng, getPromoAction);
    }

    public static void getStoreInfo(int id, Callback<StoreInfoResponse> storeInfo) {
        StoreRequests store = epoxyRestAdapter.create(StoreRequests.class);
        // Both referral query values are null, and Retrofit 1 leaves null @Query values out of the
        // URL, so this is a plain GET /stores/{id}.
        store.getStoreInfo(id, null, null, storeInfo);
    }

    public static void getStoreInfoWithReferral(int id, Callback<StoreInfoResponse> storeInfo, ReferralEntity referralEntity) {
        StoreRequests store = epoxyRestAdapter.create(StoreRequests.class);
        // referralEntity must be non-null; its store_id and sender fill store_referral[store_id]
        // and store_referral[sender_id] on the same GET /stores/{id}.
        store.getStoreInfo(id, referralEntity.store_id, referralEntity.sender, storeInfo);
    }

    public static void getCities(Callback<CitiesResponse> cities) {
        StoreRequests store = epoxyRestAdapter.create(StoreRequests.class);
        // GET /stores/cities with no parameters; the body is parsed into one CitiesResponse.
        store.getCities(cities);
    }

    public static void getLoyaltyCards(int id, Callback<ArrayList<LoyaltyCardResponse>> loyaltyCardsResponseCallback) {
        LoyaltyCardsRequests loyaltyCardsRequests = epoxyRestAdapter.create(LoyaltyCardsRequests.class);
        // The store id travels as the store_id query value, not as a path segment.
        loyaltyCardsRequests.getLoyaltyCards(id, loyaltyCardsResponseCallback);
    }

    public static void loginWithFacebook(String accessToken, Callback<UserInfoResponse> response, DeviceEntity deviceEntity) {
        // Logging in with a Facebook token sends exactly the same request as registering with it.
        registerFacebookUser(accessToken, response, deviceEntity);
    }

    public static void getStoreCredits(int id, Callback<ArrayList<StoreCreditResponse>> storeCreditResponseCallback) {
        StoreBalanceRequests storeBalanceRequests = epoxyRestAdapter.create(StoreBalanceRequests.class);
        // The store id fills {id} in /stores/{id}/store_credits.
        storeBalanceRequests.getStoreCredits(id, storeCreditResponseCallback);
    }

    public static void getStoreGiftCards(int id, Callback<ArrayList<StoreCreditResponse>> giftCardResponseCallback) {
        StoreBalanceRequests storeBalanceRequests = epoxyRestAdapter.create(StoreBalanceRequests.class);
        // Unlike getStoreCredits, the store id is a store_id query value on
        // /gift_cards/index_single_store, and the result uses the same StoreCreditResponse list
        // type.
        storeBalanceRequests.getStoreGiftCards(id, giftCardResponseCallback);
    }

    public static void loginWithTwitter(String accessToken, String secretToken, Callback<UserInfoResponse> response, DeviceEntity deviceEntity) {
        // Like loginWithFacebook, this sends the Twitter registration request unchanged.
        registerTwitterUser(accessToken, secretToken, response, deviceEntity);
    }

    public static void forgotPassword(String email, Callback<JSONObject> response) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        Map<String, String> params = new HashMap<>();
        // Lowercased like registration and login, so a reset request finds the address in the form
        // it was stored; a null email throws NullPointerException.
        params.put("email", email.toLowerCase());
        userRequests.forgotPassword(params, response);
        Log.d("","");
    }

    public static void checkPassword(String password, Callback<Void> response) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        Map<String, String> params = new HashMap<>();
        // The body is {"password": ...}; with a Void callback only whether success or failure
        // fires matters.
        params.put("password", password);
        userRequests.checkPassword(params, response);
    }

    public static void changePassword(String password, Callback<Void> response) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        Map<String, String> params = new HashMap<>();
        // Unlike checkPassword the key is new_password; the current password is not part of this
        // body.
        params.put("new_password", password);
        userRequests.changePassword(params, response);
    }

    public static void logout(Callback<Void> response) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        // A bare GET; which session it ends is carried only by the token header the interceptor
        // adds.
        userRequests.logout(response);
    }

     /**
      * Fire-and-forget: the callback ignores both outcomes, so the caller is never told whether
      * the report reached the server.
      */
     public static void statisticErrors(EpoxyException.StatisticErrors e) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        userRequests.statisticErrors(e, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                Log.d("","");
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("","");
            }
        });
    }

    public static void recoverPassword(String password, String secretToken, Callback<Void> response) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        Map<String, String> params = new HashMap<>();
        params.put("new_password", password);
        // Both the new password and the reset token sent by the server are required; the body is
        // {"new_password":...,"password_reset_token":...}, sent with PUT.
        params.put("password_reset_token", secretToken);
        userRequests.recoverPassword(params, response);
    }

    public static void reconfirmEmail(int id, Callback<Void> response) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        // GET /users/{id}/return_confirmation with the id in the path and no body.
        userRequests.reconfirmEmail(id, response);
    }

    public static void requestProfile(Callback<Profile> profileCallback) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        // GET /end_user; who the profile belongs to is determined by the token header, since no id
        // is sent.
        userRequests.getProfile(profileCallback);
    }

    /**
     * Only store_id is always sent; every other field is added only when it is set, so a gift card
     * without sender, message or date carries just the fields it has.
     */
    public static void createGiftCard(String recipient, String name, int storeId, double amount, String token, String senderEmail, String message, long date,
                                      Callback<GiftCardResponse> giftCardResponseCallback) {
        Map<String, String> params = new HashMap<>();
        if (recipient != null)
            params.put("email", recipient.toLowerCase());
        if (name != null)
            params.put("name", name);
        params.put("store_id", String.valueOf(storeId));
        // A start date of 0 or below is left out, and a positive value is sent as given, with no
        // division by 1000 as is done for birth dates.
        if (date > 0)
            params.put("start_date", String.valueOf(date));
        if (token != null)
            params.put("card_token", token);
        // Non-positive amounts are left out; a positive double is sent through String.valueOf, so
        // 25 becomes "25.0".
        if (amount > 0)
            params.put("amount", String.valueOf(amount));
        if (senderEmail != null)
            params.put("email_sender", senderEmail);
        if (message != null)
            params.put("message", message);
        GiftCardRequests giftCardRequests = epoxyRestAdapter.create(GiftCardRequests.class);
        giftCardRequests.createGiftCard(params, giftCardResponseCallback);
    }

    public static void getPurchasedCards(Callback<ArrayList<PurchaseTransaction>> purchaseTransactionCallback) {
        GiftCardRequests giftCardRequests = epoxyRestAdapter.create(GiftCardRequests.class);
        // GET /gift_cards/purchased_gift_card with no parameters.
        giftCardRequests.getPurchasedCards(purchaseTransactionCallback);
    }

    public static void updateProfile(int id, String mail, String passw, String firstName, String lastName,
                                     int gender, String zipCode, Calendar birthDate,
                                     Callback<UserInfoResponse> callback) {
        // Delegates with a null avatar, so the full overload takes the JSON-body branch.
        updateProfile(id, null, mail, passw, firstName, lastName, gender, zipCode, birthDate, callback);
    }

    public static void validateProfile(int id, Callback<UserInfoResponse> callback){
        // With every field null and gender -1 the User stays empty, so this sends PUT /users/{id}
        // with the body {"user":{}}.
        updateProfile(id, null, null,null, null, null, -1 , null, null, callback);
    }

    /**
     * Posts a scanned code and sum to either the store-credit or the gift-card credit endpoint of
     * store id, with the same body for both.
     */
    public static void creditAmount(int id, int messageId, String code, float value, Callback<ArrayList<StoreCreditResponse>> storeCreditResponseCallback,
                                    boolean isCredit) {
        StoreBalanceRequests storeBalanceRequests = epoxyRestAdapter.create(StoreBalanceRequests.class);
        Map<String, String> params = new HashMap<>();
        params.put("scan_code", code);
        // The float goes through String.valueOf, so 12.5f is sent as "12.5".
        params.put("sum", String.valueOf(value));
        // A messageId of 0 means "no message" and leaves message_id out of the body.
        if (messageId != 0)
            params.put("message_id", String.valueOf(messageId));
        // isCredit picks /stores/{id}/store_credits/credit; false picks
        // /stores/{id}/gift_cards/credit.
        if (isCredit)
            storeBalanceRequests.creditStoreCredit(id, params, storeCreditResponseCallback);
        else
            storeBalanceRequests.creditGiftCard(id, params, storeCreditResponseCallback);
    }

    /**
     * Sends a profile update in one of two shapes: a JSON body when there is no avatar, or a
     * multipart form carrying the image stream and the same fields as parts.
     */
    public static void updateProfile(int id, InputStream avatar, String mail, String passw, String firstName, String lastName,
                                     int gender, String zipCode, Calendar birthDate,
                                     Callback<UserInfoResponse> callback){
        UserRequests register = epoxyRestAdapter.create(UserRequests.class);
        // Only the fields set below end up in the JSON, because Gson leaves out null fields by
        // default.
        User user = new User();
        HashMap<String, User> params = new HashMap<>();
        if (mail != null)
            user.email = mail.toLowerCase();
        if (firstName != null)
            user.first_name = firstName;
        if (lastName != null)
            user.last_name = lastName;
        if (zipCode != null)
            user.zip = zipCode;
        // -1 stands for "no gender", the same sentinel the registration code uses.
        if (gender != -1)
            user.gender = String.valueOf(gender);
        TypedStream typedAvatar = null;
        if (avatar != null)
            typedAvatar = new TypedStream(avatar);
        // Seconds since the epoch, matching registration: 1,000,000,000,000 ms becomes
        // "1000000000".
        if (birthDate != null)
            user.birth_date = String.valueOf(birthDate.getTimeInMillis() / 1000);

        // No avatar sends PUT /users/{id} with {"user":{...}}; with an avatar the same fields go
        // as user[...] parts next to user[avatar], with gender -1 and a null birth date turned
        // into null parts.
        if (typedAvatar == null) {
            params.put("user", user);
            register.updateProfile(id, params, callback);
        } else
            register.updateProfilePhoto(
                    id,
                    typedAvatar,
                    mail,
                    firstName,
                    lastName,
                    gender == -1 ? null : String.valueOf(gender),
                    zipCode,
                    birthDate == null ? null : String.valueOf(birthDate.getTimeInMillis() / 1000),
                    callback);
    }

    public static void removeAvatar(int id, Callback<UserInfoResponse> infoResponseCallback) {
        UserRequests userRequests = epoxyRestAdapter.create(UserRequests.class);
        // An empty map serializes to "{}", so the PUT still carries a JSON body.
        userRequests.removeAvatar(id, new HashMap<>(), infoResponseCallback);
    }

    /**
     * Chooses one of three card endpoints under the style path segment. Punch with prepaid and a
     * non-empty rewardId goes to activity_progress; any other punch, or prepaid without punch,
     * goes to activity; neither flag goes to reward.
     */
    public static void changeCard(String style, String storeId, String cardId, LoyaltyCardResponse.ProgressItem progressItem,
                                  String scanCode, String rewardId, String checkNumber, Callback<LoyaltyCardResponse> callback, boolean isPunch, boolean isPrepaid) {
        LoyaltyCardsRequests requests = epoxyRestAdapter.create(LoyaltyCardsRequests.class);
        Map<String, String> params = new HashMap<>();
        if (progressItem != null) {
            // A progress id of -1 means the item has no server id yet, so progress_id is left out.
            if (progressItem.id != -1)
                params.put("progress_id", String.valueOf(progressItem.id));
            // The start date is sent in epoch seconds and only for punch cards, even when a
            // prepaid or reward request carries a progress item with a date.
            if(progressItem.calendarStartDate != null && isPunch)
                params.put("start_date", String.valueOf(progressItem.calendarStartDate.getTimeInMillis()/1000));
        }
        // store_id and scan_code are added on every route, whichever endpoint is chosen below.
        params.put("store_id", storeId);
        params.put("scan_code", scanCode);
        if (checkNumber != null && !checkNumber.isEmpty())
            params.put("check_number",checkNumber);
        // Reward requests get no loyalty_card_id; punch and prepaid requests do.
        if (isPunch || isPrepaid)
            params.put("loyalty_card_id", cardId);
        // Example: isPunch true, isPrepaid true and rewardId "3" send progress "3" to
        // /{style}/activity_progress; the same call with rewardId "" sends no progress and goes to
        // /{style}/activity.
        if (isPunch) {
            if (rewardId != null && !rewardId.isEmpty())
                params.put("progress", rewardId);
            if (isPrepaid && rewardId != null && !rewardId.isEmpty()) {
                requests.punchMembershipPrepaidCard(style, params, callback);
            } else {
                requests.punchCard(style, params, callback);
            }
        } else if(!isPrepaid)
           requests.rewardCard(style, params, callback);
        else
            requests.punchCard(style, params, callback);
    }

    /**
     * Body holds the lowercased email, the first name and the store id as text; a null email
     * throws NullPointerException before the request.
     */
    public static void inviteFriend(String email, String name, int id, Callback<SenderResponse> callback) {
        StoreRequests storeRequests = epoxyRestAdapter.create(StoreRequests.class);
        Map<String, String> params = new HashMap<>();
        params.put("email", email.toLowerCase());
        params.put("first_name", name);
        params.put("store_id", String.valueOf(id));
        storeRequests.inviteUser(params, callback);
    }

    public static void redeemCoupon(String scanCode, int couponId, String storeId, String companyId, Callback<String> callback) {
        MessagesRequest messagesRequest = epoxyRestAdapter.create(MessagesRequest.class);
        Map<String, String> params = new HashMap<>();
        params.put("scan_code", scanCode);

        // store_id wins when present; company_id is added only when storeId is null, whether
        // companyId holds a value or not.
        if (storeId != null)
            params.put("store_id", storeId);
        else
            params.put("company_id", companyId);

        // The coupon id is sent as text under the plain "id" key.
        params.put("id", String.valueOf(couponId));
        messagesRequest.redeemCoupon(params, callback);
    }

    public static void assignCoupon(String couponId, Callback<Message> callback) {
        MessagesRequest messagesRequest = epoxyRestAdapter.create(MessagesRequest.class);
        Map<String, String> params = new HashMap<>();
        // The incoming couponId is sent under the scan_code key.
        params.put("scan_code", couponId);
        messagesRequest.assignCoupon(params, callback);
    }

    /**
     * store_id goes in the query string while image, rating and body are multipart parts; the
     * image is wrapped in a TypedStream only when one is given.
     */
    public static void createReview(int storeId, InputStream image, int rate, String message, Callback<ReviewResponse> callback) {
        ReviewsRequests requests = epoxyRestAdapter.create(ReviewsRequests.class);
        requests.createReview(storeId, image != null ? new TypedStream(image) : null, rate, String.valueOf(message), callback);
    }

    public static void createReviewForOwnStory(String title, String address, String city, String state, String zip, InputStream image, int rate, String message, Callback<ReviewResponse> callback) {
        ReviewsRequests requests = epoxyRestAdapter.create(ReviewsRequests.class);
        // The store's name, address, city, state and zip are query values, and the review content
        // is the same three parts createReview sends.
        requests.createReviewForOwnStory(title, address, city, state, zip, image != null ? new TypedStream(image) : null, rate, String.valueOf(message), callback);
    }

    /**
     * Single GET /reviews behind three public selectors, each setting one of storeId, userId or
     * storeIds and leaving the rest null. filterEntity must be non-null, since its request params
     * are added as boolean query values.
     */
    private static void getReviews(String storeId, String userId, List<String> storeIds, int page, String numberPage, FilterEntity filterEntity, Callback<ArrayList<ReviewResponse>> callback) {
        ReviewsRequests requests = epoxyRestAdapter.create(ReviewsRequests.class);
        requests.getReviews(storeId, userId, storeIds, page, numberPage, filterEntity.getRequestParams(), callback);
    }

    public static void getReviewsByStore(String id, int page, String numberPage, FilterEntity filterEntity, Callback<ArrayList<ReviewResponse>> callback) {
        // Selects reviews of one store through store_id.
        getReviews(id, null, null, page, numberPage, filterEntity, callback);
    }

    public static void getReviewsByUser(String id, int page, String numberPage, FilterEntity filterEntity, Callback<ArrayList<ReviewResponse>> callback) {
        // Selects reviews written by one user through user_id.
        getReviews(null, id, null, page, numberPage, filterEntity, callback);
    }

    public static void getReviewsByStores(String[] ids, int page, String numberPage, FilterEntity filterEntity, Callback<ArrayList<ReviewResponse>> callback) {
        // ids must be non-null; the list becomes a repeated store_ids[] query, so {"1","2"} gives
        // store_ids[]=1&store_ids[]=2.
        getReviews(null, null, Arrays.asList(ids), page, numberPage, filterEntity, callback);
    }

    public static void getMessages(int page, String numberPage, Callback<ArrayList<Message>> callback) {
        MessagesRequest messagesRequest = epoxyRestAdapter.create(MessagesRequest.class);
        // Pagination uses the same paginate[page] and paginate[per_page] keys as store and review
        // listings.
        messagesRequest.getMessages(page, numberPage, callback);
    }

    public static void getMessage(int id, Callback<Message> callback) {
        MessagesRequest messagesRequest = epoxyRestAdapter.create(MessagesRequest.class);
        // The message id fills {id} in /messages/{id}.
        messagesRequest.getMessage(id, callback);
    }

    public static void getWalletLoyaltyCard(Callback<ArrayList<StoreInfoResponse>> callback) {
        WalletRequest walletRequest = epoxyRestAdapter.create(WalletRequest.class);
        // GET /stores/wallet_loyalty_card; results use the store list type, not a card type.
        walletRequest.getLoyaltyCard(callback);
    }

    public static void getWalletStoreBalance(Callback<ArrayList<StoreInfoResponse>> callback) {
        WalletRequest walletRequest = epoxyRestAdapter.create(WalletRequest.class);
        // GET /stores/wallet_store_balances, parsed into the same store list type.
        walletRequest.getStoreBalance(callback);
    }

    public static void getUnreadCount(final Callback<String> callback) {
        WalletRequest walletRequest = epoxyRestAdapter.create(WalletRequest.class);
        // Hits /messages/count_money_read and hands the body to the callback as a String.
        walletRequest.getUnreadCount(callback);
    }

    public static void getUnreadReviewsCount(final Callback<String> callback, double lat, double lng) {
        ReviewsRequests reviewsRequests = epoxyRestAdapter.create(ReviewsRequests.class);
        // Unlike the other counters, this one sends lat and lng as query values.
        reviewsRequests.getUnreadCount(lat, lng, callback);
    }

    public static void getUnreadMessageCount(final Callback<String> callback) {
        MessagesRequest messagesRequest = epoxyRestAdapter.create(MessagesRequest.class);
        // GET /messages/unread_amount, with the count delivered as a String.
        messagesRequest.getUnreadCount(callback);
    }

    /**
     * Body of the JSON profile update; field names are the JSON keys, and Gson serializes the
     * private fields as well as the public ones.
     */
    private static class User {
        private String last_name, birth_date;
        public String email, first_name, gender, zip;

    }

    /**
     * Sign-up and sign-in endpoints; each takes a Gson-serialized body object and reports through
     * a UserInfoResponse callback.
     */
    private interface AuthorizationRequests {

        @POST(REGISTER_URL)
        void registerUser(@Body RegistrationObject baseStringEncoder, Callback<UserInfoResponse> responseStringCallback);

        @POST(REGISTER_FACEBOOK_URL)
        void registerFacebookUser(@Body RegistrationObject baseStringEncoder, Callback<UserInfoResponse> responseStringCallback);

        @POST(REGISTER_TWITTER_URL)
        void registerTwitterUser(@Body RegistrationObject baseStringEncoder, Callback<UserInfoResponse> responseStringCallback);

        @POST(LOGIN_URL)
        void login(@Body LoginObject loginObject, Callback<UserInfoResponse> responseCallback);
    }

    /**
     * Account endpoints. The two updateProfile overloads differ by parameters: the multipart one
     * with a photo part targets /end_user, the JSON one targets /users/{id}.
     */
    private interface UserRequests {
        @GET(LOGOUT)
        void logout(Callback<Void> response);

        @GET(END_USER_URL)
        void getProfile(Callback<Profile> stringCallback);

        @POST(FORGOT_PASSWORD_URL)
        void forgotPassword(@Body Map params, Callback<JSONObject> response);

        @POST(CHECK_PASSWORD)
        void checkPassword(@Body Map params, Callback<Void> response);

        @POST(CHANGE_PASSWORD)
        void changePassword(@Body Map params, Callback<Void> response);

        @PUT(FORGOT_PASSWORD_URL)
        void recoverPassword(@Body Map params, Callback<Void> response);

        @Multipart
        @PUT(END_USER_URL)
        void updateProfile(@Part("photo") TypedOutput avatar, @PartMap Map<String, String> params, Callback<Void> response);

        /**
         * Part names such as user[email] give the form the same nested shape as the JSON update,
         * with user[avatar] carrying the image stream.
         */
        @Multipart
        @PUT(UPDATE_USER_INFO)
        void updateProfilePhoto(@Path("id") int id,
                                @Part("user[avatar]") TypedOutput type ,
                                @Part("user[email]") String mail ,
                                @Part("user[first_name]") String firstName ,
                                @Part("user[last_name]") String lastName ,
                                @Part("user[gender]") String gender ,
                                @Part("user[zip]") String zipCode ,
                                @Part("user[birth_date]")String birthDate,
                                Callback<UserInfoResponse> infoResponseCallback);

        /**
         * The map's single "user" key wraps the User, giving {"user":{...}}.
         */
        @PUT(UPDATE_USER_INFO)
        void updateProfile(@Path("id") int id,
                           @Body HashMap<String, User> requestUser,
                           Callback<UserInfoResponse> infoResponseCallback);

        @GET(RETURN_CONFIRM)
        void reconfirmEmail(@Path("id") int id, Callback<Void> response);

        /**
         * PUT with an explicit body, which removeAvatar fills with an empty map.
         */
        @PUT(REMOVE_AVATAR)
        void removeAvatar(@Path("id") int id, @Body Map body, Callback<UserInfoResponse> infoResponseCallback);

        @POST(STATISTIC_ERRORS)
        void statisticErrors(@Body EpoxyException.StatisticErrors e,Callback<Void> response);
    }

    /**
     * Store lookups and invitations; location-based calls take separate lat and lng query values.
     */
    private interface StoreRequests {
        @GET(NEAREST_STORES)
        void getNearestStores(@Query("lat") double lat, @Query("lng") double lng, Callback<ArrayList<StoreInfoResponse>> storeInfoResponseCallback);

        @GET(PROMO_ACTION)
        void getPromoAction(@Query("lat") double lat, @Query("lng") double lng, Callback<PromoActionResponse> promoActionResponseCallback);

        @GET(CATEGORIES)
        void getCategories(Callback<ArrayList<CategoriesResponse>> categories);

        @GET(SELECT_LOCATION)
        void selectLocation(Callback<HashMap<String, ArrayList<StoreInfoAdapter>>> infoResponseCallback);

        /**
         * Bracketed query names such as paginate[page] are sent as written, producing nested-style
         * query keys.
         */
        @GET(LIST_STORES_IN_RADIUS)
        void listStoresInRadius(@Query("paginate[page]") int page,
                                @Query("paginate[per_page]") String per_page,
                                @Query("category") String category,
                                @Query("lat") double lat,
                                @Query("lng") double lng,
                                Callback<ArrayList<StoreInfoResponse>> listStoresInRadiusResponseCallback);

        /**
         * Describes a map area by its two corner points, top and bottom, each as lat and lng.
         */
        @GET(LIST_STORES_IN_BOUNDS)
        void listStoresInBounds(@Query("paginate[page]") int page,
                                @Query("paginate[per_page]") String per_page,
                                @Query("category_id") String category,
                                @Query("top[lat]") double top_lat,
                                @Query("top[lng]") double top_lng,
                                @Query("bottom[lat]") double bottom_lat,
                                @Query("bottom[lng]") double bottom_lng,
                                Callback<ArrayList<StoreInfoResponse>> listStoresInBoundsResponseCallback);

        /**
         * Both referral values are optional query values; getStoreInfo passes null for them.
         */
        @GET(STORE_INFO)
        void getStoreInfo(@Path("id") int id,
                          @Query("store_referral[store_id]") String referral_star_id,
                          @Query("store_referral[sender_id]") String referral_sender_id,
                          Callback<StoreInfoResponse> storeInfoResponseCallback);

        @GET(CITIES)
        void getCities(Callback<CitiesResponse> responseCallback);

        @POST(INVITE_USER)
        void inviteUser(@Body Map params, Callback<SenderResponse> senderResponseCallback);
    }

    /**
     * Review counting, creation and listing; creation is multipart so an image can go with the
     * rating and text.
     */
    private interface ReviewsRequests {
        @GET(UNREAD_REVIEWS)
        void getUnreadCount(@Query("lat") double lat, @Query("lng") double lng,
                            Callback<String> unreadCount);
        @Multipart
        @POST(CREATE_REVIEW)
        void createReview(@Query("store_id") int storeId,
                          @Part("review[image]") TypedOutput type,
                          @Part("review[rating]") int rate,
                          @Part("review[body]") String message,
                          Callback<ReviewResponse> callback);
        @Multipart
        @POST(CREATE_REVIEW_FOR_OWN_STORY)
        void createReviewForOwnStory(@Query("name") String title,
                                     @Query("address") String address,
                                     @Query("city") String city,
                                     @Query("state") String state,
                                     @Query("zip") String zip,
                                     @Part("review[image]") TypedOutput type,
                                     @Part("review[rating]") int rate,
                                     @Part("review[body]") String message,
                                     Callback<ReviewResponse> callback);

        /**
         * Reuses the review-creation path with GET for listing; filterParams adds one boolean
         * query value per map entry.
         */
        @GET(CREATE_REVIEW)
        void getReviews(@Query("store_id") String storeId,
                        @Query("user_id") String userId,
                        @Query("store_ids[]") List<String> storeIds,
                        @Query("paginate[page]") int page,
                        @Query("paginate[per_page]") String perPage,
                        @QueryMap Map<String, Boolean> filterParams,
                        Callback<ArrayList<ReviewResponse>> callback);
    }

    /**
     * Message inbox and coupon endpoints; redeeming delivers its result as a String.
     */
    private interface MessagesRequest {
        @GET(UNREAD_AMOUNT)
        void getUnreadCount(Callback<String> unreadCount);

        @POST(REDEEM_COUPON)
        void redeemCoupon(@Body Map params, Callback<String> callback);

        @POST(ASSIGN_COUPON)
        void assignCoupon(@Body Map params, Callback<Message> callback);

        @GET(MESSAGES)
        void getMessages(@Query("paginate[page]") int page,
                         @Query("paginate[per_page]") String numberPage,
                         Callback<ArrayList<Message>> callback);
        @GET(MESSAGE)
        void getMessage(@Path("id") int id, Callback<Message> callback);
    }

    /**
     * Wallet views; getUnreadCount here targets the money counter, not the message counter of the
     * same name in MessagesRequest.
     */
    private interface WalletRequest {
        @GET(UNREAD_MONEY)
        void getUnreadCount(Callback<String> unreadCount);

        @GET(WALLET_LOYALTY_CARD)
        void getLoyaltyCard(Callback<ArrayList<StoreInfoResponse>> storeInfoResponseCallback);

        @GET(WALLET_STORE_BALANCE)
        void getStoreBalance(Callback<ArrayList<StoreInfoResponse>> storeInfoResponseCallback);
    }

    /**
     * Gift card purchase and the list of purchases already made.
     */
    private interface GiftCardRequests {
        @POST(GIFT_CARDS)
        void createGiftCard(@Body Map params, Callback<GiftCardResponse> giftCardResponseCallback);

        @GET(PURCHASED_GIFT_CARDS)
        void getPurchasedCards(Callback<ArrayList<PurchaseTransaction>> purchaseTransactionCallback);
    }

    /**
     * Per-store balances; credits are addressed by a store path segment, gift card lists by a
     * store_id query value.
     */
    private interface StoreBalanceRequests {
        @GET(GET_CREDITS)
        void getStoreCredits(@Path("id") int id, Callback<ArrayList<StoreCreditResponse>> storeCreditResponseCallback);

        @POST(CREDIT_GIFT_CARD)
        void creditGiftCard(@Path("id") int id, @Body Map params, Callback<ArrayList<StoreCreditResponse>> storeCreditResponseCallback);

        @GET(GET_GIFT_CARDS)
        void getStoreGiftCards(@Query("store_id")int id, Callback<ArrayList<StoreCreditResponse>> storeCreditResponseCallback);

        @POST(CREDIT_STORE_CREDIT)
        void creditStoreCredit(@Path("id") int id, @Body Map params, Callback<ArrayList<StoreCreditResponse>> storeCreditResponseCallback);
    }

    /**
     * The three POST endpoints share a Map body and differ only in the suffix after {card_type},
     * which changeCard picks.
     */
    private interface LoyaltyCardsRequests {
        @GET(LOYALTY_CARDS)
        void getLoyaltyCards(@Query("store_id") int id, Callback<ArrayList<LoyaltyCardResponse>> loyaltyCardsResponseCallback);
        @POST(REWARD_CARD)
        void rewardCard(@Path("card_type") String style, @Body Map params,
                        Callback<LoyaltyCardResponse> loyaltyCardResponseCallback);
        @POST(PUNCH_CARD)
        void punchCard(@Path("card_type") String style, @Body Map params,
                       Callback<LoyaltyCardResponse> loyaltyCardResponseCallback);
        @POST(PUNCH_MEMBERSHIP_PREPAID_CARD)
        void punchMembershipPrepaidCard(@Path("card_type") String style,
                                        @Body Map params,
                                        Callback<LoyaltyCardResponse> loyaltyCardResponseCallback);
    }

    /**
     * Registration body: fields become the JSON keys user, store_referral and device.
     */
    private static class RegistrationObject {
        public Map<String, String> user = new HashMap<>();
        /**
         * Always null here, and Gson leaves null fields out by default, so no store_referral key
         * is sent.
         */
        public Map<String, String> store_referral = null;
        private DeviceEntity device;

        private RegistrationObject(Map<String, String> user, DeviceEntity deviceEntity) {
            // Copies the entries into the field's own map, so later changes to the caller's map do
            // not reach the body; a null map throws NullPointerException.
            this.user.putAll(user);
            device = deviceEntity;
        }

    }

    /**
     * Login body serialized as {"email":...,"password":...,"device":...}; private fields are
     * included by Gson.
     */
    private static class LoginObject {
        public String email;
        private String password;
        private DeviceEntity device;

        private LoginObject(String email, String password, DeviceEntity device){
            this.email = email;
            this.password = password;
            this.device = device;
        }
    }
}
