/*
 * Holds one past absence record as an int absenceId and seven Strings, exposed through plain
 * getters and setters with no parsing or checks. absenceId starts at 0 and each String at null
 * until set.
 */
package elnovex.edu.sa.igmob.erp.model;

public class PastLeaveListBean {

    int absenceId;
    /**
     * Dates and the day count are kept as text, so any date arithmetic or numeric comparison must
     * parse them outside this class.
     */
    String startDate;
    String endDate;
    String AbsenceType;
    String AbsenceCategory;
    String AbsenceDays;
    /**
     * approvalStatus and absensestatus are two independent fields, and setting one never updates
     * the other.
     */
    String approvalStatus;
    String absensestatus;

    public int getAbsenceId() {
        return absenceId;
    }

    public void setAbsenceId(int absenceId) {
        this.absenceId = absenceId;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAbsenceType() {
        return AbsenceType;
    }

    public void setAbsenceType(String absenceType) {
        AbsenceType = absenceType;
    }

    public String getAbsenceCategory() {
        return AbsenceCategory;
    }

    public void setAbsenceCategory(String absenceCategory) {
        AbsenceCategory = absenceCategory;
    }

    public String getAbsenceDays() {
        return AbsenceDays;
    }

    public void setAbsenceDays(String absenceDays) {
        AbsenceDays = absenceDays;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getAbsensestatus() {
        return absensestatus;
    }

    public void setAbsensestatus(String absensestatus) {
        this.absensestatus = absensestatus;
    }
}
