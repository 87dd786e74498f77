/*
 * Recycler adapter that shows each notification type and its count, one row per
 * NotificationTypeListModel. OKRecyclerViewAdapter receives the listener and hands each item to
 * onBindData, which copies the model's value and count into the holder's views.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationTypeListModel;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerViewAdapter;

public class AdapterNotificationTypeList extends OKRecyclerViewAdapter<NotificationTypeListModel,
        OKRecyclerListener<NotificationTypeListModel>> {

    public AdapterNotificationTypeList(OKRecyclerListener<NotificationTypeListModel> listener) {
        super(listener);
    }


    @Override
    public void onBindData(RecyclerView.ViewHolder holder, NotificationTypeListModel data, int position) {
        // The cast holds because the creation method below returns only this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;

        // Writes the type label and the count into the row. Both come straight from the model as
        // its getters return them.
        viewHolder.txtNotificationType.setText(data.getNotificatiionValue());
        viewHolder.tvNotificationCount.setText(data.getNotificatiionCount());

    }

    @Override
    public RecyclerView.ViewHolder onBindViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_type_list
                , parent, false));
    }

    @Override
    public ArrayList<String> compareFieldValue(NotificationTypeListModel item, ArrayList<String> oldItem) {
        return null;
    }

    /**
     * Finds the label, image and count views once per inflated row, so each bind only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNotificationType;
        private TextView tvNotificationImage;
        private TextView tvNotificationCount;

        public ViewHolder(View itemView) {
            super(itemView);
            txtNotificationType = itemView.findViewById(R.id.txtNotificationType);
            tvNotificationImage = itemView.findViewById(R.id.tvNotificationImage);
            tvNotificationCount = itemView.findViewById(R.id.tvNotificationCount);
        }
    }

}
