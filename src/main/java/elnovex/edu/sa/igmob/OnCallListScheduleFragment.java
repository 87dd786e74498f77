/*
 * Shows the on-call staff of one service, fetched from the GetOnCallSchedule SOAP method, and
 * opens a detail screen for a tapped entry. onCreateView stores the "serviceID" intent extra in a
 * static field and starts an OnCallWS task. That task's doInBackground reads the field, calls the
 * service off the UI thread and turns each returned record into an OnCallCard in listOncallCard.
 * onPostExecute then shows an error toast, a no-staff message through the list's empty view, or an
 * OncallAdapter whose rows show name, priority, rank and pager.
 */
package elnovex.edu.sa.igmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.OnCallCard;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OnCallListScheduleFragment extends ListFragment {

	/**
	 * These four views are reassigned in getView for whichever row is being drawn, so after a draw
	 * they refer to the most recently drawn row.
	 */
	public TextView nameTextView;
	public TextView priorityTextView;
	public TextView rankTextView;
	public TextView mcdTextView;
	public TextView noScheduleText;

	public OncallAdapter Oncalladapter;
	ArrayList<OnCallCard> listOncallCard = new ArrayList<OnCallCard>();
	public ListView listView;

	/**
	 * Static, so it is shared by every instance of this fragment. It must be set before the task
	 * runs, because doInBackground reads it instead of a task parameter.
	 */
	public static String serviceID = "";

	public OnCallListScheduleFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_oncall_schedule,
				container, false);

		listView = (ListView) rootView.findViewById(android.R.id.list);
		// The layout's android.R.id.empty view receives the no-staff message when the result is
		// empty.
		noScheduleText = (TextView) rootView.findViewById(android.R.id.empty);
		

		serviceID = getActivity().getIntent().getStringExtra("serviceID");

		OnCallWS task = new OnCallWS();
		// Started with no arguments; the service ID reaches the request through the static
		// serviceID field.
		task.execute();

		return rootView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter is assigned only when at least one card was loaded, so a click can only
		// arrive after that.
		OnCallCard oncallcard = Oncalladapter.getItem(position);

		Intent oncalldetail = new Intent(getActivity(),
				OnCallScheduleDetails.class);
		// The whole card is passed as an extra, which compiles only if OnCallCard is Serializable
		// or Parcelable.
		oncalldetail.putExtra("oncallvo", oncallcard);

		startActivity(oncalldetail);
	}

	private class OncallAdapter extends ArrayAdapter<OnCallCard> {

		public OncallAdapter(ArrayList<OnCallCard> listoncall) {
			super(getActivity(), android.R.layout.simple_list_item_1,
					listoncall);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and only a missing row is inflated, so all four texts are
			// set on every call to clear values left from an earlier row.
			if (convertView == null)
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.simple_list_item_scheduale, null);
			OnCallCard card = getItem(position);

			nameTextView = (TextView) convertView
					.findViewById(R.id.sche_itemNameTextView);
			priorityTextView = (TextView) convertView
					.findViewById(R.id.sche_item_PriorityTextView);
			rankTextView = (TextView) convertView
					.findViewById(R.id.sche_item_rankTextView);
			mcdTextView = (TextView) convertView
					.findViewById(R.id.sche_item_mcdTextView);

			// "anyType{}" is how an empty SOAP value comes back as a string
			if (!card.getName().equals("anyType{}"))
				nameTextView.setText(card.getName());
			else
				nameTextView.setText("");
			// Priority, rank and pager get the same blanking as the name. Pager holds the value
			// read from the MCD field.
			if (!card.getPriority().equals("anyType{}"))
				priorityTextView.setText(card.getPriority());
			else
				priorityTextView.setText("");
			if (!card.getRank().equals("anyType{}"))
				rankTextView.setText(card.getRank());
			else
				rankTextView.setText("");
			if (!card.getPager().equals("anyType{}"))
				mcdTextView.setText(card.getPager());
			else
				mcdTextView.setText("");

			return convertView;
		}
	}

	private class OnCallWS extends AsyncTask<String, String, String> {
		private String resp;
		String namespace = "https://oncall-service.example/";
		
		String url = "https://oncall-service.example/3.0/oncall.asmx?WSDL";
		private ProgressDialog Dialog = new ProgressDialog(
				getActivity());
		private Exception exceptionToBeThrown;

		@Override
		protected String doInBackground(String... params) {
			
			try {
				int i;

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				
				SoapObject request = new SoapObject(namespace, "GetOnCallSchedule");
				
				SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
				// getString falls back to the literal "NO" when no session key has been stored
				// under "login", and that value is sent as the key.
				String sessionKey = sp.getString("sessionKey", "NO");
				
				PropertyInfo sessionKeyInfo = new PropertyInfo();
				sessionKeyInfo.setName("SessionKey");
				sessionKeyInfo.setValue(sessionKey);
				sessionKeyInfo.setNamespace(namespace);
				request.addProperty(sessionKeyInfo);
				
				PropertyInfo serviceInfo = new PropertyInfo();
				serviceInfo.setName("ServiceID");
				// This reads the static field set in onCreateView, because execute() was called
				// without parameters and params is empty.
				serviceInfo.setValue(serviceID);
				serviceInfo.setNamespace(namespace);
				request.addProperty(serviceInfo);

				envelope.bodyOut = request;

				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

				androidHttpTransport.debug = true;

				try {
					androidHttpTransport.call(namespace + "GetOnCallSchedule",
							envelope);

					// A SOAP fault is recorded as the exception, so it is reported rather than the
					// "No employee OnCall" message.
					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;
					} else {
						SoapObject result0 = (SoapObject) envelope.bodyIn;

						SoapObject soapResp0 = (SoapObject) result0
								.getProperty(0);
						
						// Logs the whole response body under the WS tag.
						Log.d("WS", String.valueOf(result0));

						// An empty collection skips the loop and leaves listOncallCard empty,
						// which makes onPostExecute show the no-staff message.
						if (soapResp0.getPropertyCount() != 0) {
						
							for (i = 0; i < soapResp0.getPropertyCount(); i++) {
								SoapObject soapservicescheduleResp0 = (SoapObject) soapResp0
										.getProperty(i);
								OnCallCard oncallcard = new OnCallCard();
								
								// Each field is looked up by name rather than by position, so the
								// order of fields within a record does not affect which setter
								// receives which value.
								oncallcard.setName(soapservicescheduleResp0.getPropertySafelyAsString("Name").toString());
								oncallcard.setBadge(soapservicescheduleResp0.getPropertySafelyAsString("Badge").toString());
								oncallcard.setPriority(soapservicescheduleResp0.getPropertySafelyAsString("Priority").toString());
								oncallcard.setRank(soapservicescheduleResp0.getPropertySafelyAsString("Rank").toString());
								oncallcard.setArea(soapservicescheduleResp0.getPropertySafelyAsString("Area").toString());
								// The response's MCD field is stored as the card's pager and is
								// what the row's mcd view displays.
								oncallcard.setPager(soapservicescheduleResp0.getPropertySafelyAsString("MCD").toString());
								oncallcard.setMobile(soapservicescheduleResp0.getPropertySafelyAsString("Mobile").toString());
								oncallcard.setExt(soapservicescheduleResp0.getPropertySafelyAsString("Ext").toString());
								
								listOncallCard.add(oncallcard);
							}
						}
					}
				} catch (IOException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				}

			}

			catch (Exception e) {
				// Any other exception, for example a ClassCastException when the body is not a
				// SoapObject, is recorded here and shown as the same connectivity toast.
				exceptionToBeThrown = e;
				e.printStackTrace();
				resp = e.getMessage();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog.setMessage("Loading..");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Dialog.dismiss();
			// The dialog is dismissed before this check, so it closes even when the fragment was
			// detached during the load and the result is discarded.
			if (getActivity() == null) return;

			if (exceptionToBeThrown != null) {
				Toast toast = Toast
						.makeText(
								getActivity()
										.getApplicationContext(),
								"Please make sure you have internet connection !",
								Toast.LENGTH_LONG);
				toast.show();
			}
			else
			{
				// An error takes precedence over the empty check. With no error and no rows the
				// message is shown; with rows an adapter is installed instead.
				if(listOncallCard.size()==0)
				{
					
					noScheduleText.setText("No employee OnCall for this service");
					// setEmptyView makes the ListView show this text for as long as it has no
					// items.
					listView.setEmptyView(noScheduleText);
				}
				else
				{
				Oncalladapter = new OncallAdapter(listOncallCard);
				setListAdapter(Oncalladapter);
				}
				
				
			}
		}
	}

}
