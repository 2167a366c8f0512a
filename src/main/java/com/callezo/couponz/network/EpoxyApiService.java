/*
 * Builds the Retrofit setup behind all API interfaces: an OkHttp client with 60-second connect and
 * read timeouts, redirect following, and an interceptor that tags each request with a JSON content
 * type and the stored user token. Bodies are converted with Gson, and RxJava calls are wrapped so
 * their failures arrive as AppException values. The getters create API proxies from the static
 * retrofit, so a service must be constructed before any getter runs.
 */
package com.callezo.couponz.network;

import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.api.AuthorizationApi;
import com.callezo.couponz.network.api.CardsApi;
import com.callezo.couponz.network.api.CategoriesApi;
import com.callezo.couponz.network.api.MessagesApi;
import com.callezo.couponz.network.api.ReviewsApi;
import com.callezo.couponz.network.api.StoresApi;
import com.callezo.couponz.network.api.TransactionsApi;
import com.callezo.couponz.network.api.UserProfileApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EpoxyApiService {

    /**
     * Static and reassigned by every constructor call, so all getters use the client from the most
     * recently constructed service.
     */
    public static Retrofit retrofit;
    private static EpoxyApiService apiClient;

    /**
     * Read from the couponz.base.url system property, falling back to a fixed default; Retrofit
     * requires it to end in a slash for relative paths to resolve.
     */
    private static final String BASE_URL = System.getProperty("couponz.base.url", "https://api.service.example/api/v1/");
    private static final long TIME_OUT = 60L;

    public EpoxyApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder
                .addInterceptor(loggingInterceptor)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .addInterceptor(chain -> {
                    Request.Builder builderRequest = chain.request().newBuilder();
                    builderRequest.addHeader("Content-type", "Application/json");
                    // Read per request, so a token saved after login applies to later calls
                    // without rebuilding the client; when it is null the header is left off.
                    String token = PreferencesHelper.restoreUserToken();
                    if (token != null) {
                        builderRequest.addHeader("Api-token", token);
                    }
                    return chain.proceed(builderRequest.build());
                });

        OkHttpClient okHttpClient = builder.build();

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(new AppException()))
                .client(okHttpClient)
                .build();

    }

    /**
     * Returns apiClient when it is set, otherwise constructs a new service, which also replaces
     * the static retrofit.
     */
    public static EpoxyApiService getInstance() {
        if (apiClient == null) {
            return new EpoxyApiService();
        } else {
            return apiClient;
        }
    }

    public AuthorizationApi getAuthorizationApi() {
        return retrofit.create(AuthorizationApi.class);
    }

    public StoresApi getStoresApi() {
        return retrofit.create(StoresApi.class);
    }

    public ReviewsApi getReviewsApi() {
        return retrofit.create(ReviewsApi.class);
    }

    public CategoriesApi getCategoriesApi() {
        return retrofit.create(CategoriesApi.class);
    }

    public MessagesApi getMessagesApi() {
        return retrofit.create(MessagesApi.class);
    }

    public TransactionsApi getTransactionsApi() {
        return retrofit.create(TransactionsApi.class);
    }

    public CardsApi getCardsApi() {
        return retrofit.create(CardsApi.class);
    }

    public UserProfileApi getUserProfileApi() {
        return retrofit.create(UserProfileApi.class);
    }
}
