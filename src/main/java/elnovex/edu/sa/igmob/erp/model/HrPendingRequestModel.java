/*
 * Holds one pending request as ten String fields and implements Parcelable, so Android can write
 * it into a Parcel and rebuild it later. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. An object built
 * with the no-argument constructor starts with every field set to the empty string.
 */
package elnovex.edu.sa.igmob.erp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HrPendingRequestModel implements Parcelable {

    /**
     * Android looks this static CREATOR field up by name when unparcelling. newArray returns an
     * array of the requested size whose slots are null.
     */
    public static final Creator<HrPendingRequestModel> CREATOR = new Creator<HrPendingRequestModel>() {
        @Override
        public HrPendingRequestModel createFromParcel(Parcel in) {
            return new HrPendingRequestModel(in);
        }

        @Override
        public HrPendingRequestModel[] newArray(int size) {
            return new HrPendingRequestModel[size];
        }
    };
    /**
     * These empty-string defaults apply only to the no-argument constructor. The Parcel
     * constructor overwrites every field, so a null that was written comes back as null.
     */
    String Seq ="";
    String AbsenceName="";
    String DateFrom="";
    String DateTo="";
    String ItemKey="";
    String SubmitDate="";
    String Status="";
    String PendingApprover="";
    String PendingDays="";
    String ErrorMessage="";

    public HrPendingRequestModel() {
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them. If, say, only the
     * DateFrom and DateTo reads were swapped, each date would land in the other field.
     */
    protected HrPendingRequestModel(Parcel in) {
        Seq = in.readString();
        AbsenceName = in.readString();
        DateFrom = in.readString();
        DateTo = in.readString();
        ItemKey = in.readString();
        SubmitDate = in.readString();
        Status = in.readString();
        PendingApprover = in.readString();
        PendingDays = in.readString();
        ErrorMessage = in.readString();
    }

    public String getSeq() {
        return Seq;
    }

    public void setSeq(String seq) {
        Seq = seq;
    }

    public String getAbsenceName() {
        return AbsenceName;
    }

    public void setAbsenceName(String absenceName) {
        AbsenceName = absenceName;
    }

    public String getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(String dateFrom) {
        DateFrom = dateFrom;
    }

    public String getDateTo() {
        return DateTo;
    }

    public void setDateTo(String dateTo) {
        DateTo = dateTo;
    }

    public String getItemKey() {
        return ItemKey;
    }

    public void setItemKey(String itemKey) {
        ItemKey = itemKey;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPendingApprover() {
        return PendingApprover;
    }

    public void setPendingApprover(String pendingApprover) {
        PendingApprover = pendingApprover;
    }

    public String getPendingDays() {
        return PendingDays;
    }

    public void setPendingDays(String pendingDays) {
        PendingDays = pendingDays;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ErrorMessage is written last. Any new field must go at the same position here and in the
        // Parcel constructor.
        dest.writeString(Seq);
        dest.writeString(AbsenceName);
        dest.writeString(DateFrom);
        dest.writeString(DateTo);
        dest.writeString(ItemKey);
        dest.writeString(SubmitDate);
        dest.writeString(Status);
        dest.writeString(PendingApprover);
        dest.writeString(PendingDays);
        dest.writeString(ErrorMessage);
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
}
