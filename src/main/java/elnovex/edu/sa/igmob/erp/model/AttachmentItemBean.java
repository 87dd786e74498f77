/*
 * Mutable holder for an attachment's metadata. Title and description can only be set.
 * NotificationAttachment reads fileName for the cache file name, fileContentType for the viewer's
 * MIME type and fileId for the download request.
 */
package elnovex.edu.sa.igmob.erp.model;

/**
 * One attachment of a notification or past leave; fileId is what the download service takes.
 */
public class AttachmentItemBean {

    private String title;
    private String description;
    private String fileName;
    private String fileContentType;
    private String fileId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileContentType() {
        return fileContentType;
    }

    public void setFileContentType(String fileContentType) {
        this.fileContentType = fileContentType;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
