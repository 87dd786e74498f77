/*
 * Holds one approver row as six independent String properties with plain getters and setters and
 * no validation. Every field starts as null until its setter is called, and nothing in the class
 * links one field to another.
 */
package elnovex.edu.sa.igmob.erp.model;

public class ApproverListBean {

    private String approver;
    private String ApproverType;
    private String ApproverCategory;
    private String lineNumber;
    private String OrderNumber;
    private String Status;

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApproverType() {
        return ApproverType;
    }

    public void setApproverType(String approverType) {
        // The parameter differs from the capitalised field only in case, so this plain assignment
        // reaches the field. The other capitalised setters below work the same way.
        ApproverType = approverType;
    }

    public String getApproverCategory() {
        return ApproverCategory;
    }

    public void setApproverCategory(String approverCategory) {
        ApproverCategory = approverCategory;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
