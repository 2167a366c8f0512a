/* Stand-in for the Zendesk Chat SDK: keeps the visitor's details. */
package zendesk.chat;

public class ProfileProvider {
    private VisitorInfo visitorInfo;

    public void setVisitorInfo(VisitorInfo visitorInfo, Object callback) {
        this.visitorInfo = visitorInfo;
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
