package elnovex.edu.sa.igmob.erp.notification;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.notification.adapter.NotificationHistoryAdapter;

/**
 * The History tab of NotificationDetailActivity: the rows of its static aryActionHistory. The
 * response fills that list after this page is created, so the list is read again each time the
 * page is shown.
 */
public class NotificationHistory extends Fragment {
	private ListView lstHistory;

	public NotificationHistory() {
		/* Required empty public constructor */
	}

	/**
	 * The title argument is accepted but not stored, and the bundle is left empty.
	 */
	public static NotificationHistory newInstance(String title) {
		NotificationHistory fragment = new NotificationHistory();
		Bundle args = new Bundle(1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		lstHistory = new ListView(getActivity());
		showHistory();
		return lstHistory;
	}

	/**
	 * The pager calls this with true when this page becomes the current one.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible && lstHistory != null) {
			showHistory();
		}
	}

	// A copy is given to the adapter, so later appends to the static list cannot change it unseen.
	private void showHistory() {
		lstHistory.setAdapter(new NotificationHistoryAdapter(getActivity(), R.layout.custom_listview_history, new ArrayList<>(NotificationDetailActivity.aryActionHistory)));
	}
}
