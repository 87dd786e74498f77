/*
 * Holds one record of two int fields and seven String fields behind plain getters and setters,
 * with no validation. The ints start at 0 and the Strings at null. The fields are package-private,
 * so code in this package can also read or write them directly.
 */
package elnovex.edu.sa.igmob.erp.model;

public class LeaveMetadataBean {
    /**
     * id and seq are separate ints; nothing in this class keeps them equal or uses either to order
     * records.
     */
    int id;
    int seq;
    String LeaveName;
    String LeaveId;
    String prefKeyInCreate;
    String outParam;
    /**
     * labelEng and labelAr are stored side by side; this class has no method that picks one of
     * them.
     */
    String labelEng;
    String prefValueInCreate;
    String labelAr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    public void setLeaveName(String leaveName) {
        LeaveName = leaveName;
    }

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String leaveId) {
        LeaveId = leaveId;
    }

    public String getPrefKeyInCreate() {
        return prefKeyInCreate;
    }

    public void setPrefKeyInCreate(String prefKeyInCreate) {
        this.prefKeyInCreate = prefKeyInCreate;
    }

    public String getOutParam() {
        return outParam;
    }

    public void setOutParam(String outParam) {
        this.outParam = outParam;
    }

    public String getLabelEng() {
        return labelEng;
    }

    public void setLabelEng(String labelEng) {
        this.labelEng = labelEng;
    }

    public String getPrefValueInCreate() {
        return prefValueInCreate;
    }

    public void setPrefValueInCreate(String prefValueInCreate) {
        this.prefValueInCreate = prefValueInCreate;
    }

    public String getLabelAr() {
        return labelAr;
    }

    public void setLabelAr(String labelAr) {
        this.labelAr = labelAr;
    }
}
