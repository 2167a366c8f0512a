/* Stand-in for the Zendesk Chat SDK: keeps the push token it is given. */
package zendesk.chat;

public class PushNotificationsProvider {
    private String pushToken;

    public void registerPushToken(String token) {
        pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }
}
