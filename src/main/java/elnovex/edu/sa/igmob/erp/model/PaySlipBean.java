/*
 * Carries one pay slip line as four Strings with plain accessors, each null until set. amount is
 * kept as text, so any formatting or summing has to parse it elsewhere.
 */
package elnovex.edu.sa.igmob.erp.model;

public class PaySlipBean {
    String fullName;
    String earningOrDeduction;
    String earning;
    String amount;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEarningOrDeduction() {
        return earningOrDeduction;
    }

    public void setEarningOrDeduction(String earningOrDeduction) {
        this.earningOrDeduction = earningOrDeduction;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
