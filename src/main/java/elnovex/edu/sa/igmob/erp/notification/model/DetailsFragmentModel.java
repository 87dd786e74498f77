package elnovex.edu.sa.igmob.erp.notification.model;

/**
 * One label/value cell of the details grid; spanCount is how many of the grid's columns it takes.
 */
public class DetailsFragmentModel {

    private String lable;
    private String value;
    private int referencePos;
    private int spanCount;

    public DetailsFragmentModel(String lable, String value, int referencePos, int spanCount) {
        this.lable = lable;
        this.value = value;
        this.referencePos = referencePos;
        this.spanCount = spanCount;
    }

    public String getLable() {
        return lable;
    }

    public String getValue() {
        return value;
    }

    public int getReferencePos() {
        return referencePos;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
