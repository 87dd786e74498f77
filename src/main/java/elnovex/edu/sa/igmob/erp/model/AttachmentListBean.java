package elnovex.edu.sa.igmob.erp.model;

/**
 * A document uploaded with a leave request: the id the service returned and the file's name.
 */
public class AttachmentListBean {

    /**
     * Both start null; the review screen shows only fileName.
     */
    private String fileId;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
