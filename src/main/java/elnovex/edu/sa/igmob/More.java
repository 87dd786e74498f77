/*
 * Builds the More tab as a plain list of fixed labels and turns each tap into an Intent for
 * another screen. onCreateView creates the ListView with a simple text adapter and registers this
 * fragment as its click listener. onItemClick maps the tapped position to a target activity, adds
 * extras where the target needs them, and starts it.
 */
package elnovex.edu.sa.igmob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import elnovex.edu.sa.igmob.erp.dashboard.LanguageActivity;
import elnovex.edu.sa.igmob.erp.notification.ActivityNotificationTypeList;

/**
 * Tab 5: one row per screen that no other page opens.
 */
public class More extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Order matters: onItemClick picks the target by index, so adding or moving an entry here
	 * needs the same change in its switch.
	 */
	private static final String[] ITEMS = {"About", "Manage Contacts", "Appointments", "COVID-19",
			"Language", "e-Badge", "e-ESC Membership", "Notification categories"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The list is built in code with no layout file, so this ListView is the fragment's whole
		// view.
		ListView listMore = new ListView(getActivity());
		listMore.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, ITEMS));
		listMore.setOnItemClickListener(this);
		return listMore;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

		Intent i;
		switch (position) {
		case 0:
			i = new Intent(getActivity(), About.class);
			break;
		case 1:
			i = new Intent(getActivity(), ManageContacts.class);
			break;
		case 2:
			i = new Intent(getActivity(), Appointments.class);
			break;
		case 3:
			i = new Intent(getActivity(), Covid19.class);
			break;
		case 4:
			i = new Intent(getActivity(), LanguageActivity.class);
			break;
		// Positions 5 and 6 open the same DetailsActivity1 and differ only in their "url" and
		// "kind" extras.
		case 5:
			i = new Intent(getActivity(), DetailsActivity1.class);
			i.putExtra("url", "https://mobilews.hospital.example/eBadge/");
			i.putExtra("kind", "eBadge");
			break;
		case 6:
			i = new Intent(getActivity(), DetailsActivity1.class);
			i.putExtra("url", "https://mobilews.hospital.example/eESC/");
			i.putExtra("kind", "eESC");
			break;
		// Catches position 7 and any index beyond it.
		default: // Notification categories
			i = new Intent(getActivity(), ActivityNotificationTypeList.class);
			break;
		}
		startActivity(i);
	}
}
