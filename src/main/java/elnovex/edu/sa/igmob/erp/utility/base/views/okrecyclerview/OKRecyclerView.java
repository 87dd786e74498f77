package elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import elnovex.edu.sa.igmob.R;

/**
 * RecyclerView with an empty-list message shown in a TextView next to it.
 */
public class OKRecyclerView extends RecyclerView {

    private TextView emptyView;

    public OKRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds @id/okRecyclerView, its @id/txtEmptyView and, if the layout has one,
     * @id/swipe_container in parent (BaseActivity and BaseFragment). A false linearLayoutManager
     * gives a one-column grid, which callers may replace with their own layout manager.
     */
    public static OKRecyclerView initialize(boolean swipeRefresh, Context context, View parent,
            boolean linearLayoutManager, final Runnable onSwipeRefresh) {
        OKRecyclerView okRecyclerView = (OKRecyclerView) parent.findViewById(R.id.okRecyclerView);
        okRecyclerView.emptyView = (TextView) parent.findViewById(R.id.txtEmptyView);
        if (linearLayoutManager) {
            okRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            okRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        }
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.swipe_container);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(swipeRefresh);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(false);
                    onSwipeRefresh.run();
                }
            });
        }
        return okRecyclerView;
    }

    /**
     * A new adapter hides the empty-list message.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showEmptyDataView(String message) {
        if (emptyView != null) {
            emptyView.setText(message);
            emptyView.setVisibility(VISIBLE);
        }
    }
}
