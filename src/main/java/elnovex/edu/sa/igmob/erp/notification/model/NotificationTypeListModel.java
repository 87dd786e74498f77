package elnovex.edu.sa.igmob.erp.notification.model;

/**
 * One notification category with its count; the count is text because it goes to a TextView.
 */
public class NotificationTypeListModel {

    private int id;
    private String notificationTypeId;
    private String notificatiionValue;
    private String notificatiionCount;

    public NotificationTypeListModel(int id, String notificationTypeId, String notificatiionValue, String notificatiionCount) {
        this.id = id;
        this.notificationTypeId = notificationTypeId;
        this.notificatiionValue = notificatiionValue;
        this.notificatiionCount = notificatiionCount;
    }

    public String getNotificatiionValue() {
        return notificatiionValue;
    }

    public String getNotificatiionCount() {
        return notificatiionCount;
    }
}
