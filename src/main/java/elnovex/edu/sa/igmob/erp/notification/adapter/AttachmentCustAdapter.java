/*
 * ArrayAdapter that shows the file name of each AttachmentItemBean. It reads from its own data
 * list rather than ArrayAdapter's storage: getCount and getView both index into that list. Row
 * views are recycled through a ViewHolder kept in each view's tag.
 */
package elnovex.edu.sa.igmob.erp.notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.AttachmentItemBean;

public class AttachmentCustAdapter extends ArrayAdapter
{
	private Context activity;
	private ArrayList<AttachmentItemBean> data;
	private int iResourceId;
	/**
	 * Static, so building a new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;

	public AttachmentCustAdapter(Context activity, int iResourceId,
			ArrayList<AttachmentItemBean> data)
	{
		// No list goes to super, so the row count comes only from the getCount override below.
		super(activity, iResourceId);
		this.activity = activity;
		this.data = data;
		this.iResourceId = iResourceId;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		// The count is the size of the list passed in, and later changes to that list change it
		// too.
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup)
	{
		View v = view;
		ViewHolder holder;
		// A null view means no row can be recycled, so one is inflated and its holder is stored in
		// the tag. Otherwise the tagged holder is reused, so findViewById runs once per row view.
		if (view == null)
		{
			v = inflater.inflate(iResourceId, null);
			holder = new ViewHolder();
			holder.txtFile = (TextView) v.findViewById(R.id.txtfilename);
			v.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) v.getTag();
		}

		holder.txtFile.setText(data.get(position).getFileName());

		return v;
	}

	public static class ViewHolder
	{
		public TextView txtFile;
		public ImageView imgIcon;
	}

	@Override
	public long getItemId(int position)
	{
		// The row's position doubles as its id.
		return position;
	}
}
