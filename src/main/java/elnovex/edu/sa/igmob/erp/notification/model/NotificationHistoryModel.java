/*
 * Holds six text fields of one history entry, set once by the constructor and read by no getter.
 */
package elnovex.edu.sa.igmob.erp.notification.model;

/**
 * One row of the demo history page.
 */
public class NotificationHistoryModel {

    private String sequence;
    private String notificationId;
    private String userName;
    private String actionDate;
    private String action;
    private String comment;

    /**
     * The arguments are stored exactly as given, with no null checks.
     */
    public NotificationHistoryModel(String sequence, String notificationId, String userName, String actionDate, String action, String comment) {
        this.sequence = sequence;
        this.notificationId = notificationId;
        this.userName = userName;
        this.actionDate = actionDate;
        this.action = action;
        this.comment = comment;
    }
}
