/*
 * A list fragment that fetches the items of one application from the GetApplicationsItems SOAP
 * operation and shows each item's subject. The application name comes from the hosting activity's
 * intent extra "applicationName". onCreateView starts GetApplicationsItemsWS, which sends the
 * stored session key and that name on a worker thread. It turns each child of the first response
 * property into a TaskVO and appends it to servicediskList. onPostExecute then wraps that list in
 * TaskListAdapter and sets it as the list adapter, unless the fragment has left its activity.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.TaskVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ServiceDiskFragment  extends ListFragment{

    /**
     * Filled on the worker thread and read by the adapter only after onPostExecute. It is never
     * cleared, so a second run appends to the items already there.
     */
    ArrayList<TaskVO> servicediskList=new ArrayList<TaskVO>();

    public TextView task_subject;
    public ListView listView;
    public TaskListAdapter taskadapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, parent, savedInstanceState);

        listView = (ListView) v.findViewById(R.id.listServiceDisk);

        // A new request starts each time the view is created; params[0] becomes the application
        // name sent to the server.
        new GetApplicationsItemsWS().execute(getActivity().getIntent().getStringExtra("applicationName"));


        return super.onCreateView(inflater, parent, savedInstanceState);

    }

    private class TaskListAdapter extends ArrayAdapter<TaskVO> {
        public TaskListAdapter(ArrayList<TaskVO> servicedisklist) {
            // The built-in layout passed here is not used for rows, because getView inflates its
            // own layout.
            super(getActivity(), android.R.layout.simple_list_item_1, servicedisklist);

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // If we weren't given a view, inflate one
            if (convertView == null) {
                // A recycled row is reused as it is; only a missing row is inflated.
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.simple_list_item_task, null);
            }
            // Configure the view for this task

            TaskVO vo = getItem(position);



            //setting task subject
            task_subject = (TextView) convertView.findViewById(R.id.task_subject);
            // Each row shows only the subject; the other TaskVO fields are stored but not
            // displayed here.
            task_subject.setText(vo.getSubject());

            return convertView;
        }

    }



    private class GetApplicationsItemsWS extends AsyncTask<String,String,String> {
        private String resp;
        String namespace="https://mobile.hospital.example/";
        String url="https://mobile.hospital.example/1.0/ec.asmx?WSDL";

        @Override
        protected String doInBackground(String... params) {

            try {



                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace,"GetApplicationsItems");
                SharedPreferences shp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                // Falls back to "NO" when no session key has been saved.
                String sessionKey= shp.getString("sessionKey", "NO");
                PropertyInfo pi_sessionKey = new PropertyInfo();
                pi_sessionKey.setName("SessionKey");
                pi_sessionKey.setValue(sessionKey);
                pi_sessionKey.setNamespace(namespace);
                request.addProperty(pi_sessionKey);

                PropertyInfo pi_applicationName = new PropertyInfo();
                pi_applicationName.setName("ApplicationName");
                pi_applicationName.setValue(params[0]);
                pi_applicationName.setNamespace(namespace);
                request.addProperty(pi_applicationName);

                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.debug = true;
                try {
                    androidHttpTransport.call(namespace + "GetApplicationsItems", envelope);
                    if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
                        String str = ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
                    } else {
                        final SoapObject response = (SoapObject) envelope.bodyIn;

                        // The first property of the response body is the collection; each of its
                        // children is one item. For example, three children give three TaskVOs in
                        // server order.
                        org.ksoap2.serialization.SoapObject result_sub = (org.ksoap2.serialization.SoapObject) response
                                .getProperty(0);
                        for (int i = 0; i < result_sub.getPropertyCount(); i++) {

                            org.ksoap2.serialization.SoapObject itemSoap = (org.ksoap2.serialization.SoapObject) result_sub
                                    .getProperty(i);
                            TaskVO taskItem = new TaskVO();
                            taskItem.setId(itemSoap.getPropertySafelyAsString("ID")
                                    .toString());
                            taskItem.setReferenceNumber(itemSoap
                                    .getPropertySafelyAsString("ReferenceNumber").toString());
                            taskItem.setDate(itemSoap.getPropertySafelyAsString(
                                    "Date").toString());
                            taskItem.setSubject(itemSoap.getPropertySafelyAsString(
                                    "Subject").toString());
                            taskItem.setAssigneeID(itemSoap
                                    .getPropertySafelyAsString("AssigneeID").toString());
                            taskItem.setUrl(itemSoap.getPropertySafelyAsString("Url")
                                    .toString());
                            // Items are added one by one, so an exception partway through leaves
                            // the items read so far in the list.
                            servicediskList.add(taskItem);

                        }




                    }



                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
            }

            // The result is not used; onPostExecute works from servicediskList.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // getActivity() is null once the fragment is detached, and building the adapter needs
            // an activity context.
            if (getActivity() == null) return;

            // The adapter wraps servicediskList itself.
            taskadapter = new TaskListAdapter(servicediskList);
            setListAdapter(taskadapter);

        }
    }





}
