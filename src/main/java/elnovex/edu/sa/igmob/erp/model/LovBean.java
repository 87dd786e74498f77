/*
 * Stores one lookup entry: an int seq plus three Strings, each read and written unchanged through
 * its accessor pair. seq starts at 0 and the Strings at null.
 */
package elnovex.edu.sa.igmob.erp.model;

public class LovBean {
    int seq;
    String lookupValue;
    String lookupMeaning;
    String defaultValue;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getLookupValue() {
        return lookupValue;
    }

    public void setLookupValue(String lookupValue) {
        this.lookupValue = lookupValue;
    }

    public String getLookupMeaning() {
        return lookupMeaning;
    }

    public void setLookupMeaning(String lookupMeaning) {
        this.lookupMeaning = lookupMeaning;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
