package elnovex.edu.sa.igmob.erp.utility.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerView;

/**
 * Base of the notification detail pages: like BaseActivity, it sets up the OK recycler view
 * found in the fragment's view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The fragment's inflated view; subclasses assign it in onCreateView before
     * initializeOkRecyclerView.
     */
    protected View view;
    protected OKRecyclerView okRecyclerView;

    public abstract Activity getCurrentActivity();

    public abstract Context getCurrentContext();

    /**
     * Finds @id/okRecyclerView, its @id/txtEmptyView and, if the layout has one,
     * @id/swipe_container in parent. A false linearLayoutManager gives a one-column grid, which
     * callers may replace with their own layout manager.
     */
    public void initializeOkRecyclerView(boolean swipeRefresh, Context context, View parent, boolean linearLayoutManager) {
        okRecyclerView = (OKRecyclerView) parent.findViewById(R.id.okRecyclerView);
        okRecyclerView.setEmptyView((TextView) parent.findViewById(R.id.txtEmptyView));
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
                    onSwipeRefresh();
                }
            });
        }
    }

    public View getParentView() {
        return view;
    }

    /**
     * Called on pull to refresh; does nothing unless a page reloads here.
     */
    public void onSwipeRefresh() {
    }

    public void showEmptyDataView(int stringResource) {
        okRecyclerView.showEmptyDataView(getString(stringResource));
    }
}
