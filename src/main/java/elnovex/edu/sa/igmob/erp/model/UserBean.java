/*
 * Holds a user's name, display text and person id as three private Strings with plain accessors,
 * each null until set.
 */
package elnovex.edu.sa.igmob.erp.model;

public class UserBean {

    private String reqUserName;
    private String reqUserDisp;
    private String reqUserPersonId;

    public String getReqUserPersonId() {
        return reqUserPersonId;
    }

    public void setReqUserPersonId(String reqUserPersonId) {
        this.reqUserPersonId = reqUserPersonId;
    }

    public String getReqUserName() {
        return reqUserName;
    }

    public void setReqUserName(String reqUserName) {
        this.reqUserName = reqUserName;
    }

    /**
     * The Display accessors read and write the field reqUserDisp, although their names are longer.
     */
    public String getReqUserDisplay() {
        return reqUserDisp;
    }

    public void setReqUserDisplay(String reqUserDisp) {
        this.reqUserDisp = reqUserDisp;
    }
}
