/*
 * Binds DetailsFragmentModel items as label/value rows on top of OKRecyclerViewAdapter, which gets
 * the listener passed to the constructor. Here onBindViewHolder inflates and returns a new holder,
 * and onBindData fills that holder from one model.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.model.DetailsFragmentModel;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerViewAdapter;

public class NotificatioinDetailsViewAdapter extends OKRecyclerViewAdapter<DetailsFragmentModel, OKRecyclerListener<DetailsFragmentModel>> {

    public NotificatioinDetailsViewAdapter(OKRecyclerListener<DetailsFragmentModel> okRecyclerListener) {
        super(okRecyclerListener);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final DetailsFragmentModel detailsFragmentModel, int position) {
        // The cast assumes the holder was made by onBindViewHolder below; a holder of any other
        // type throws ClassCastException.
        ViewHolder holderList = (ViewHolder) holder;
        holderList.tvLable.setText(detailsFragmentModel.getLable());
        holderList.tvValue.setText(detailsFragmentModel.getValue());
    }

    /**
     * Creates a row rather than binding data. It inflates against parent without attaching, so the
     * RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onBindViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_details_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ArrayList<String> compareFieldValue(DetailsFragmentModel detailsFragmentModel, ArrayList<String> constrainList) {
        return null;
    }

    /**
     * Looks up the label and value views once per row so onBindData can set them without searching
     * the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLable, tvValue;

        public ViewHolder(View view) {
            super(view);
            tvLable = view.findViewById(R.id.tvLable);
            tvValue = view.findViewById(R.id.tvValue);


        }
    }
}
