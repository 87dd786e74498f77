/*
 * Mutable holder for one worklist notification, filled field by field through setters. Getters
 * exist only for the id, fromUser, subject, beginDate, dueDate, fromRole, originalReceipient and
 * notificationError. toUser, receipientRole, endDate, messageType and messageName can be set but
 * not read back through this class.
 */
package elnovex.edu.sa.igmob.erp.model;

/**
 * One worklist notification. Only the id is numeric; the "Receipient" spelling is kept in the
 * accessor names.
 */
public class NotificationListBean {

    /**
     * A primitive int, so an unset id reads as 0 rather than null and cannot be told apart from a
     * real id of 0.
     */
    private int notificationId;
    private String fromUser;
    private String toUser;
    private String subject;
    /**
     * Dates are kept as the caller's strings; nothing here parses or compares them.
     */
    private String beginDate;
    private String dueDate;
    private String receipientRole;
    private String endDate;
    private String fromRole;
    private String messageType;
    private String messageName;
    private String originalReceipient;
    private String notificationError;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setReceipientRole(String receipientRole) {
        this.receipientRole = receipientRole;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFromRole() {
        return fromRole;
    }

    public void setFromRole(String fromRole) {
        this.fromRole = fromRole;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getOriginalReceipient() {
        return originalReceipient;
    }

    public void setOriginalReceipient(String originalReceipient) {
        this.originalReceipient = originalReceipient;
    }

    public String getNotificationError() {
        return notificationError;
    }

    public void setNotificationError(String notificationError) {
        this.notificationError = notificationError;
    }
}
