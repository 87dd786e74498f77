/*
 * Shows the count of pending items for each application, fetched from a SOAP web service, and
 * opens a detail screen when certain rows are tapped. When the view is built, IsSupported checks
 * whether the app version is accepted. If it is, IsSupported chains to IsAuthenticated, which
 * either reloads the counts through PendingTasksWS or sends the user back to the login screen.
 * PendingTasksWS is also started directly from onCreateView, onResume and pull-to-refresh. Each
 * task sends its request on a background thread and updates the UI in onPostExecute. The count
 * strings that PendingTasksWS writes into this fragment decide which taps onItemClick acts on.
 */
package elnovex.edu.sa.igmob;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.PendingVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Home extends Fragment implements AdapterView.OnItemClickListener {
    public static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Static, so the list view, the data and the adapter are shared by every Home instance.
     * PendingTasksWS replaces pendingTasks and adapter on each successful load.
     */
    public static ListView pendingTasksListView;
    public static ArrayList<PendingVO> pendingTasks;
    public static ArrayAdapter<PendingVO> adapter;
    /**
     * Count strings from the last successful load, each "0" until a reply arrives. onItemClick
     * compares them with "0". total is stored but never shown.
     */
    public String
            correspondance = "0",
            committees = "0",
            serviceDesk = "0",
            patientReferral = "0",
            bpm = "0",
            fax = "0",
            task = "0",
            total = "0";
    /**
     * PendingTasksWS.onPostExecute calls this on every finish, so the inflated layout must contain
     * swipe_container.
     */
    SwipeRefreshLayout swipeLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Any exception while wiring the view is swallowed, and the inflated view is still
        // returned.
        try {
            pendingTasksListView = view.findViewById(R.id.listTasks);

            pendingTasksListView.setOnItemClickListener(this);

            // The version check and a first load start together and run independently. A
            // successful check leads, through IsAuthenticated, to yet another load.
            new IsSupported().execute();
            new PendingTasksWS().execute();

            swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // A refresh reloads the counts. onPostExecute clears the refreshing state
                    // whether or not the call succeeded.
                    new PendingTasksWS().execute();

                }
            });
        } catch (Exception e) {


        }


        return view;
    }

    @Override
    public void onResume() {
        // onResume also runs after the first onCreateView, so on first display the counts are
        // requested more than once, each request with its own progress dialog.
        new PendingTasksWS().execute();
        super.onResume();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        isVisible();
    }

    /**
     * Only four rows open a screen: row 0 opens EC, row 2 opens ServiceDisk, row 4 opens BPM and
     * row 6 opens Tasks. Each opens only when its count is not "0". Taps on the Committee, Patient
     * Referral and Fax rows do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions follow the order in which PendingTasksWS fills the list
        if (position == 0 && !correspondance.equals("0")) {
            Intent detailsIntent;
            // Spaces are stripped from the row label, so "Correspondence" is passed unchanged as
            // the applicationName extra.
            String applicationName = adapter.getItem(position).getItemName().replaceAll(" ", "");

            detailsIntent = new Intent(getActivity(), EC.class);
            detailsIntent.putExtra("applicationName", applicationName);

            startActivity(detailsIntent);
        }
        if (position == 2 && !serviceDesk.equals("0")) {
            Intent detailsIntent;
            String applicationName = adapter.getItem(position).getItemName().replaceAll(" ", "");

            detailsIntent = new Intent(getActivity(), ServiceDisk.class);
            // This extra is the fixed string "ServiceDesk", which equals the label "Service Desk"
            // with its space removed.
            detailsIntent.putExtra("applicationName", "ServiceDesk");

            startActivity(detailsIntent);
        }

        if (position == 4 && !bpm.equals("0")) {
            Intent detailsIntent;
            String applicationName = adapter.getItem(position).getItemName().replaceAll(" ", "");

            detailsIntent = new Intent(getActivity(), BPM.class);
            detailsIntent.putExtra("applicationName", applicationName);
            startActivity(detailsIntent);
        }
        // Row 6 exists only when the Task count was not "0", because PendingTasksWS leaves that
        // row out otherwise. The same check guards the tap here.
        if (position == 6 && !task.equals("0")) {
            Intent detailsIntent;
            String applicationName = adapter.getItem(position).getItemName().replaceAll(" ", "");

            detailsIntent = new Intent(getActivity(), Tasks.class);
            detailsIntent.putExtra("applicationName", applicationName);
            startActivity(detailsIntent);
        }

    }

    /**
     * Binds each PendingVO to a simplerow_tasks row. The simple_list_item_1 layout passed to super
     * is never used, because getView inflates its own row.
     */
    private class PendingTasksAdapter extends ArrayAdapter<PendingVO> {

        public PendingTasksAdapter(final ArrayList<PendingVO> pendingTasks) {
            super(getActivity(), android.R.layout.simple_list_item_1, pendingTasks);
        }


        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A recycled row is reused as it is. Only a null convertView triggers inflation, and
            // both labels are overwritten below either way.
            if (convertView == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.simplerow_tasks, null);
            }

            final PendingVO pendingTask = getItem(position);
            TextView lblName = (TextView) convertView.findViewById(R.id.viewTexttasks);
            TextView lblNum = (TextView) convertView.findViewById(R.id.numPendingTasks);


            lblName.setText(pendingTask.getItemName());
            // A count of "5" is shown as "(5) Pending".
            lblNum.setText("(" + pendingTask.getNum() + ") Pending");


            return convertView;
        }
    }

    /**
     * Fetches the ApplicationsCount reply for the stored session key and turns it into the ordered
     * row list. On the UI thread it then installs a new adapter or shows an error toast.
     */
    public class PendingTasksWS extends AsyncTask<String, String, String> {
        private String resp;
        String namespace = "https://ws.hospital.example/";
        String url = "https://ws.hospital.example/1.0/EC.asmx?WSDL";
        String message = "";
        /**
         * Built when the task object is constructed, so the task must be created while the
         * fragment is attached to an activity.
         */
        private ProgressDialog Dialog = new ProgressDialog(getActivity());
        /**
         * Non-null after a SOAP fault or any caught exception. onPostExecute checks this, not the
         * returned string, to choose between the toast and the list.
         */
        private Exception exceptionToBeThrown;

        @Override
        public String doInBackground(String... args) {


            try {

                SoapSerializationEnvelope envPendingTasks = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject pendingTasksSO = new SoapObject(namespace, "ApplicationsCount");

                //Adding property to the soapObject To be sent
                SharedPreferences shared = getActivity().
                        getSharedPreferences("login", getActivity().MODE_PRIVATE);
                // If no key was stored, the literal "NO" is sent as the SessionKey.
                String authSessionKey = (shared.getString("sessionKey", "NO"));
                PropertyInfo sKey = new PropertyInfo();
                sKey.setName("SessionKey");
                sKey.setValue(authSessionKey);
                sKey.setNamespace(namespace);

                pendingTasksSO.addProperty(sKey);

                envPendingTasks.setOutputSoapObject(pendingTasksSO);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.debug = true;

                try {
                    androidHttpTransport.call(namespace + "ApplicationsCount", envPendingTasks);
                    // Get the response
                    if (envPendingTasks.bodyIn instanceof SoapFault) {
                        message = ((SoapFault) envPendingTasks.bodyIn).faultstring;
                        exceptionToBeThrown = (SoapFault) envPendingTasks.bodyIn;
                    } else {
                        SoapObject receivedData = (SoapObject) envPendingTasks.bodyIn;
                        // The counts sit inside the first child of the body. A reply of a
                        // different shape throws ClassCastException, which the outer catch
                        // records.
                        SoapObject pendingData = (SoapObject) receivedData.getProperty(0);
                        Log.d("WS", String.valueOf(receivedData));//Log it

                        // A fresh list is built on every successful reply, in the fixed order the
                        // click handler relies on: Correspondence, Committee, Service Desk,
                        // Patient Referral, BPM, Fax, then Task.
                        pendingTasks = new ArrayList<PendingVO>();


                        correspondance = pendingData.getPropertySafelyAsString("Correspondence").toString();

                        PendingVO pendingTask = new PendingVO();

                        pendingTask.setItemName("Correspondence");
                        pendingTask.setNum(correspondance);
                        pendingTasks.add(pendingTask);


                        committees = pendingData.getPropertySafelyAsString("Committee").toString();

                        pendingTask = new PendingVO();

                        pendingTask.setItemName("Committee");
                        pendingTask.setNum(committees);
                        pendingTasks.add(pendingTask);

                        serviceDesk = pendingData.getPropertySafelyAsString("ServiceDesk").toString();

                        pendingTask = new PendingVO();

                        pendingTask.setItemName("Service Desk");
                        pendingTask.setNum(serviceDesk);
                        pendingTasks.add(pendingTask);

                        patientReferral = pendingData.getPropertySafelyAsString("PatientReferral").toString();

                        pendingTask = new PendingVO();

                        pendingTask.setItemName("Patient Referral");
                        pendingTask.setNum(patientReferral);
                        pendingTasks.add(pendingTask);


                        bpm = pendingData.getPropertySafelyAsString("BPM").toString();

                        pendingTask = new PendingVO();

                        pendingTask.setItemName("BPM");
                        pendingTask.setNum(bpm);
                        pendingTasks.add(pendingTask);


                        fax = pendingData.getPropertySafelyAsString("Fax").toString();

                        pendingTask = new PendingVO();

                        pendingTask.setItemName("Fax");
                        pendingTask.setNum(fax);
                        pendingTasks.add(pendingTask);


                        task = pendingData.getPropertySafelyAsString("Task").toString();

                        // Task is the only row left out when its count is "0". In that case the
                        // list has six rows instead of seven.
                        if (!task.equals("0")) {
                            pendingTask = new PendingVO();

                            pendingTask.setItemName("Task");
                            pendingTask.setNum(task);
                            pendingTasks.add(pendingTask);
                        }


                        // The total is kept in the field, but no row is made for it.
                        total = pendingData.getPropertySafelyAsString("TotalCount").toString();

                    }


                } catch (IOException exception) {
                    // Only a fault or an IOException sets a message. Parse and other failures show
                    // a toast with the empty message.
                    message = "Please make sure you have internet connection !";
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                } catch (XmlPullParserException exception) {
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                }
            } catch (Exception e) {
                exceptionToBeThrown = e;
                e.printStackTrace();
                // resp is set only here, and onPostExecute ignores the value returned.
                resp = e.getMessage();
            }


            return resp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Dialog.setMessage("Loading..");
            Dialog.setCancelable(false);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            Dialog.show();
        }


        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // dismiss the dialog after loading data
            Dialog.dismiss();
            // The refresh spinner stops on success and on failure alike.
            swipeLayout.setRefreshing(false);
            if (exceptionToBeThrown != null) {
                Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } else {

                // A new adapter over the freshly built list replaces the previous adapter rather
                // than updating it.
                adapter = new PendingTasksAdapter(pendingTasks);

                pendingTasksListView.setAdapter(adapter);

            }
        }
    }


    //Is Authenticated Check

    private class IsAuthenticated extends AsyncTask<String, String, String> {
        private String resp;
        String namespace = "https://ws.hospital.example/";
        String url = "https://ws.hospital.example/3.0/identity.asmx?WSDL";
        String message = "";
        private ProgressDialog Dialog = new ProgressDialog(getActivity());
        private Exception exceptionToBeThrown;
        /**
         * Parsed from the first child of the reply with Boolean.parseBoolean, so only a
         * case-insensitive "true" counts as authenticated.
         */
        private Boolean isAuthenticated;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Dialog.setMessage("Loading..");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading contents...");
            try {
                SoapSerializationEnvelope envelope;
                envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace, "IsAuthenticated");

                //Adding property to the soapObject To be sent
                SharedPreferences shared = getActivity().
                        getSharedPreferences("login", getActivity().MODE_PRIVATE);
                String authSessionKey = (shared.getString("sessionKey", "NO"));
                PropertyInfo sKey = new PropertyInfo();
                sKey.setName("SessionKey");
                sKey.setValue(authSessionKey);
                sKey.setNamespace(namespace);

                request.addProperty(sKey);

                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.debug = true;

                try {
                    androidHttpTransport.call(namespace + "IsAuthenticated", envelope);
                    // Get the response
                    if (envelope.bodyIn instanceof SoapFault) {
                        message = ((SoapFault) envelope.bodyIn).faultstring;
                        exceptionToBeThrown = (SoapFault) envelope.bodyIn;
                    } else {
                        SoapObject receivedData = (SoapObject) envelope.bodyIn;
                        SoapPrimitive reply = (SoapPrimitive) receivedData.getProperty(0);
                        Log.d("WS", String.valueOf(receivedData));//Log it

                        // For example, a reply of "True" gives true, while "false", an empty value
                        // or any other text gives false.
                        isAuthenticated = Boolean.parseBoolean(reply.toString());

                    }


                } catch (IOException exception) {
                    message = "Please make sure you have internet connection !";
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                } catch (XmlPullParserException exception) {
                    // Unlike the other tasks, a parse failure here puts the exception's own text
                    // in the toast.
                    message = exception + "";
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                }
            } catch (Exception e) {
                exceptionToBeThrown = e;
                e.printStackTrace();
                resp = e.getMessage();
            }


            return resp;
        }


        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // dismiss the dialog after loading data
            Dialog.dismiss();


            if (exceptionToBeThrown != null) {
                Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } else {

                // A SOAP fault is recorded as an exception above, so isAuthenticated is set here.
                if (isAuthenticated) {
                    // A valid session starts another count load, which shows its own dialog.
                    new PendingTasksWS().execute();
                } else {
                    // An invalid session closes the host activity and opens the login screen.
                    getActivity().finish();
                    Intent loginIntent;
                    loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                }

            }
        }

    }


    //Is Supported (App Version) Check


    private class IsSupported extends AsyncTask<String, String, String> {
        private String resp;
        String namespace = "https://ws.hospital.example/";
        String url = "https://ws.hospital.example/3.0/identity.asmx?WSDL";
        String message = "";
        private ProgressDialog Dialog = new ProgressDialog(getActivity());
        private Exception exceptionToBeThrown;
        private Boolean isSupported;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Dialog.setMessage("Loading..");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // No parameters are sent. The first child of the reply is read as a boolean.
                SoapObject request = new SoapObject(namespace, "IsSupported");



                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.debug = true;

                try {
                    androidHttpTransport.call(namespace + "IsSupported", envelope);
                    // Get the response
                    if (envelope.bodyIn instanceof SoapFault) {
                        message = ((SoapFault) envelope.bodyIn).faultstring;
                        exceptionToBeThrown = (SoapFault) envelope.bodyIn;
                    } else {
                        SoapObject receivedData = (SoapObject) envelope.bodyIn;
                        SoapPrimitive reply = (SoapPrimitive) receivedData.getProperty(0);
                        Log.d("WS", String.valueOf(receivedData));//Log it

                        isSupported = Boolean.parseBoolean(reply.toString());

                    }


                } catch (IOException exception) {
                    message = "Please make sure you have internet connection !";
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                } catch (XmlPullParserException exception) {
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                }
            } catch (Exception e) {
                exceptionToBeThrown = e;
                e.printStackTrace();
                resp = e.getMessage();
            }


            return resp;
        }


        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // dismiss the dialog after loading data
            Dialog.dismiss();


            if (exceptionToBeThrown != null) {
                Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();

            } else {

                // Set here like isAuthenticated, as a SOAP-fault reply is recorded as an exception.
                if (isSupported) {

                    // Reads the same "login" preferences that LoginActivity writes, then goes on
                    // to the session check.
                    SharedPreferences shared = getActivity().getSharedPreferences("login", getActivity().MODE_PRIVATE);

                    String authSessionKey = shared.getString("sessionKey", "NO");
                    if (authSessionKey != null) {
                        new IsAuthenticated().execute();

                    } else {
                        getActivity().finish();
                        Intent loginIntent;
                        loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                        startActivity(loginIntent);
                    }


                } else {
                    // An unsupported version shows a toast, opens the login screen and then closes
                    // the host activity.
                    Toast.makeText(getActivity().getApplicationContext(), "This version is not supported any more, please update to new version !", Toast.LENGTH_LONG).show();
                    Intent loginIntent;
                    loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                    getActivity().finish();
                }

            }
        }

    }


}
