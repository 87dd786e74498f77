/*
 * Shows a fragment with a scrolling list of notification categories. onCreateView inflates the
 * layout, has BaseFragment set up okRecyclerView with the fragment's context, and then fills the
 * list. Filling the list ends by attaching a new adapter to that recycler view, so the setup call
 * must come first. The fragment acts as its adapter's OKRecyclerListener, supplying the activity,
 * the context and the empty-state text.
 */
package elnovex.edu.sa.igmob.erp.notification.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.adapter.AdapterNotificationHistory;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationHistoryModel;
import elnovex.edu.sa.igmob.erp.utility.base.BaseFragment;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;

public class FragmentNotificationHistory extends BaseFragment
    implements OKRecyclerListener<NotificationHistoryModel> {
  private AdapterNotificationHistory adapterNotificationHistory;
  /**
   * Created as an ArrayList, which the cast before addItems depends on.
   */
  private List<NotificationHistoryModel> notificationHistoryModelArrayList
      = new ArrayList<>();

  public FragmentNotificationHistory() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    this.view =
        inflater.inflate(R.layout.fragment_notification_history2, container, false);
    this.initializeOkRecyclerView(true,
        this.getCurrentContext(), this.getParentView(), true);
    this.getNotificationHistoryList();

    return this.view;
  }

  private void getNotificationHistoryList() {
    // The list is cleared first, so re-creating the view shows the five entries once.
    this.notificationHistoryModelArrayList.clear();
    // Each entry repeats one string in its first four arguments, followed by a category label and
    // a numeric string.
    this.notificationHistoryModelArrayList.add(
        new NotificationHistoryModel("1", "1", "1", "1","Leave Notifications", "540"));
    this.notificationHistoryModelArrayList.add(
        new NotificationHistoryModel("2","2", "2", "2","Travel Notifications", "30"));
    this.notificationHistoryModelArrayList.add(
        new NotificationHistoryModel("3","3", "3", "3","Adds Notifications", "203"));
    this.notificationHistoryModelArrayList.add(
        new NotificationHistoryModel("4","4", "4", "4","Facebook Notifications", "701"));
    this.notificationHistoryModelArrayList.add(
        new NotificationHistoryModel("5","5", "5", "5","Twitter Notifications", "220"));

    // A fresh adapter is made on each call, so it receives only the five entries just added.
    this.adapterNotificationHistory = new AdapterNotificationHistory(this);

    this.adapterNotificationHistory.addItems(
        (ArrayList<NotificationHistoryModel>) this.notificationHistoryModelArrayList);

    this.okRecyclerView.setAdapter(this.adapterNotificationHistory);
  }

  @Override public Activity getCurrentActivity() {
    return this.getActivity();
  }

  @Override public Context getCurrentContext() {
    return this.getContext();
  }

  @Override public void showEmptyDataView(int stringResource) {
    // Turns the resource id into text; getString needs the fragment to be attached to a context.
    this.okRecyclerView.showEmptyDataView(this.getString(stringResource));
  }

  @Override public void onRecyclerItemClick(int position, NotificationHistoryModel model) {

  }
}
