/*
 * Holds thirteen values of one listed notification, set once by the constructor; there are no
 * getters, so nothing outside can read them.
 */
package elnovex.edu.sa.igmob.erp.notification.model;

/**
 * One row of the demo notification list; the fields follow erp.model.NotificationListBean.
 */
public class NotificationListModel {

    /**
     * notificationId is the only int field; the other twelve are Strings, dates included.
     */
    private int notificationId;
    private String fromUser;
    private String toUser;
    private String subject;
    private String beginDate;
    private String dueDate;
    private String receipientRole;
    private String endDate;
    private String fromRole;
    private String messageType;
    private String messageName;
    private String originalReceipient;
    private String notificationError;

    /**
     * The arguments follow the field order, and most are Strings, so swapped arguments compile
     * silently; each is stored as given without checks.
     */
    public NotificationListModel(int notificationId, String fromUser, String toUser, String subject, String beginDate, String dueDate, String receipientRole, String endDate, String fromRole, String messageType, String messageName, String originalReceipient, String notificationError) {
        this.notificationId = notificationId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.subject = subject;
        this.beginDate = beginDate;
        this.dueDate = dueDate;
        this.receipientRole = receipientRole;
        this.endDate = endDate;
        this.fromRole = fromRole;
        this.messageType = messageType;
        this.messageName = messageName;
        this.originalReceipient = originalReceipient;
        this.notificationError = notificationError;
    }
}
