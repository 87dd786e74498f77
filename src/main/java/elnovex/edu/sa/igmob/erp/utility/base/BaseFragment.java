package elnovex.edu.sa.igmob.erp.utility.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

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
     * Sets up okRecyclerView in parent (see OKRecyclerView.initialize).
     */
    public void initializeOkRecyclerView(boolean swipeRefresh, Context context, View parent, boolean linearLayoutManager) {
        okRecyclerView = OKRecyclerView.initialize(swipeRefresh, context, parent, linearLayoutManager, this::onSwipeRefresh);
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
