/*
 * Lays out a notification's detail fields as a two-column grid in which some cells fill a whole
 * row and others share a row with a neighbour. createViewLayout builds the list of label and value
 * models. onCreateView then copies each model's span count and reference position into the public
 * spanCount and referencePos lists. The SpanSizeLookup reads spanCount by adapter position
 * whenever the GridLayoutManager measures rows, so the lists must be filled before the adapter is
 * attached and must hold at least one entry per adapter position.
 */
package elnovex.edu.sa.igmob.erp.notification.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.adapter.NotificatioinDetailsViewAdapter;
import elnovex.edu.sa.igmob.erp.notification.model.DetailsFragmentModel;
import elnovex.edu.sa.igmob.erp.utility.base.BaseFragment;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;

public class FragmentNotificationDetails extends BaseFragment implements OKRecyclerListener<DetailsFragmentModel> {


    /**
     * Indexed by adapter position; createViewLayout gives each model its own position as its
     * reference value, so entry i holds i.
     */
    public List<Integer> referencePos = new ArrayList<>();
    public List<Integer> spanCount = new ArrayList<>();
    /**
     * Both branches return the same value, so the span is simply spanCount at that position, and a
     * position with no entry throws IndexOutOfBoundsException.
     */
    public GridLayoutManager.SpanSizeLookup onSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int spanSize = spanCount.get(position);

            if (position == referencePos.get(position)) {
                return spanSize;
            } else {
                return spanSize;
            }
        }
    };
    private List<DetailsFragmentModel> detailsFragmentModelArrayList = new ArrayList<>();
    /**
     * Span widths against the 2-column grid: 2 fills a row, while 1 takes half, so two such items
     * sit side by side.
     */
    private int ITEM_WITH_ONE_ROW = 2;
    private int ITEM_WITH_TWO_ROW = 1;
    public GridLayoutManager gridLayoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view =
                inflater.inflate(R.layout.fragment_notification_details, container, false);

        this.initializeOkRecyclerView(false,
                this.getCurrentActivity(), this.getParentView(), false);

        // createViewLayout already stores the new list in this field; this assignment stores the
        // same list again.
        this.detailsFragmentModelArrayList = this.createViewLayout();
        for (int i = 0; i < this.detailsFragmentModelArrayList.size(); i++) {
            spanCount.add(this.detailsFragmentModelArrayList.get(i).getSpanCount());

            referencePos.add(this.detailsFragmentModelArrayList.get(i).getReferencePos());
        }

        // Two spans per row, matching the widths held in ITEM_WITH_ONE_ROW and ITEM_WITH_TWO_ROW.
        gridLayoutManager = new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(onSpanSizeLookup);
        this.okRecyclerView.setLayoutManager(gridLayoutManager);
        okRecyclerView.setItemAnimator(new DefaultItemAnimator());
        NotificatioinDetailsViewAdapter adapter = new NotificatioinDetailsViewAdapter(this);
        // The cast holds because createViewLayout always builds an ArrayList.
        adapter.addItems((ArrayList<DetailsFragmentModel>) this.detailsFragmentModelArrayList);

        this.okRecyclerView.setAdapter(adapter);

        return this.view;
    }


    public List<DetailsFragmentModel> createViewLayout() {

        detailsFragmentModelArrayList = new ArrayList<>();
        // The third argument is the list size before the add, so the entries get 0 through 10 in
        // order. Taking the fourth argument as each span size, the eleven entries form seven rows:
        // 0 alone, 1 and 2 together, 3 alone, then 4 and 5, 6 and 7, 8 and 9, and 10 alone.
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Absense Name", "Annual Leave", this.detailsFragmentModelArrayList.size(), ITEM_WITH_ONE_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Start Date", "21-OCT-2019", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("End Date", "25-DEC-2019", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Total Days", "1", this.detailsFragmentModelArrayList.size(), ITEM_WITH_ONE_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Visa requested", "Not Required", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Employee contract", "28-JAN-19 TO 27-JAN-20", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Ticket Sponsored by KFSH", "NO", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Visa Sponsored by KFSH", "NO", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Ticket Required", "YES", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Point of origin", "RIYADH, SAUDI ARABIA-RUH", this.detailsFragmentModelArrayList.size(), ITEM_WITH_TWO_ROW));
        detailsFragmentModelArrayList.add(new DetailsFragmentModel("Additional Travel Details", "SA", this.detailsFragmentModelArrayList.size(), ITEM_WITH_ONE_ROW));

        return detailsFragmentModelArrayList;
    }


    @Override
    public Activity getCurrentActivity() {
        return this.getActivity();
    }

    @Override
    public Context getCurrentContext() {
        return this.getContext();
    }

    @Override
    public void showEmptyDataView(int stringResource) {
        // Turns the resource id into text before the recycler view shows it, which needs the
        // fragment to be attached to a context.
        this.okRecyclerView.showEmptyDataView(this.getString(stringResource));
    }

    @Override
    public void onRecyclerItemClick(int position, DetailsFragmentModel model) {

    }
}
