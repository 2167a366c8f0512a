/*
 * Handles Firebase Cloud Messaging. Data messages that arrive while a user is signed in become
 * system notifications that open MainActivityNew. Refreshed push tokens are saved locally,
 * registered with Zendesk Chat, and sent to the backend for the stored user. onMessageReceived
 * extracts the type, message and id fields and passes them to sendNotification. onNewToken calls
 * saveToken and then sendTokenToServer. Both paths read login state and the user from
 * PreferencesHelper.
 */
package com.callezo.couponz.gmc_utills;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.callezo.couponz.R;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.network.DeviceEntity;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.ui.main.main_activity_new.MainActivityNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import zendesk.chat.Chat;
import zendesk.chat.PushNotificationsProvider;

public class MessageNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages that arrive while no user is authorized, or that have an empty data payload,
        // are dropped without a notification.
        if (PreferencesHelper.isUserAuthorized()) {
            if (remoteMessage.getData().size() > 0) {
                Map<String, String> dataReceived = remoteMessage.getData();
                // sender_id and badge are only logged and are not used further.
                String messageType = dataReceived.get("type");
                String messageContent = dataReceived.get("message");
                String senderId = dataReceived.get("sender_id");
                String badge = dataReceived.get("badge");
                String messageId = dataReceived.get("id");
                Timber.d("messageType    %s", messageType);
                Timber.d("messageContent %s", messageContent);
                Timber.d("senderId       %s", senderId);
                Timber.d("badge          %s", badge);
                Timber.d("messageId      %s", messageId);
                // The id field is both notification id and request code, so it must parse as an
                // int. A later message with the same id replaces the earlier notification.
                // Messages whose id is missing or does not parse are logged and dropped.
                int notificationId;
                try {
                    notificationId = Integer.parseInt(messageId);
                } catch (NumberFormatException e) {
                    Timber.w(e, "Invalid message id %s", messageId);
                    return;
                }
                sendNotification(messageType, messageContent, notificationId);
            }
        }
    }

    private void sendNotification(String messageType, String messageContent, int notificationId) {
        Intent intent = new Intent(this, MainActivityNew.class);
        // The action joins the type, the current time in milliseconds and the id, so every intent
        // differs. Intents that differ only in extras count as equal to PendingIntent, and a
        // distinct action keeps another notification's extras from being reused. For example, type
        // "x" at time t with id 7 gives action "x" + t + "7".
        intent.setAction(messageType + System.currentTimeMillis() + notificationId);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivityNew at the top is reused and
        // receives these extras through onNewIntent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final Bundle notificationData = new Bundle();
        notificationData.putString("message_type", messageType);
        notificationData.putInt("message_id", notificationId);
        intent.putExtras(notificationData);
        // notificationId is also the request code. FLAG_ONE_SHOT allows the intent to be sent only
        // once, and FLAG_IMMUTABLE prevents the receiver from changing its content.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notify_icon)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageContent)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setExtras(notificationData);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward. Recreating the channel with the
        // same id on each message keeps the importance and sound the user has already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        Timber.d("Refreshed Firebase token");
        saveToken(token);
        sendTokenToServer(token);
    }

    /**
     * The token is stored under QuickstartPreferences.TOKEN_TO_SERVER in the default shared
     * preferences, and apply writes it asynchronously.
     */
    private void saveToken(String token) {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putString(QuickstartPreferences.TOKEN_TO_SERVER, token).apply();
    }

    private void sendTokenToServer(String firebaseToken) {
        // When the provider is null, Zendesk registration is skipped and the backend update below
        // still runs.
        final PushNotificationsProvider provider =
                Chat.INSTANCE.providers().pushNotificationsProvider();
        if (provider != null) {
            provider.registerPushToken(firebaseToken);
        }
        // The backend is called only when the user is authorized, the stored user has a nonzero
        // id, and the auth token is non-empty. Otherwise the token is only saved locally and given
        // to Zendesk.
        if (PreferencesHelper.isUserAuthorized()) {
            final UserEntity user = PreferencesHelper.restoreUserEntity();
            if (user != null && 0 != user.getId()) {
                final String userToken = user.getToken();
                if (userToken != null && !userToken.isEmpty()) {
                    // Built from the pseudo-unique device id, the Firebase token and the app
                    // version name, and sent under the "device" key.
                    DeviceEntity deviceEntity = new DeviceEntity(Utils.getUniquePseudoID(), firebaseToken, Utils.getVersionName(this));
                    Map<String, Object> map = new HashMap<>();
                    map.put("device", deviceEntity);
                    // The request runs on the io scheduler and delivers to the main thread. The
                    // returned user is ignored, the map step passes data through unchanged, and
                    // failures are only logged, with no retry.
                    EpoxyApiService.getInstance().getAuthorizationApi().updatePushNotificationToken(user.getId().intValue(), map)
                            .map(data -> {
                                return data;
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<UserEntity>() {

                                @Override
                                public void onNext(UserEntity userEntity) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.e(e);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        }
    }
}
