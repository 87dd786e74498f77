/*
 * Loads the on-call departments of a branch from a SOAP web service, shows their names in a list,
 * and opens the next screen for a tapped department. onCreateView reads the "branch" intent extra
 * and starts an OnCallWS task. The task's onPreExecute shows a progress dialog. Its doInBackground
 * calls GetOnCallDepartments off the UI thread and fills listOncall. Its onPostExecute, back on
 * the UI thread, either shows an error toast or wraps listOncall in an OncallAdapter. The adapter
 * exists only after a successful load, so item clicks depend on that load having finished.
 */
package elnovex.edu.sa.igmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.OnCallVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OnCallListFragment extends ListFragment {

	public OncallAdapter Oncalladapter;
	/**
	 * Filled by the background task and handed to the adapter by reference; rows are only appended
	 * here, never cleared.
	 */
	ArrayList<OnCallVO> listOncall = new ArrayList<OnCallVO>();
	public ListView listView;

	String branch;

	public OnCallListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_oncall_list,
				container, false);

		listView = (ListView) rootView.findViewById(android.R.id.list);

		// The branch ID comes from the hosting activity's intent and is passed as the task's only
		// parameter, read in doInBackground as params[0].
		branch = getActivity().getIntent().getStringExtra("branch");

		OnCallWS task = new OnCallWS();
		task.execute(branch);

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any action; every other item falls through to
			// the default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	 @Override
	   public void onListItemClick(ListView l,View v,int position,long id){
		 // Oncalladapter is assigned only in onPostExecute's success branch, and until then the
		 // list has no rows to click.
		 OnCallVO oncall = Oncalladapter.getItem(position);
		 
		 Intent oncallsec = new Intent(getActivity(),OnCallListSec.class);
		 // The department ID becomes the "departmentId" extra, the same key OnCallListSecFragment
		 // reads from its activity's intent.
		 oncallsec.putExtra("departmentId",oncall.getId());
		 
		 startActivity(oncallsec);
	   }
	
	private class OncallAdapter extends ArrayAdapter<OnCallVO> {

		public OncallAdapter(ArrayList<OnCallVO> listoncall) {
			super(getActivity(), android.R.layout.simple_list_item_1, listoncall);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is, and only a missing row is inflated from
			// simplerow, so position-specific state must be set on every call.
			if (convertView == null)
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.simplerow, null);
			OnCallVO oncall = getItem(position);
			TextView viewtxtview = (TextView) convertView
					.findViewById(R.id.viewText);
			
			viewtxtview.setText(oncall.getOuname());
			
			return convertView;
		}
	}
	
	private class OnCallWS extends AsyncTask<String, String, String> {
		private String resp;
		String namespace = "https://oncall-service.example/";
		
		String url = "https://oncall-service.example/3.0/oncall.asmx?WSDL";
		/**
		 * Built when the task object is constructed, so the task must be created while the
		 * fragment is attached to an activity, as it is in onCreateView.
		 */
		private ProgressDialog Dialog = new ProgressDialog(
				getActivity());
		/**
		 * Set on every failure path; onPostExecute checks only this to choose between the error
		 * toast and the list.
		 */
		private Exception exceptionToBeThrown;

		@Override
		protected String doInBackground(String... params) {
			
			try {
				int i;

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				
				SoapObject request = new SoapObject(namespace, "GetOnCallDepartments");
				
				SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
				// getString returns the literal "NO" when no session key has been saved in the
				// "login" preferences, and that value is then sent as the key.
				String sessionKey = sp.getString("sessionKey", "NO");
				
				PropertyInfo sessionKeyInfo = new PropertyInfo();
				sessionKeyInfo.setName("SessionKey");
				sessionKeyInfo.setValue(sessionKey);
				sessionKeyInfo.setNamespace(namespace);
				request.addProperty(sessionKeyInfo);
				
				PropertyInfo branchInfo = new PropertyInfo();
				branchInfo.setName("BranchID");
				branchInfo.setValue(params[0]);
				branchInfo.setNamespace(namespace);
				request.addProperty(branchInfo);

				envelope.bodyOut = request;

				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

				androidHttpTransport.debug = true;

				try {
					// The SOAP action is the namespace followed by the method name; the call
					// blocks on the network, which is why it runs in doInBackground.
					androidHttpTransport.call(namespace + "GetOnCallDepartments",
							envelope);

					// A SOAP fault is recorded as the exception, so the UI reports it like any other
					// failure.
					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;
					} else {
						SoapObject result0 = (SoapObject) envelope.bodyIn;

						// The first property of the response body holds the collection, and each
						// of its children is one department record.
						SoapObject soapResp0 = (SoapObject) result0.getProperty(0);

						for (i = 0; i < soapResp0.getPropertyCount(); i++) {
							SoapObject soapservicescheduleResp0 = (SoapObject) soapResp0.getProperty(i);
							OnCallVO oncall = new OnCallVO();
							
							// Fields are read by position, with property 0 taken as the ID and
							// property 1 as the display name, so a different field order in the
							// response would swap them.
							oncall.setId(soapservicescheduleResp0.getProperty(0).toString());
							
							oncall.setOuname(soapservicescheduleResp0.getProperty(1).toString());
							
							listOncall.add(oncall);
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
				// Any other exception, such as a ClassCastException when the body is not a
				// SoapObject, is recorded here and reported the same way.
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
			// The dialog is dismissed first; if the fragment has since been detached, there is no
			// activity for a toast or adapter, so the result is dropped.
			if (getActivity() == null) return;

			// Every recorded failure, a SOAP fault included, produces the same connectivity
			// message.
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
				
				
				// An empty result still gets an adapter, which yields an empty list with no
				// message.
				Oncalladapter = new OncallAdapter(listOncall);
				setListAdapter(Oncalladapter);
				
				
				
			}
		}
	}

}
