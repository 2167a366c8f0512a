/* Stand-in for the Zendesk Chat SDK: the providers the app reaches through Chat.INSTANCE.providers(). */
package zendesk.chat;

public class Providers {
    private final PushNotificationsProvider push = new PushNotificationsProvider();
    private final ProfileProvider profile = new ProfileProvider();
    private final ChatProvider chat = new ChatProvider();

    public PushNotificationsProvider pushNotificationsProvider() {
        return push;
    }

    public ProfileProvider profileProvider() {
        return profile;
    }

    public ChatProvider chatProvider() {
        return chat;
    }
}
