/*
 * Lists EC items for the application named in the hosting activity's "applicationName" extra.
 * GetApplicationsItemsWS sends that name and the saved session key to the GetApplicationsItems
 * SOAP operation. It turns the children of the response's first property into ECVO objects, then
 * sets a new ECListAdapter over them. Tapping a row passes that ECVO to ECAction as the "ecvo"
 * extra. A load starts in both onCreateView and onResume, so the first display issues two calls
 * and each return to the screen reloads the list.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.content.Intent;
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

import elnovex.edu.sa.igmob.objects.ECVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ECListFragment extends ListFragment{
	
	public View v;
	public TextView referance_num;
	public TextView create_date;
	public TextView referance_subject;
	public ListView listView;
	String applicationName;
	ArrayList<ECVO> ecList;
	/**
	 * Set only after a successful load; onListItemClick reads the tapped item from it.
	 */
	public ECListAdapter ecadapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		v =super.onCreateView(inflater, container, savedInstanceState);
		applicationName = getActivity().getIntent().getStringExtra("applicationName");
		listView = (ListView) v.findViewById(R.id.listEC);
		// Fetches the items for the application name taken from the intent.
		new GetApplicationsItemsWS().execute(applicationName);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onResume() {
		listView = (ListView) v.findViewById(R.id.listEC);
		// Reloading on every resume means the list is fetched again after returning from ECAction.
		new GetApplicationsItemsWS().execute(applicationName);
		super.onResume();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		ECVO item = ecadapter.getItem(position);

		Intent i = new Intent(getActivity(), ECAction.class);
		// The whole ECVO travels as an extra, so ECVO must stay Serializable or Parcelable for
		// this putExtra call to compile.
		i.putExtra("ecvo", item);

		startActivity(i);

	}
	
	private class GetApplicationsItemsWS extends
	AsyncTask<String, String, String> {

		private Exception exceptionToBeThrown;
		private String resp;

		String namespace = "https://mobilews.hospital.example/";
		String url = "https://mobilews.hospital.example/1.0/EC.asmx?WSDL";

		@Override
		protected String doInBackground(String... params) {
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject request = new SoapObject(namespace, "GetApplicationsItems");
				// The session key falls back to "NO" when no login has been stored; getActivity()
				// must not be null at this point.
				String sessionKey = getActivity().getSharedPreferences("login",
						Context.MODE_PRIVATE).getString("sessionKey", "NO");

				PropertyInfo applicationNameInfo = new PropertyInfo();
				applicationNameInfo.setName("ApplicationName");
				applicationNameInfo.setValue(params[0]);
				applicationNameInfo.setNamespace(namespace);
				request.addProperty(applicationNameInfo);

				PropertyInfo sessionKeyInfo = new PropertyInfo();
				sessionKeyInfo.setName("SessionKey");
				sessionKeyInfo.setValue(sessionKey);
				sessionKeyInfo.setNamespace(namespace);
				request.addProperty(sessionKeyInfo);

				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				androidHttpTransport.debug = true;

				try {
					androidHttpTransport.call(namespace + "GetApplicationsItems", envelope);
					Object response = envelope.bodyIn;

					if (envelope.bodyIn instanceof
							SoapFault) {
						// A SOAP fault is stored as the error, so the list is not rebuilt and the
						// toast is shown.
						exceptionToBeThrown = (SoapFault) response;
                    } else {

						SoapObject resultRequestSOAP = (SoapObject) envelope.bodyIn;

						// The response's first property holds the item list; each of its children
						// is one item.
						SoapObject itemListSoap = (SoapObject) resultRequestSOAP.getProperty(0);
						 Log.d("WS", String.valueOf(resultRequestSOAP));

						ecList = new ArrayList<ECVO>();
						for (int i = 0; i < itemListSoap.getPropertyCount(); i++) {
							SoapObject itemSoap = (SoapObject) itemListSoap.getProperty(i);
							ECVO ecvo = new ECVO();
							ecvo.setId(itemSoap.getPropertySafelyAsString("ID").toString());
							ecvo.setReferenceNumber(itemSoap.getPropertySafelyAsString("ReferenceNumber").toString());
							ecvo.setDate(itemSoap.getPropertySafelyAsString("Date").toString());
							ecvo.setSubject(itemSoap.getPropertySafelyAsString("Subject").toString());
							ecvo.setAssigneeID(itemSoap.getPropertySafelyAsString("AssigneeID").toString());
							ecvo.setUrl(itemSoap.getPropertySafelyAsString("Url").toString());
							// ActionStr is shown in parentheses after the reference number in each
							// row.
							ecvo.setActionStr(itemSoap.getPropertySafelyAsString("ActionStr"));

							
							ecList.add(ecvo);
						}

					}
				} catch (IOException e) {

					exceptionToBeThrown = e;
					e.printStackTrace();

				} catch (XmlPullParserException e) {

					exceptionToBeThrown = e;
					e.printStackTrace();
				}
			} catch (Exception ex) {

				exceptionToBeThrown = ex;
				ex.printStackTrace();
				resp = ex.getMessage();
			}
			// The task always returns null; the outcome reaches onPostExecute through
			// exceptionToBeThrown and ecList.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// If the fragment is no longer attached, the result is dropped, since there is no
			// context for a toast or list.
			if (getActivity() == null) return;

			if (exceptionToBeThrown != null) {
				Toast.makeText(
						getActivity().getApplicationContext(),
						"Please make sure you have internet connection !",
						Toast.LENGTH_LONG).show();

			} else {
				// A new adapter is built over ecList on every successful load, replacing the
				// previous one.
				ecadapter = new ECListAdapter(ecList);
				setListAdapter(ecadapter);

			}
		}

	}
	
	private class ECListAdapter extends ArrayAdapter<ECVO> {
		public ECListAdapter(ArrayList<ECVO> ecs) {
			super(getActivity(),
					android.R.layout.simple_list_item_1,
					ecs);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// If we weren't given a view, inflate one
			if (convertView==null){
				convertView = getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_ec, null);
			}

			ECVO ecvo = getItem(position);
			
			// These fragment fields are overwritten on every bind, so they only hold the views of
			// the row bound last.
			referance_num = (TextView) convertView.findViewById(R.id.referance_num);
			create_date = (TextView) convertView.findViewById(R.id.create_date);
			referance_subject = (TextView) convertView.findViewById(R.id.referance_subject);

			// A reference number of "123" with action "Approve" shows as "123 (Approve)".
			referance_num.setText(ecvo.getReferenceNumber()+" ("+ecvo.getActionStr()+")");
			create_date.setText("Created Date"+ecvo.getDate());
			referance_subject.setText(ecvo.getSubject());
			
			return convertView;
		}
		
	}
}
