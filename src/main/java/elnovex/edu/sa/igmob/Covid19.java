/*
 * Shows a list of hospital sites with their queue values, fetched as XML over HTTP and refreshed
 * by a swipe gesture. onCreate starts CovidWS once, and a new task starts on each swipe refresh.
 * doInBackground downloads the XML through HttpHandler and pulls site, name and queue elements
 * into a fresh sitesList. onPostExecute then wraps that list in a new CovidAdapter and stops the
 * refresh spinner. No error is shown to the user: a failed fetch or parse simply displays what was
 * collected, possibly nothing.
 */
package elnovex.edu.sa.igmob;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.EmployeeVO;
import elnovex.edu.sa.igmob.objects.HospitalSites;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Covid19 extends AppCompatActivity {
    SwipeRefreshLayout swipeLayout;
    public CovidAdapter covidAdapter;
    public ListView listSites;
    /**
     * Each task run replaces this before parsing. onPostExecute builds the adapter from whatever
     * list the field holds at that moment.
     */
    ArrayList<HospitalSites> sitesList = new ArrayList<HospitalSites>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid19);
        listSites = (ListView) findViewById(R.id.listqueue);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // The first load does not show the refresh spinner. A swipe turns it on, and onPostExecute
        // turns it off.
        new CovidWS().execute();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new CovidWS().execute();
            }
        });
    }

    private class CovidWS extends AsyncTask<String, String, String> {
        String namespace = "http://ws.clinic.example/services/hr";
        String namespace2 = "http://webservices.attendance.clinic.example/";
        String url = "https://apps.clinic.example/COVID_19/resource/siteproxy/all";
        private String resp;
        private Exception exceptionToBeThrown;
        EmployeeVO employeeVO;
        String message;
        private ProgressDialog Dialog = new ProgressDialog(getApplication());

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading contents..."); // Calls onProgressUpdate()
            try {

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                HttpHandler sh = new HttpHandler();

                // Making a request to url and getting response
                String sitesXml = sh.makeServiceCall(url);


                HttpTransportSE httpTransport = new HttpTransportSE(url);
                httpTransport.debug = true;
                try {
                    // A new list is assigned before parsing, so a refresh does not duplicate the
                    // sites from earlier runs.
                    sitesList = new ArrayList<HospitalSites>();
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();
                    Log.d("WS", String.valueOf(sitesXml));
                    // If the service call returned null, the StringReader constructor throws, and
                    // the general catch below records it.
                    xpp.setInput(new StringReader(sitesXml));
                    int eventType = xpp.getEventType();
                    HospitalSites site = null;

                    // Walks every parser event. Each site start tag begins a new HospitalSites
                    // that is added to the list at once, and later name and queue tags fill the
                    // most recent site; those tags are ignored before the first site. For example,
                    // site, name A, queue 3, site, name B gives two entries: A with queue 3, and B
                    // with no queue set.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            String name = xpp.getName();
                            if ("site".equals(name)) {
                                site = new HospitalSites();
                                sitesList.add(site);
                            } else if (site != null) {
                                if ("name".equals(name)) {
                                    // nextText returns the element's text and leaves the parser on
                                    // its end tag, which the next() call below steps past.
                                    site.setName(xpp.nextText());
                                } else if ("queue".equals(name)) {
                                    site.setQueue(xpp.nextText());
                                }
                            }

                        }

                        eventType = xpp.next();

                    }
                    Log.d("site", "site" + sitesList.size());

                } catch (XmlPullParserException | IOException e) {
                    Exception exceptionToBeThrown = e;

                } catch (Exception e) {
                    e.printStackTrace();
                    resp = e.getMessage();
                    exceptionToBeThrown = e;
                }


            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
                exceptionToBeThrown = e;
            }

            // resp holds a message only when one of the general catches ran, and onPostExecute
            // does not read it.
            return resp;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // The adapter is rebuilt on every run because sitesList is a new object each time.
            covidAdapter = new CovidAdapter(sitesList);
            listSites.setAdapter(covidAdapter);
            swipeLayout.setRefreshing(false);

        }
    }


    private class CovidAdapter extends ArrayAdapter<HospitalSites> {

        public CovidAdapter(ArrayList<HospitalSites> sitesList) {
            super(getApplication(), android.R.layout.simple_list_item_1, sitesList);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused and only rebound; its two text views receive the site's
                // name and queue.
                convertView = getLayoutInflater().inflate(R.layout.covid_item, null);
            }
            try {


                HospitalSites site = getItem(position);
                TextView name = (TextView) convertView.findViewById(R.id.itemFirst);
                TextView value = (TextView) convertView.findViewById(R.id.itemSecond);
                name.setText(site.getName());
                value.setText(site.getQueue());


            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

    }
}
