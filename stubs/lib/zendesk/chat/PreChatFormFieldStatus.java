/* Stand-in for the Zendesk Chat SDK: how a pre-chat form field is asked for. */
package zendesk.chat;

public enum PreChatFormFieldStatus {
    REQUIRED, OPTIONAL, HIDDEN
}
