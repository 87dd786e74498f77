/*
 * Recycler adapter that turns NotificationAttchmentModel items into rows inflated from
 * adapter_notification_attachment. The listener given to the constructor goes to
 * OKRecyclerViewAdapter.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationAttchmentModel;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerViewAdapter;

public class AdapterNotificationAttachment extends OKRecyclerViewAdapter<NotificationAttchmentModel, OKRecyclerListener<NotificationAttchmentModel>> {

    public AdapterNotificationAttachment(OKRecyclerListener<NotificationAttchmentModel> listener) {
        super(listener);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, NotificationAttchmentModel data, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onBindViewHolder(ViewGroup parent, int viewType) {

        return new AdapterNotificationAttachment.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_attachment
                , parent, false));
    }

    @Override
    public ArrayList<String> compareFieldValue(NotificationAttchmentModel item, ArrayList<String> oldItem) {
        return null;
    }

    /**
     * Finds the row's text view once, when the holder is created, so later binds need not search
     * the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAttachment;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAttachment = itemView.findViewById(R.id.tvAttachment);
        }
    }
}
