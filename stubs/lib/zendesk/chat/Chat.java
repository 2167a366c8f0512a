/*
 * Stand-in for the Zendesk Chat SDK (not served by any registry reachable here): only the members the app calls.
 * It holds the chat's providers in memory; there is no chat service behind it.
 */
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private Providers providers;

    public void init(Context context, String accountKey) {
        providers = new Providers();
    }

    /** Null until {@link #init} ran, as the app's callers expect of the real SDK. */
    public Providers providers() {
        return providers;
    }
}
