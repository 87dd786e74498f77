/*
 * Lists the items of one application, fetched from the GetApplicationsItems SOAP operation, and
 * opens the web page of an item when it is tapped. onCreateView starts GetApplicationsItemsWS with
 * the hosting activity's "applicationName" extra. The task sends that name with the stored session
 * key, turns each item of the reply into an ECVO appended to ecList, and onPostExecute installs an
 * ECListAdapter over that list. A tap passes the item's Url to BPMDetails, whose fragment loads it
 * with the session key added.
 */
package elnovex.edu.sa.igmob;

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

import elnovex.edu.sa.igmob.objects.ECVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class BPMFragment extends ListFragment {
    /**
     * getView reassigns this for every row it binds, so it holds the text view of the row bound
     * most recently.
     */
    public TextView referance_num;
    /**
     * Items are only ever appended and the list is never cleared, so each task run adds its items
     * after any already present.
     */
    ArrayList<ECVO> ecList = new ArrayList<ECVO>();
    /**
     * Created only after a successful call. onListItemClick relies on it being set, which holds
     * because rows appear only once it is installed.
     */
    public ECListAdapter ecadapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        listView = (ListView) v.findViewById(R.id.listaction);
        // The extra reaches doInBackground as params[0].
        new GetApplicationsItemsWS().execute(getActivity().getIntent().getStringExtra("applicationName"));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), BPMDetails.class);
        i.putExtra("Url", ecadapter.getItem(position).getUrl());
        startActivity(i);
    }


    private class GetApplicationsItemsWS extends AsyncTask<String, String, String> {
        String namespace = "https://mobilews.clinic.example/";
        String url = "https://mobilews.clinic.example/1.0/ec.asmx?WSDL";
        private String resp;
        private Exception exceptionToBeThrown;

        @Override
        protected String doInBackground(String... params) {

            try {
                String method = "GetApplicationsItems";

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace, method);


                // When no session key is stored, the literal "NO" is sent in its place.
                SharedPreferences prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                String sessionKey = prefs.getString("sessionKey", "NO");
                PropertyInfo sessionKeyInfo = new PropertyInfo();
                sessionKeyInfo.setName("SessionKey");
                sessionKeyInfo.setValue(sessionKey);
                sessionKeyInfo.setNamespace(namespace);
                PropertyInfo applicationNameInfo = new PropertyInfo();
                applicationNameInfo.setName("ApplicationName");
                applicationNameInfo.setValue(params[0]);
                applicationNameInfo.setNamespace(namespace);
                request.addProperty(sessionKeyInfo);
                request.addProperty(applicationNameInfo);
                envelope.bodyOut = request;
                HttpTransportSE httpTransport = new HttpTransportSE(url);
                httpTransport.debug = true;
                try {
                    // The SOAP action is the namespace with the method name appended; the
                    // namespace ends in a slash, so the two join as a path.
                    httpTransport.call(namespace + method, envelope);

                    if (envelope.bodyIn instanceof SoapFault) {
                        exceptionToBeThrown = (SoapFault) envelope.bodyIn;
                        Log.i("5-------------", envelope.bodyIn.toString());
                    } else {
                        SoapObject response = (SoapObject) envelope.bodyIn;
                        // The reply's first property is the container, and each of its children is
                        // one item.
                        SoapObject result = (SoapObject) response.getProperty(0);

                        Log.i("WS", String.valueOf(response));

                        for (int i = 0; i < result.getPropertyCount(); i++) {
                            SoapObject item = (SoapObject) result.getProperty(i);
                            ECVO ecvo = new ECVO();

                            ecvo.setId(item.getPropertySafelyAsString("ID").toString());
                            ecvo.setReferenceNumber(item.getPropertySafelyAsString("ReferenceNumber").toString());
                            ecvo.setDate(item.getPropertySafelyAsString("Date").toString());
                            ecvo.setSubject(item.getPropertySafelyAsString("Subject").toString());
                            ecvo.setAssigneeID(item.getPropertySafelyAsString("AssigneeID").toString());
                            // The Url stored here is what onListItemClick forwards to BPMDetails.
                            ecvo.setUrl(item.getPropertySafelyAsString("Url").toString());

                            // If a later item fails to parse, the items already added stay in
                            // ecList, but onPostExecute then shows only the toast and installs no
                            // adapter.
                            ecList.add(ecvo);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    exceptionToBeThrown = e;

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    exceptionToBeThrown = e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
                exceptionToBeThrown = e;
            }

            // The result is always null; onPostExecute decides only on exceptionToBeThrown.
            return null;
        }


        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // A fragment that was detached during the call has no activity, so the result is
            // dropped.
            if (getActivity() == null) return;


            if (exceptionToBeThrown != null) {

                Toast.makeText(getActivity().getApplicationContext(), "Please make sure you have internet connection !", Toast.LENGTH_LONG).show();

            } else {
                // The adapter wraps ecList itself, so it shows every item the task appended.
                ecadapter = new ECListAdapter(ecList);
                setListAdapter(ecadapter);
            }

        }
    }

    private class ECListAdapter extends ArrayAdapter<ECVO> {

        public ECListAdapter(ArrayList<ECVO> ecList) {
            super(getActivity(), android.R.layout.simple_list_item_1, ecList);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Rows use a custom layout, and only its bpm_name text is filled, with the item's
                // reference number.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_bpm, null);
            }
            ECVO ecvo = getItem(position);


            referance_num = (TextView) convertView.findViewById(R.id.bpm_name);

            referance_num.setText(ecvo.getReferenceNumber());

            return convertView;
        }

    }
}
