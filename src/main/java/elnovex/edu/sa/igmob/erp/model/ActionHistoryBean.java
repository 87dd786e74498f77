/*
 * Mutable holder for one action-history entry, filled through setters. Only fromUser, action,
 * comment and actionDate have getters. Sequence, notificationId, fromRole, toRole and toUser can
 * be set but not read back through this class.
 */
package elnovex.edu.sa.igmob.erp.model;

/**
 * One row of a notification's action history; every field is a String and starts null.
 */
public class ActionHistoryBean {

    /**
     * Text, not a number, so compared as strings "10" sorts before "9".
     */
    private String sequence;
    private String notificationId;
    private String fromRole;
    private String fromUser;
    private String toRole;
    private String toUser;
    private String action;
    private String comment;
    /**
     * Held as whatever text the caller sets; nothing here parses dates.
     */
    private String actionDate;

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setFromRole(String fromRole) {
        this.fromRole = fromRole;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setToRole(String toRole) {
        this.toRole = toRole;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }
}
