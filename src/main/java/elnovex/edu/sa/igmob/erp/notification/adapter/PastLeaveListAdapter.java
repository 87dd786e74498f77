/*
 * Adapts PastLeaveListBean entries for a list widget, showing the absence type, start and end
 * dates and approval status of each row. The list goes to ArrayAdapter and is also kept in
 * aryListBean, and getView reads rows from that field by position.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.PastLeaveListBean;

public class PastLeaveListAdapter extends ArrayAdapter<PastLeaveListBean> {
	private List<PastLeaveListBean> aryListBean;
	private Context context;
	private LayoutInflater l_Inflater;
	/**
	 * Set to the requested position at the start of each getView and read back within the same
	 * call.
	 */
	private int position;

	public PastLeaveListAdapter(Context pcontext, int presource,
			List<PastLeaveListBean> objects) {
		super(pcontext, presource, objects);
		aryListBean = objects;
		context = pcontext;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		this.position = position;
		l_Inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not reused, so the holder lives
		// only for this call and is never stored as a tag.
		convertView = l_Inflater.inflate(
				R.layout.custom_past_leave_row, null);

		try {
			ViewHolder holder = new ViewHolder();
			holder.txtLeaveType = (TextView) convertView.findViewById(R.id.txtLeaveType);
			holder.txtStartDate = (TextView) convertView.findViewById(R.id.txtStartDate);
			holder.txtEndDate = (TextView) convertView.findViewById(R.id.txtEndDate);
			holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);

			holder.txtLeaveType.setText(aryListBean.get(this.position).getAbsenceType());
			holder.txtStartDate.setText(aryListBean.get(this.position).getStartDate());
			holder.txtEndDate.setText(aryListBean.get(this.position).getEndDate());
			holder.txtStatus.setText(aryListBean.get(this.position).getApprovalStatus());

					
		} catch (Exception e) {
			// A failing lookup or getter is printed, and the row is returned as filled so far.
			e.printStackTrace();
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView txtLeaveType;
		public TextView txtStartDate;
		public TextView txtEndDate;
		public TextView txtStatus;
	}
}
