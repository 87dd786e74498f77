/*
 * Recycler adapter that turns NotificationListModel items into rows inflated from
 * adapter_notification_list. Each holder keeps the row's user name, comment and date views, and
 * the constructor's listener goes to OKRecyclerViewAdapter.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationListModel;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerViewAdapter;

public class AdapterNotificationList extends OKRecyclerViewAdapter<NotificationListModel, OKRecyclerListener<NotificationListModel>> {

    public AdapterNotificationList(OKRecyclerListener<NotificationListModel> listener) {
        super(listener);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, NotificationListModel data, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onBindViewHolder(ViewGroup parent, int viewType) {

        return new AdapterNotificationList.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_list
                , parent, false));
    }

    @Override
    public ArrayList<String> compareFieldValue(NotificationListModel item, ArrayList<String> oldItem) {
        return null;
    }

    /**
     * Looks up the three text views once per inflated row, so later binds reuse these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvUsername;
        private TextView tvComment;
        private TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
