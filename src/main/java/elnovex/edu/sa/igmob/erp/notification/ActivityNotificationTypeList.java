/*
 * Shows a fixed list of notification types in the recycler view that BaseActivity sets up, and
 * opens the notifications list when a row is tapped. onCreate must call initializeOkRecyclerView
 * before getNotificationTypeList, because the latter hands its adapter to okRecyclerView. The five
 * entries are built in code, so nothing is fetched, and the swipe refresh callback does nothing.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.adapter.AdapterNotificationTypeList;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationTypeListModel;
import elnovex.edu.sa.igmob.erp.utility.base.BaseActivity;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;

public class ActivityNotificationTypeList extends BaseActivity implements OKRecyclerListener<NotificationTypeListModel> {
    /**
     * Declared as List but created as ArrayList, which the cast in getNotificationTypeList relies
     * on. Switching this initializer to another List type would make that cast throw
     * ClassCastException.
     */
    private List<NotificationTypeListModel> notificationTypeListModelArrayList = new ArrayList<>();
    private AdapterNotificationTypeList adapterNotificationTypeList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_type_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initializeOkRecyclerView(true, getCurrentContext(), getParentView(), true);
        getNotificationTypeList();

    }


    /**
     * Appends to the existing list each time it runs, so a second call would show every type
     * twice. It is only called from onCreate.
     */
    private void getNotificationTypeList() {

        notificationTypeListModelArrayList.add(
                new NotificationTypeListModel
                        (1, "1", "Leave Notifications", "540"));

        notificationTypeListModelArrayList.add(
                new NotificationTypeListModel
                        (2, "2", "Travel Notifications", "30"));


        notificationTypeListModelArrayList.add(
                new NotificationTypeListModel
                        (3, "3", "Adds Notifications", "203"));


        notificationTypeListModelArrayList.add(
                new NotificationTypeListModel
                        (4, "4", "Facebook Notifications", "701"));


        notificationTypeListModelArrayList.add(
                new NotificationTypeListModel
                        (5, "5", "Twitter Notifications", "220"));


        adapterNotificationTypeList = new AdapterNotificationTypeList(this);
        adapterNotificationTypeList.addItems((ArrayList<NotificationTypeListModel>) notificationTypeListModelArrayList);
        okRecyclerView.setAdapter(adapterNotificationTypeList);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back key. The call still falls through to super and returns
        // its result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSwipeRefresh() {

    }

    @Override
    public void showEmptyDataView(int emptyViewMessageId) {
        // Resolves the string resource id to text before passing it to the recycler view.
        okRecyclerView.showEmptyDataView(getString(emptyViewMessageId));
    }

    @Override
    public void onRecyclerItemClick(int position, NotificationTypeListModel item) {
        // Every row opens the same screen, and neither the position nor the item is passed along.
        startActivity(new Intent(getCurrentActivity(), ActivityNotificationsList.class));

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }
}
