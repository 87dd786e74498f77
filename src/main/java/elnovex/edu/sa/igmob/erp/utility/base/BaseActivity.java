package elnovex.edu.sa.igmob.erp.utility.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
     * Sets up okRecyclerView in parent (see OKRecyclerView.initialize).
     */
    public void initializeOkRecyclerView(boolean swipeRefresh, Context context, View parent, boolean linearLayoutManager) {
        okRecyclerView = OKRecyclerView.initialize(swipeRefresh, context, parent, linearLayoutManager, this::onSwipeRefresh);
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
