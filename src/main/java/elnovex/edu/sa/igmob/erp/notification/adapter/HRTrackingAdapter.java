/*
 * Shows HR pending request records in a RecyclerView, one row per HrPendingRequestModel, with the
 * absence name, the status and a "From … To …" date line. The list and context come from the
 * constructor and are kept by reference, so getItemCount and binding read whatever the caller's
 * list holds at that moment. Row taps are passed to the context, which must implement
 * HrPendingItemClickListner.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.HrPendingRequestModel;
import elnovex.edu.sa.igmob.erp.utility.Utility;

public class HRTrackingAdapter extends RecyclerView.Adapter<HRTrackingAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; its size is the item count, so a null list throws in
     * getItemCount.
     */
    private ArrayList<HrPendingRequestModel> hrPendingRequestModels;
    /**
     * Used only in row click handlers, where it is cast to HrPendingItemClickListner.
     */
    private Context context;

    public HRTrackingAdapter(ArrayList<HrPendingRequestModel> hrPendingRequestModels, Context context) {
        this.hrPendingRequestModels = hrPendingRequestModels;
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLeaveType, tvDates, tvStatus;

        MyViewHolder(View view) {
            super(view);
            tvLeaveType = view.findViewById(R.id.tvLeaveType);
            tvDates = view.findViewById(R.id.tvDates);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }

    /**
     * Callback the hosting context implements; it receives the row's position at tap time and the
     * model bound to that row.
     */
    public interface HrPendingItemClickListner {
        void onItemClick(int position, HrPendingRequestModel hrPendingRequestModel);
    }
@NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_hr_trackinglist, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        try {
            final HrPendingRequestModel hrPendingRequestModel = hrPendingRequestModels.get(position);
            holder.tvLeaveType.setText(hrPendingRequestModel.getAbsenceName());
            holder.tvStatus.setText(hrPendingRequestModel.getStatus());

            // setText resets the date line before the appends, so a recycled row does not keep the
            // previous item's dates. The two-argument Html.fromHtml exists from API 24, and older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.tvDates.setText("From ");
                holder.tvDates.append(Html.fromHtml(Utility.convertIntoHtml(hrPendingRequestModel.getDateFrom()), Html.FROM_HTML_MODE_COMPACT));
                holder.tvDates.append(" To ");
                holder.tvDates.append(Html.fromHtml(Utility.convertIntoHtml(hrPendingRequestModel.getDateTo()), Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.tvDates.setText("From ");
                holder.tvDates.append(Html.fromHtml(Utility.convertIntoHtml(hrPendingRequestModel.getDateFrom())));
                holder.tvDates.append(" To ");
                holder.tvDates.append(Html.fromHtml(Utility.convertIntoHtml(hrPendingRequestModel.getDateTo())));
            }

            // The cast runs at tap time, outside the try, so a context that does not implement
            // HrPendingItemClickListner throws ClassCastException then. getAdapterPosition gives
            // the row's current position, while the model is the one captured at bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HrPendingItemClickListner) context).onItemClick(holder.getAdapterPosition(), hrPendingRequestModel);
                }
            });


        } catch (Exception e) {
            // Any failure while binding is printed and swallowed, which leaves the row partly
            // filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return hrPendingRequestModels.size();
    }
}
