/*
 * Describes one action with its text, action string, assignee contacts, two lists of procedure
 * strings and a flag for whether text is required.
 */
package elnovex.edu.sa.igmob.objects;

import java.util.ArrayList;

public class ECActionsVO {
	
	public String text;
	public String actionStr;
	/**
	 * All fields are public, so code reading communiqueAssignees directly skips the getter's lazy
	 * creation and may see null.
	 */
	public ArrayList<ContactEC> communiqueAssignees;
	public ArrayList<String> assignRequiredProcedures;
	public ArrayList<String> opinionRequiredProcedures;
	public Boolean textRequired;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getActionStr() {
		return actionStr;
	}
	public void setActionStr(String actionStr) {
		this.actionStr = actionStr;
	}
	
	/**
	 * Creates and keeps an empty list on first call when none is set, so callers can add assignees
	 * to the returned list and they stay in this object; after setCommuniqueAssignees(null) the
	 * next call creates a new one.
	 */
	public ArrayList<ContactEC> getCommuniqueAssignees() {
		if(communiqueAssignees==null){
			communiqueAssignees = new ArrayList<ContactEC>();
		}
		return communiqueAssignees;
	}
	public void setCommuniqueAssignees(ArrayList<ContactEC> communiqueAssignees) {
		this.communiqueAssignees = communiqueAssignees;
	}
	/**
	 * Unlike the assignee list, this getter and the opinion one return null when nothing was set.
	 */
	public ArrayList<String> getAssignRequiredProcedures() {
		return assignRequiredProcedures;
	}
	public void setAssignRequiredProcedures(ArrayList<String> assignRequiredProcedures) {
		this.assignRequiredProcedures = assignRequiredProcedures;
	}
	public ArrayList<String> getOpinionRequiredProcedures() {
		return opinionRequiredProcedures;
	}
	public void setOpinionRequiredProcedures(
			ArrayList<String> opinionRequiredProcedures) {
		this.opinionRequiredProcedures = opinionRequiredProcedures;
	}
	public Boolean getTextRequired() {
		return textRequired;
	}
	public void setTextRequired(Boolean textRequired) {
		this.textRequired = textRequired;
	}

	
	
}
