/*
 * Lists the logged-in employee and their dependents, fetched with a SOAP findDependents call, and
 * opens AppointmentList for a person who has appointments. onCreateView starts AppointmentWS,
 * whose background step fills listAppointments; its onPostExecute then wraps that list in
 * AppointmentAdapter and sets it as the list adapter. Row 0 is read as the employee, using the
 * employee fields of its DependentVO, and every other row as a dependent. Both the adapter and
 * onListItemClick depend on that split. When the first parsed record has a dependentMRN property
 * it is added twice, so rows 0 and 1 both come from that record.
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

import elnovex.edu.sa.igmob.objects.DependentVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A simple {@link ListFragment} subclass.
 */
public class AppointmentFragment extends ListFragment {

    public TextView hasAppointmet;
    /**
     * Null until AppointmentWS parses a non-fault reply; it is filled on the background thread and
     * only handed to the adapter in onPostExecute.
     */
    ArrayList<DependentVO> listAppointments;
    /**
     * Set in AppointmentWS.onPostExecute; onListItemClick reads rows from it.
     */
    public AppointmentAdapter appointmentAdapter;
    public ListView listView;
    public AppointmentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = super.onCreateView(inflater, container, savedInstanceState);


        listView=(ListView)v.findViewById(R.id.listpaitent);



        // A new fetch starts each time the view is created.
        new AppointmentWS().execute();

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        DependentVO statdetail = appointmentAdapter.getItem(position);

        Intent intent;

