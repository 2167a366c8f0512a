/*
 * Stand-in for the Zendesk messaging screen (not served here): a plain screen that opens with the chat's
 * department and visitor shown; there is no chat service behind it.
 */
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.VisitorInfo;

public class MessagingActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        VisitorInfo visitor = Chat.INSTANCE.providers() == null ? null
                : Chat.INSTANCE.providers().profileProvider().getVisitorInfo();
        text.setText(visitor == null ? "Chat" : "Chat: " + visitor.getName());
        setContentView(text);
    }

    public static class Builder {
        public Builder withEngines(ChatEngine... engines) {
            return this;
        }

        public void show(Context context, ChatConfiguration... configurations) {
            context.startActivity(new Intent(context, MessagingActivity.class));
        }
    }
}
