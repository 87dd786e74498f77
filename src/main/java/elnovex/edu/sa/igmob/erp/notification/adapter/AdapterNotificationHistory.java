/*
 * Recycler adapter that turns NotificationHistoryModel items into rows inflated from
 * adapter_notification_history. Each holder keeps the row's user name, action, date and notes
 * views, and the constructor's listener goes to OKRecyclerViewAdapter.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationHistoryModel;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerViewAdapter;

public class AdapterNotificationHistory extends OKRecyclerViewAdapter<NotificationHistoryModel, OKRecyclerListener<NotificationHistoryModel>> {

    public AdapterNotificationHistory(OKRecyclerListener<NotificationHistoryModel> listener) {
        super(listener);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, NotificationHistoryModel data, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onBindViewHolder(ViewGroup parent, int viewType) {

        return new AdapterNotificationHistory.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_history
                , parent, false));
    }

    @Override
    public ArrayList<String> compareFieldValue(NotificationHistoryModel item, ArrayList<String> oldItem) {
        return null;
    }

    /**
     * Looks up the four text views once per inflated row, so later binds only reuse these
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUserName;
        private TextView txtAction;
        private TextView txtDate;
        private TextView txtNotes;

        public ViewHolder(View itemView) {
            super(itemView);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAction = itemView.findViewById(R.id.txtAction);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtNotes = itemView.findViewById(R.id.txtNotes);
        }
    }
}
