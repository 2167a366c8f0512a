/* Stand-in for the Zendesk Chat SDK: keeps the chosen department. */
package zendesk.chat;

public class ChatProvider {
    private String department;

    public void setDepartment(String department, Object callback) {
        this.department = department;
    }

    public String getDepartment() {
        return department;
    }
}
