package elnovex.edu.sa.igmob.erp.notification.model;

/**
 * One attachment row of the demo attachments page.
 */
public class NotificationAttchmentModel {

    private String fileId;
    private String fileName;

    public NotificationAttchmentModel(String fileId, String fileName) {
        this.fileId = fileId;
        this.fileName = fileName;
    }
}
