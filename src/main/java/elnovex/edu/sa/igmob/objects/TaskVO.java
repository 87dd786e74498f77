/*
 * Serializable holder for one task's text fields and its list of action names. Every value is
 * stored as given, with no parsing or checks, and stays null until set. Some fields can only be
 * written through this class's own methods.
 */
package elnovex.edu.sa.igmob.objects;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskVO implements Serializable {

	private String id;
	private String referenceNumber;
	private String date;
	private String subject;
	private String assigneeID;
	private String url;
	private String body;
	private String priority;
	private String actionStr;
	private String requester;
	/**
	 * Stays null until setActions is called.
	 */
	private ArrayList<String> actions;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getActionStr() {
		return actionStr;
	}

	public void setActionStr(String actionStr) {
		this.actionStr = actionStr;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so later changes the caller makes to that
	 * list show through here.
	 */
	public void setActions(ArrayList<String> actions) {
		this.actions = actions;
	}

}