        // Row 0 is the employee, so the employee flag decides; for any other row the dependent
        // flag decides.
        if (position == 0) {

            // A person without appointments gets no response to the click, and the setClickable
            // value from the adapter is not consulted.
            if (statdetail.getEmployeeHasAppointment() == true) {


                intent = new Intent(getActivity(), AppointmentList.class);

                if (position == 0)
                    intent.putExtra("ID", statdetail.getEmployeeMRN());
                else
                    intent.putExtra("ID", statdetail.getDependentMRN());

                startActivity(intent);
            }
        } else {

            if (statdetail.getDependentHasAppointment() == true) {

                intent = new Intent(getActivity(), AppointmentList.class);

                if (position == 0)
                    intent.putExtra("ID", statdetail.getEmployeeMRN());
                else
                    intent.putExtra("ID", statdetail.getDependentMRN());

                startActivity(intent);
            }
        }
    }


    /**
     * Shows each DependentVO as a name and an appointment-status line, choosing the employee or
     * dependent fields by row position.
     */
    private class AppointmentAdapter extends ArrayAdapter<DependentVO> {

        public AppointmentAdapter(ArrayList<DependentVO> peopleDataModel) {
            super(getActivity(), android.R.layout.simple_list_item_1, peopleDataModel);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If we weren't given a view, inflate one
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.simple_list_item_appointment, null);

            }
            // Configure the view for this item
            DependentVO dependentVO = getItem(position);

            TextView patient = (TextView) convertView.findViewById(R.id.patientName);
            TextView hasAppointment = (TextView) convertView.findViewById(R.id.hasappointment);

            if (position == 0) {
                if (dependentVO.getEmployeeHasAppointment() != true) {
                    patient.setText(dependentVO.getEnglishEmployeeFullFormattedName());
                    hasAppointment.setText(dependentVO.getEmployeeMRN() + " Patients has no appointments");
                    // This only records a flag on the data object; navigation is decided by the
                    // has-appointment flags in onListItemClick.
                    dependentVO.setClickable(false);
                } else {
                    patient.setText(dependentVO.getEnglishEmployeeFullFormattedName());
                    hasAppointment.setText(dependentVO.getEmployeeMRN() + " Patients has appointments");
                    dependentVO.setClickable(true);
                }
            } else {
                // A dependent row with an empty name sets no text, so the view keeps its layout
                // text, or an earlier row's text when recycled.
                if (!dependentVO.getEnglishDependentFullFormattedName().equals("")) {
                    if (dependentVO.getDependentHasAppointment() != true) {

                        patient.setText(dependentVO.getEnglishDependentFullFormattedName());
                        hasAppointment.setText(dependentVO.getDependentMRN() + " Patients has no appointments");
                        dependentVO.setClickable(false);
                    } else {
                        patient.setText(dependentVO.getEnglishDependentFullFormattedName());
                        hasAppointment.setText(dependentVO.getDependentMRN() + " Patients has appointments");
                        dependentVO.setClickable(true);
                    }
                }
            }

            return convertView;
        }


    }


    /**
     * Builds and sends the findDependents SOAP request, turns each returned record into a
     * DependentVO, and installs the adapter once done.
     */
    private class AppointmentWS extends AsyncTask<String, String, String> {

        /**
         * Recorded by each catch; its only use is to decide whether onPostExecute shows the
         * connection toast.
         */
        private Exception exceptionToBeThrown;

        /**
         * Namespace of the operation itself; the request parameters use namespace2.
         */
        String namespace = "http://ws.hospital.example/services/medical/patients";//Namespace of the Webservice - can be found in WSDL
        String namespace2="http://ws.hospital.example/services/medical/patients/dependents/m1m0p0";
        String url = "https://mobile.hospital.example/CoreWebServices/PatientsService?wsdl";


        /**
         * Set only by the outer catch, so it is null after a normal run; onPostExecute ignores it.
         */
        private String resp;

        @Override
        protected String doInBackground(String... params) {

            publishProgress("Loading contents...");

            try {

                // Request envelope using SOAP 1.1.
                SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // Initialize the SoapObject with the name space, and the
                // requested function name
                SoapObject soapReq = new SoapObject(namespace, "findDependents");


                //Preference to fetch the UserName...
                SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
                String username = sp.getString("username","NO");

                PropertyInfo alias=new PropertyInfo();
                alias.setName("alias");
                // With the default "NO" the alias becomes "O"; an empty stored username makes
                // substring(1) throw, and the outer catch turns that into the connection toast.
                alias.setValue(username.substring(1)); // the alias is the username without its first character
                alias.setNamespace(namespace2);

                // The request carries six "resultField" entries, each naming one field the reply
                // records should include.
                PropertyInfo englishDependentFullFormattedName=new PropertyInfo();
                englishDependentFullFormattedName.setName("resultField");
                englishDependentFullFormattedName.setValue("englishDependentFullFormattedName");
                englishDependentFullFormattedName.setNamespace(namespace2);

                PropertyInfo englishEmployeeFullFormattedName=new PropertyInfo();
                englishEmployeeFullFormattedName.setName("resultField");
                englishEmployeeFullFormattedName.setValue("englishEmployeeFullFormattedName");
                englishEmployeeFullFormattedName.setNamespace(namespace2);

                PropertyInfo dependentMRN=new PropertyInfo();
                dependentMRN.setName("resultField");
                dependentMRN.setValue("dependentMRN");
                dependentMRN.setNamespace(namespace2);

                PropertyInfo employeeMRN=new PropertyInfo();
                employeeMRN.setName("resultField");
                employeeMRN.setValue("employeeMRN");
                employeeMRN.setNamespace(namespace2);

                PropertyInfo depedentHasAppointment=new PropertyInfo();
                depedentHasAppointment.setName("resultField");
                depedentHasAppointment.setValue("dependentHasAppointment");
                depedentHasAppointment.setNamespace(namespace2);

                PropertyInfo employeeHasAppointment=new PropertyInfo();
                employeeHasAppointment.setName("resultField");
                employeeHasAppointment.setValue("employeeHasAppointment");
                employeeHasAppointment.setNamespace(namespace2);


                // Parameters are written into the request body in the order they are added: alias
                // first, then the result fields.
                soapReq.addProperty(alias);

                soapReq.addProperty(englishDependentFullFormattedName);
                soapReq.addProperty(englishEmployeeFullFormattedName);

                soapReq.addProperty(dependentMRN);
                soapReq.addProperty(employeeMRN);

                soapReq.addProperty(depedentHasAppointment);
                soapReq.addProperty(employeeHasAppointment);

                envelope.bodyOut=soapReq;


                HttpTransportSE httpTransport = new HttpTransportSE(url);
                // Makes the transport keep dumps of the request and response it exchanged.
                httpTransport.debug=true;
                try {
                    // The SOAP action is the namespace and operation name joined with no
                    // separator.
                    httpTransport.call(namespace + "findDependents", envelope);

                    if (envelope.bodyIn instanceof SoapFault) {
                        SoapFault soapFault = (SoapFault) envelope.bodyIn;
                        // The fault text is only stored locally; listAppointments stays null, and
                        // no exception is recorded, so no toast appears and the list is shown
                        // empty.
                        String result= soapFault.faultstring;

                    } else {
                        SoapObject soapResult=(SoapObject)envelope.bodyIn;
                        Log.d("WS",String.valueOf(soapResult));

                        listAppointments=new ArrayList<DependentVO>();


                        // get the number of properties
                        int propCount = soapResult.getPropertyCount();

                        // Counting starts at 1, so property 0 is never read; with propCount 3,
                        // only properties 1 and 2 become rows.
                        for (int count = 1; count < propCount;count++) {

                            // A property that is not a SoapObject throws ClassCastException, which
                            // the outer catch absorbs, leaving the rows parsed so far.
                            SoapObject property = (SoapObject) soapResult.getProperty(count);
                            Log.d("result",String.valueOf(property));

                            DependentVO dependentVO=new DependentVO();

                            dependentVO.setEnglishEmployeeFullFormattedName(property.getPropertySafelyAsString("englishEmployeeFullFormattedName"));
                            dependentVO.setEnglishDependentFullFormattedName(property.getPropertySafelyAsString("englishDependentFullFormattedName"));

                            dependentVO.setDependentMRN(property.getPropertySafelyAsString("dependentMRN"));
                            dependentVO.setEmployeeMRN(property.getPropertySafelyAsString("employeeMRN"));

                            // parseBoolean yields true only for "true" in any letter case; a
                            // missing or other value gives false.
                            dependentVO.setDependentHasAppointment(Boolean.parseBoolean(property.getPropertySafelyAsString("dependentHasAppointment")));
                            dependentVO.setEmployeeHasAppointment(Boolean.parseBoolean(property.getPropertySafelyAsString("employeeHasAppointment")));

                            // For records A and B this builds A, A, B: row 0 shows A's employee
                            // fields, row 1 A's dependent fields, and row 2 B's dependent fields.
                            if (listAppointments.size() == 0 && property.hasProperty("dependentMRN")) {
                                listAppointments.add(dependentVO);
                                listAppointments.add(dependentVO);
                            }else{
                                listAppointments.add(dependentVO);
                            }

                        }

                    }
                } catch (IOException e) {
                    // A transport or parse failure leaves listAppointments null, or partly filled
                    // if it had already been created.
                    exceptionToBeThrown=e;
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    exceptionToBeThrown=e;
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // Also catches failures outside the call, such as the substring error or a bad
                // cast while parsing.
                exceptionToBeThrown=e;
                e.printStackTrace();
                resp = e.getMessage();
            }

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            // Any recorded exception, not only a network one, produces this connection message.
            if(exceptionToBeThrown!=null){
                Toast.makeText(getActivity().getApplicationContext(), "Please make sure you have internet connection !", Toast.LENGTH_LONG).show();
            }

            // A null list is replaced by an empty one, so a failed or faulted call still installs
            // an adapter and shows an empty list.
            if (listAppointments == null) {
                listAppointments = new ArrayList<DependentVO>();
            }
            appointmentAdapter=new AppointmentAdapter(listAppointments);
            setListAdapter(appointmentAdapter);

        }

    }
}
