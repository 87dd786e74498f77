/*
 * Lists notifications in the BaseActivity recycler view and opens the details screen when a row is
 * tapped. onCreate sets the layout, enables the up arrow and initialises the recycler view before
 * getNotificationsList runs. getNotificationsList builds the entries and attaches the adapter,
 * which needs okRecyclerView to exist.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.adapter.AdapterNotificationList;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationListModel;
import elnovex.edu.sa.igmob.erp.utility.base.BaseActivity;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;

public class ActivityNotificationsList extends BaseActivity implements OKRecyclerListener<NotificationListModel> {

    private AdapterNotificationList adapterNotificationList;
    /**
     * Created as ArrayList because getNotificationsList casts it to ArrayList for addItems.
     * Another List implementation would fail that cast.
     */
    private List<NotificationListModel> notificationListModelArrayList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initializeOkRecyclerView(true, getCurrentContext(), getParentView(), true);

        getNotificationsList();

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }


    @Override
    public Context getCurrentContext() {
        return this;
    }

    /**
     * Builds five entries with identical constructor arguments, so the list shows five rows that
     * look alike. Each further call would append five more.
     */
    private void getNotificationsList() {

        notificationListModelArrayList.add(
                new NotificationListModel
                        (0, "", "", "", "", "", "", "", "", "", "", "", ""));

        notificationListModelArrayList.add(
                new NotificationListModel
                        (0, "", "", "", "", "", "", "", "", "", "", "", ""));


        notificationListModelArrayList.add(
                new NotificationListModel
                        (0, "", "", "", "", "", "", "", "", "", "", "", ""));


        notificationListModelArrayList.add(
                new NotificationListModel
                        (0, "", "", "", "", "", "", "", "", "", "", "", ""));


        notificationListModelArrayList.add(
                new NotificationListModel
                        (0, "", "", "", "", "", "", "", "", "", "", "", ""));


        adapterNotificationList = new AdapterNotificationList(this);
        adapterNotificationList.addItems((ArrayList<NotificationListModel>) notificationListModelArrayList);
        okRecyclerView.setAdapter(adapterNotificationList);

    }

    @Override
    public void showEmptyDataView(int emptyViewMessageId) {
        // Turns the message resource id into text for the recycler view's empty state.
        okRecyclerView.showEmptyDataView(getString(emptyViewMessageId));
    }

    @Override
    public void onRecyclerItemClick(int position, NotificationListModel item) {
        // Tapping any row starts ActivityNotificationDetails with no extras, so the details screen
        // receives nothing about the tapped item.
        startActivity(new Intent(getCurrentContext(), ActivityNotificationDetails.class));

    }

}
