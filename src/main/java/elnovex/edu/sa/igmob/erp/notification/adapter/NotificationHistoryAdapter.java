/*
 * Backs a list widget with ActionHistoryBean entries, showing the user, action, notes and date of
 * each one. The list is kept by reference and getCount reads its size. getView reuses convertView
 * rows and keeps their TextViews in a ViewHolder stored as the view's tag.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.ActionHistoryBean;

public class NotificationHistoryAdapter extends ArrayAdapter
{
	private Context activity;
	private ArrayList<ActionHistoryBean> data;
	private int iResourceId;
	/**
	 * Static, so every instance shares it and each new constructor call replaces it.
	 */
	private static LayoutInflater inflater=null;
	
	
	public NotificationHistoryAdapter(Context activity, int iResourceId , ArrayList<ActionHistoryBean> historyList) {
		// The superclass gets no item list; counts and rows come from getCount and getView, which
		// read data instead.
		super(activity, iResourceId);
		this.activity = activity;
		data = historyList;
		this.iResourceId = iResourceId;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its views are looked up only once; later calls with a
		// recycled convertView take the holder from its tag.
		if (convertView == null) {
			// Inflated with a null root, so the parent does not apply layout parameters from the
			// row's root element.
			convertView = inflater.inflate(iResourceId, null);
			holder = new ViewHolder();
			holder.txtUserName=(TextView)convertView.findViewById(R.id.txtUserName);
			holder.txtDate=(TextView)convertView.findViewById(R.id.txtDate);
			holder.txtAction=(TextView)convertView.findViewById(R.id.txtAction);
			holder.txtNotes=(TextView)convertView.findViewById(R.id.txtNotes);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtUserName.setText(data.get(position).getFromUser());
		holder.txtAction.setText(data.get(position).getAction());
		holder.txtNotes.setText(data.get(position).getComment());
		// TextUtils.isEmpty treats null and "" alike, and both end up as an empty date.
		if (TextUtils.isEmpty(data.get(position).getActionDate())) {
			holder.txtDate.setText("");
		} else {
			holder.txtDate.setText(data.get(position).getActionDate());
		}

		return convertView;
	}
	
	public static class ViewHolder {
		public TextView txtUserName;
		public TextView txtDate;
		public TextView txtAction;
		public TextView txtNotes;
	}
}
