/* Stand-in for the Zendesk Chat SDK: the chat engine handed to the messaging screen. */
package zendesk.chat;

public class ChatEngine {
    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
