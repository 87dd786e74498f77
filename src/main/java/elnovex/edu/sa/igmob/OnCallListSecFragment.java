/*
 * Lists the on-call services of one department, fetched from the GetOnCallServices SOAP method,
 * and opens the schedule screen for a tapped service. onCreateView stores the "departmentId"
 * intent extra in a static field and starts an OnCallWS task. That task's doInBackground reads the
 * field, calls the service off the UI thread and adds an OnCallVO for each returned record to
 * listOncall. onPostExecute then shows an error toast, a no-services message in the empty view, or
 * an OncallAdapter that shows each service's name.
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

import elnovex.edu.sa.igmob.objects.OnCallVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class OnCallListSecFragment extends ListFragment {

	
	public OncallAdapter Oncalladapter;
	ArrayList<OnCallVO> listOncall = new ArrayList<OnCallVO>();
	public ListView listView;
    public TextView noServiceText;

	/**
	 * Static, so it is shared by every instance of this fragment. onCreateView overwrites it
	 * before starting the task, which reads it instead of a task parameter.
	 */
	public static String departmentId = "id";

	public OnCallListSecFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_oncall_sec_list,
				container, false);

		listView = (ListView) rootView.findViewById(android.R.id.list);
		// The android.R.id.empty view receives the no-services message when the result is empty.
		noServiceText = (TextView)rootView.findViewById(android.R.id.empty);
		
		departmentId = getActivity().getIntent().getStringExtra("departmentId");

		OnCallWS task = new OnCallWS();
		task.execute();

		return rootView;
	}

	
	 @Override
	   public void onListItemClick(ListView l,View v,int position,long id){
		 // Oncalladapter is assigned only when at least one service was loaded, so clicks can only
		 // reach this after that.
		 OnCallVO oncall = Oncalladapter.getItem(position);
		 
		 Intent oncallsec = new Intent(getActivity(),OnCallListSchedule.class);
		 // The service ID becomes the "serviceID" extra, the key OnCallListScheduleFragment reads
		 // from its activity's intent.
		 oncallsec.putExtra("serviceID",oncall.getId());
		 
		 startActivity(oncallsec);
	   }
	
	private class OncallAdapter extends ArrayAdapter<OnCallVO> {

		public OncallAdapter(ArrayList<OnCallVO> listoncall) {
			super(getActivity(), android.R.layout.simple_list_item_1, listoncall);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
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
		private ProgressDialog Dialog = new ProgressDialog(
				getActivity());
		private Exception exceptionToBeThrown;

		@Override
		protected String doInBackground(String... params) {
			
			try {
				int i;

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				
				SoapObject request = new SoapObject(namespace, "GetOnCallServices");
				
				SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
				// getString returns the literal "NO" when no session key is stored under "login",
				// and that value is sent as the key.
				String sessionKey = sp.getString("sessionKey", "NO");
				
				PropertyInfo sessionKeyInfo = new PropertyInfo();
				sessionKeyInfo.setName("SessionKey");
				sessionKeyInfo.setValue(sessionKey);
				sessionKeyInfo.setNamespace(namespace);
				request.addProperty(sessionKeyInfo);
				
				PropertyInfo departmentInfo = new PropertyInfo();
				departmentInfo.setName("DepartmentID");
				// The static field set in onCreateView supplies the department, because execute()
				// was called without parameters.
				departmentInfo.setValue(departmentId);
				departmentInfo.setNamespace(namespace);
				request.addProperty(departmentInfo);

				envelope.bodyOut = request;

				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

				androidHttpTransport.debug = true;

				try {
					// The SOAP action is the namespace followed by the method name; this blocking
					// network call is why the work runs in doInBackground.
					androidHttpTransport.call(namespace + "GetOnCallServices",
							envelope);

					if (envelope.bodyIn instanceof SoapFault) {
						String str = ((SoapFault) envelope.bodyIn).faultstring;
					} else {
						SoapObject result0 = (SoapObject) envelope.bodyIn;

						// The first property of the response body is the collection, and each
						// child is one service record.
						SoapObject soapResp0 = (SoapObject) result0.getProperty(0);
						
						Log.d("WS", String.valueOf(result0));

						for (i = 0; i < soapResp0.getPropertyCount(); i++) {
							SoapObject soapservicescheduleResp0 = (SoapObject) soapResp0.getProperty(i);
							OnCallVO oncall = new OnCallVO();
							
							// Fields are read by position, with property 0 as the ID and property
							// 1 as the name, so the response must keep that field order.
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
				// SoapObject, is recorded here and reported as the connectivity toast.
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
			Dialog.dismiss();
			super.onPostExecute(result);

			// Every recorded exception produces the same connectivity message, whatever its cause.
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
				// With no recorded exception and no rows, the empty view shows the no-services
				// text; otherwise an adapter is installed over listOncall.
				if(listOncall.size()==0)
				{
					
					noServiceText.setText("No services in this Department");
					// setEmptyView makes the ListView display this text while it has no items.
					listView.setEmptyView(noServiceText);
				}
				else
				{
				Oncalladapter = new OncallAdapter(listOncall);
				setListAdapter(Oncalladapter);
				}
			}
		}
	}

}
