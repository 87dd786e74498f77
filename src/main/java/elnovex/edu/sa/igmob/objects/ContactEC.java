/*
 * Holds one contact person with text identifiers, a display name, a job title and an on-leave
 * flag, stored and returned through plain accessors with no checks.
 */
package elnovex.edu.sa.igmob.objects;

public class ContactEC {

	private String AssignUserID;
	private String Badge;
	private String Username;
	private String OfficeCode;
	private String DisplayName;
	private String JobTitle;
	/**
	 * A primitive boolean, so it reads false until setOnLeave is called; the accessors follow the
	 * bean pattern for boolean properties, isOnLeave and setOnLeave, giving the property name
	 * onLeave.
	 */
	private boolean isOnLeave;
	public String getAssignUserID() {
		return AssignUserID;
	}
	public void setAssignUserID(String assignUserID) {
		AssignUserID = assignUserID;
	}
	public String getBadge() {
		return Badge;
	}
	public void setBadge(String badge) {
		Badge = badge;
	}
	public String getUsername() {
		return Username;
	}
	public void setUsername(String username) {
		Username = username;
	}
	public String getOfficeCode() {
		return OfficeCode;
	}
	public void setOfficeCode(String officeCode) {
		OfficeCode = officeCode;
	}

	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getJobTitle() {
		return JobTitle;
	}
	public void setJobTitle(String jobTitle) {
		JobTitle = jobTitle;
	}
	public boolean isOnLeave() {
		return isOnLeave;
	}
	public void setOnLeave(boolean isOnLeave) {
		this.isOnLeave = isOnLeave;
	}
	
	
}
