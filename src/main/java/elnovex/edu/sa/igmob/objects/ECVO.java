/*
 * Serializable holder for one item's text fields: id, reference number, date, subject, assignee
 * ID, URL and action string. Each is a String with a plain getter and setter, so nothing is parsed
 * or checked and every field stays null until it is set. Being Serializable, a whole instance can
 * be put into an Intent extra or a Bundle.
 */
package elnovex.edu.sa.igmob.objects;

import java.io.Serializable;

public class ECVO implements Serializable {

	private String id;
	private String referenceNumber;
	private String date;
	private String subject;
	private String assigneeID;
	private String url;
	private String actionStr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAssigneeID() {
		return assigneeID;
	}

	public void setAssigneeID(String assigneeID) {
		this.assigneeID = assigneeID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getActionStr() {
		return actionStr;
	}

	public void setActionStr(String actionStr) {
		this.actionStr = actionStr;
	}

}
