/*
 * Shows a fragment holding a scrolling list of notification attachments. onCreateView inflates the
 * layout and lets BaseFragment set up okRecyclerView against that view. Only then does it fill the
 * list, because getNotificationAttachmentList hands its adapter to okRecyclerView. The fragment
 * also acts as the OKRecyclerListener for its own adapter, supplying the activity, the context and
 * the empty-state text.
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
import elnovex.edu.sa.igmob.erp.notification.adapter.AdapterNotificationAttachment;
import elnovex.edu.sa.igmob.erp.notification.model.NotificationAttchmentModel;
import elnovex.edu.sa.igmob.erp.utility.base.BaseFragment;
import elnovex.edu.sa.igmob.erp.utility.base.views.okrecyclerview.OKRecyclerListener;

public class FragmentNotificationAttachments extends BaseFragment
    implements OKRecyclerListener<NotificationAttchmentModel> {
  private AdapterNotificationAttachment adapterNotificationAttachment;
  /**
   * Declared as a List but created as an ArrayList, which is what lets the cast before addItems
   * succeed.
   */
  private List<NotificationAttchmentModel> notificationAttchmentModelArrayList
      = new ArrayList<>();

  public FragmentNotificationAttachments() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    this.view =
        inflater.inflate(R.layout.fragment_notification_attachments, container, false);
    // Must run before getNotificationAttachmentList, since that method calls setAdapter on
    // okRecyclerView.
    this.initializeOkRecyclerView(true, getCurrentActivity(), getParentView(), false);
    this.getNotificationAttachmentList();

    return this.view;
  }

  private void getNotificationAttachmentList() {
    // Appends five entries to the field without clearing it first, so the list grows by five on
    // each call.
    this.notificationAttchmentModelArrayList.add(new NotificationAttchmentModel("", ""));
    this.notificationAttchmentModelArrayList.add(new NotificationAttchmentModel("", ""));
    this.notificationAttchmentModelArrayList.add(new NotificationAttchmentModel("", ""));
    this.notificationAttchmentModelArrayList.add(new NotificationAttchmentModel("", ""));
    this.notificationAttchmentModelArrayList.add(new NotificationAttchmentModel("", ""));

    // A new adapter is built on each call, with this fragment as its listener.
    this.adapterNotificationAttachment = new AdapterNotificationAttachment(this);

    this.adapterNotificationAttachment.addItems(
        (ArrayList<NotificationAttchmentModel>) this.notificationAttchmentModelArrayList);

    this.okRecyclerView.setAdapter(this.adapterNotificationAttachment);
  }

  @Override public Activity getCurrentActivity() {
    return this.getActivity();
  }

  @Override public Context getCurrentContext() {
    return this.getContext();
  }

  @Override public void showEmptyDataView(int stringResource) {
    // Resolves the resource id to text through the fragment's resources before the recycler view
    // shows it, which needs the fragment to be attached.
    this.okRecyclerView.showEmptyDataView(this.getString(stringResource));
  }

  @Override public void onRecyclerItemClick(int position, NotificationAttchmentModel model) {

  }
}
