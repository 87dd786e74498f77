/*
 * Carries one history entry as six String values, each with a getter and setter pair that reads or
 * writes it unchanged. All of them start as null.
 */
package elnovex.edu.sa.igmob.erp.model;

public class HistoryBean {
    /**
     * The fields are public, so callers can read or assign them directly and skip the accessors.
     * Both routes touch the same value, and the accessors add no checks.
     */
    public String sSq;
    public String sNotificationId;
    public String sUserName;
    public String sActionDate;
    public String sActionPerformed;
    public String sComments;

    /**
     * Accessor names keep the lowercase s prefix of the fields, which gives names such as
     * getsNotificationId rather than getSNotificationId.
     */
    public String getsNotificationId() {
        return sNotificationId;
    }

    public void setsNotificationId(String sNotificationId) {
        this.sNotificationId = sNotificationId;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsActionDate() {
        return sActionDate;
    }

    public void setsActionDate(String sActionDate) {
        this.sActionDate = sActionDate;
    }

    public String getsActionPerformed() {
        return sActionPerformed;
    }

    public void setsActionPerformed(String sActionPerformed) {
        this.sActionPerformed = sActionPerformed;
    }

    public String getsComments() {
        return sComments;
    }

    public void setsComments(String sComments) {
        this.sComments = sComments;
    }

    public String getsSq() {
        return sSq;
    }

    public void setsSq(String sSq) {
        this.sSq = sSq;
    }
}
