package elnovex.edu.sa.igmob.erp.utility.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.utility.ArrayListPreference;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerView;

/**
 * Base of the notification screens: the OK recycler view with its empty message and pull to
 * refresh, a progress dialog, the no-network toast, and the list of notification ids that were
 * acted on but not yet confirmed by NetWorkCallService.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected OKRecyclerView okRecyclerView;
    private ProgressDialog progressDialog;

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

    /**
     * The activity's content root.
     */
    public View getParentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Called on pull to refresh; does nothing unless a screen reloads here.
     */
    public void onSwipeRefresh() {
    }

    public void showEmptyDataView(int emptyViewMessageId) {
        okRecyclerView.showEmptyDataView(getString(emptyViewMessageId));
    }

    public void startProgeressDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Adds the id to the pending list in the default preferences; NetWorkCallService removes it
     * once the action is answered, and the worklist hides pending ids.
     */
    public void storeNotificationActionIds(String notificationId) {
        ArrayList<String> aryActionedIds = ArrayListPreference.getInstance().getPreferenceArrayList(this, getString(R.string.pref_pendingNotificationActionList));
        if (aryActionedIds == null) {
            aryActionedIds = new ArrayList<>();
        }
        aryActionedIds.add(notificationId);
        ArrayListPreference.getInstance().addPreferenceArrayList(this, aryActionedIds, getString(R.string.pref_pendingNotificationActionList));
    }

    public void makeInternetToast() {
        Toast.makeText(this, "Please Check your Internet Connection!", Toast.LENGTH_SHORT).show();
    }
}
