/*
 * Lists a patient's appointments fetched from a SOAP service and opens a detail screen for the
 * tapped one. onCreateView inflates the layout and starts AppointmentWS. Its doInBackground builds
 * a findAppointments request from the hosting activity's "ID" extra, turns each returned record
 * into an AppointmentVO and stores them in listPaitentAppointments. Back on the UI thread,
 * onPostExecute wraps that list in an AppointmentAdapter and installs it, showing a toast first if
 * any step failed. onListItemClick hands the tapped AppointmentVO to AppointmentDetails through an
 * intent extra.
 */
package elnovex.edu.sa.igmob;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.AppointmentVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AppointmentListFragment extends ListFragment {
    public TextView emptyText;
    /**
     * doInBackground replaces this with a new list before parsing. If the call fails before that
     * point, the adapter is built over this initial empty list.
     */
    ArrayList<AppointmentVO> listPaitentAppointments = new ArrayList<AppointmentVO>();
    /**
     * Assigned only in onPostExecute. onListItemClick reads it, which works because rows can be
     * tapped only after this adapter is installed.
     */
    public AppointmentAdapter appointmentAdapter;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_appointment_list, container, false);
        listView = (ListView) v
                .findViewById(android.R.id.list);
        // The request is sent again each time the view is created. Results arrive later through
        // onPostExecute, so the list starts empty.
        new AppointmentWS().execute();


        return v;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getItem returns the AppointmentVO at that position from the adapter's list; a null entry
        // is ignored and opens nothing.
        if (appointmentAdapter.getItem(position) != null) {
            AppointmentVO appointmentVO = appointmentAdapter.getItem(position);

            Intent i = new Intent(getActivity(), AppointmentDetails.class);

            // This putExtra overload compiles only if AppointmentVO is Serializable or Parcelable,
            // so that type must stay one of them.
            i.putExtra("appointmentVO", appointmentVO);

            startActivity(i);
        }

    }

    /**
     * Performs the SOAP call off the UI thread. Errors are recorded in exceptionToBeThrown rather
     * than thrown, so that onPostExecute can react to them on the UI thread.
     */
    private class AppointmentWS extends AsyncTask<String, String, String> {
        String namespace = "http://ws.clinic.example/services/medical/appointments";
        String namespace2 = "http://ws.clinic.example/services/medical/appointments/m1m0p0";
        String url = "https://igm.clinic.example/CoreWebServices/AppointmentsService?wsdl";
        private String resp;
        private Exception exceptionToBeThrown;

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading contents..."); // Calls onProgressUpdate()

            // serverDateFormat reads the service's yyyy-MM-dd prefix. shownDateFormat writes the
            // day, the full month name in the default locale and the four-digit year.
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat shownDateFormat = new SimpleDateFormat("dd-MMMM-yyyy");

            try {
                String method = "findAppointments";

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace, method);
                PropertyInfo mrnparam = new PropertyInfo();
                mrnparam.setName("mrn");
                // The medical record number comes from the hosting activity's "ID" extra. If the
                // fragment has been detached by now, getActivity() returns null, and the outer
                // catch records the resulting exception, which ends the call.
                mrnparam.setValue(getActivity().getIntent().getStringExtra("ID"));
                mrnparam.setNamespace(namespace2);
                // Every property below is sent under the same name, resultField, and carries one
                // field name as its value. Together they list the fields the service should return
                // for each appointment.
                PropertyInfo englishFullName = new PropertyInfo();
                englishFullName.setName("resultField");
                englishFullName.setValue("englishFullName");
                englishFullName.setNamespace(namespace2);
                PropertyInfo englishReferringSource = new PropertyInfo();
                englishReferringSource.setName("resultField");
                englishReferringSource.setValue("englishReferringSource");
                englishReferringSource.setNamespace(namespace2);
                PropertyInfo mrn = new PropertyInfo();
                mrn.setName("resultField");
                mrn.setValue("mrn");
                mrn.setNamespace(namespace2);
                PropertyInfo englishProviderName = new PropertyInfo();
                englishProviderName.setName("resultField");
                englishProviderName.setValue("englishProviderName");
                englishProviderName.setNamespace(namespace2);
                PropertyInfo englishVisitType = new PropertyInfo();
                englishVisitType.setName("resultField");
                englishVisitType.setValue("englishVisitType");
                englishVisitType.setNamespace(namespace2);
                PropertyInfo englishSpecialty = new PropertyInfo();
                englishSpecialty.setName("resultField");
                englishSpecialty.setValue("englishSpecialty");
                englishSpecialty.setNamespace(namespace2);
                PropertyInfo englishPlace = new PropertyInfo();
                englishPlace.setName("resultField");
                englishPlace.setValue("englishPlace");
                englishPlace.setNamespace(namespace2);
                PropertyInfo englishBuilding = new PropertyInfo();
                englishBuilding.setName("resultField");
                englishBuilding.setValue("englishBuilding");
                englishBuilding.setNamespace(namespace2);
                PropertyInfo arabicHijriDate = new PropertyInfo();
                arabicHijriDate.setName("resultField");
                arabicHijriDate.setValue("visitArabicHijriDateTime");
                arabicHijriDate.setNamespace(namespace2);
                PropertyInfo PhoneNumber = new PropertyInfo();
                PhoneNumber.setName("resultField");
                PhoneNumber.setValue("phoneNumber");
                PhoneNumber.setNamespace(namespace2);
                PropertyInfo visitEnglishGregorianDateTime = new PropertyInfo();
                visitEnglishGregorianDateTime.setName("resultField");
                visitEnglishGregorianDateTime.setValue("visitEnglishGregorianDateTime");
                visitEnglishGregorianDateTime.setNamespace(namespace2);
                PropertyInfo englishFacility = new PropertyInfo();
                englishFacility.setName("resultField");
                englishFacility.setValue("englishFacility");
                englishFacility.setNamespace(namespace2);
                PropertyInfo scheduledAppointmentId = new PropertyInfo();
                scheduledAppointmentId.setName("resultField");
                scheduledAppointmentId.setValue("scheduledAppointmentId");
                scheduledAppointmentId.setNamespace(namespace2);

                // mrn is added first and the resultField entries follow it; ksoap2 writes the
                // properties in the order they are added.
                request.addProperty(mrnparam);
                request.addProperty(englishFullName);
                request.addProperty(englishReferringSource);
                request.addProperty(mrn);
                request.addProperty(englishProviderName);
                request.addProperty(englishVisitType);
                request.addProperty(englishSpecialty);
                request.addProperty(englishPlace);
                request.addProperty(englishBuilding);
                request.addProperty(arabicHijriDate);
                request.addProperty(PhoneNumber);
                request.addProperty(visitEnglishGregorianDateTime);
                request.addProperty(englishFacility);
                request.addProperty(scheduledAppointmentId);

                envelope.bodyOut = request;
                HttpTransportSE httpTransport = new HttpTransportSE(url);
                httpTransport.debug = true;
                try {
                    // The SOAP action is the namespace and the method name joined with no
                    // separator.
                    httpTransport.call(namespace + method, envelope);

                    // A fault reply is kept as the error, and no list is built.
                    if (envelope.bodyIn instanceof SoapFault) {
                        exceptionToBeThrown = (SoapFault) envelope.bodyIn;
                    } else {
                        SoapObject response = (SoapObject) envelope.bodyIn;

                        Log.d("WS", String.valueOf(response));
                        listPaitentAppointments = new ArrayList<>();
                        // Parsing starts at index 1, so the response's first property is never
                        // read as an appointment. Every later property must be a SoapObject, or
                        // the cast throws and the outer catch records it.
                        for (int i = 1; i < response.getPropertyCount(); i++) {
                            SoapObject result = (SoapObject) response.getProperty(i);

                            Log.d("result", String.valueOf(result));
                            AppointmentVO appointmentVO = new AppointmentVO();

                            appointmentVO.setEnglishFullName(result.getPropertySafelyAsString("englishFullName"));

                            appointmentVO.setEnglishReferringSource(result.getPropertySafelyAsString("englishReferringSource"));
                            appointmentVO.setMrn(result.getPropertySafelyAsString("mrn"));
                            appointmentVO.setPhoneNumber(result.getPropertySafelyAsString("phoneNumber"));
                            appointmentVO.setVisitEnglishDay(result.getPropertySafely("visitEnglishDay").toString());
                            appointmentVO.setEnglishBuilding(result.getPropertySafelyAsString("englishBuilding"));
                            appointmentVO.setEnglishPlace(result.getPropertySafelyAsString("englishPlace"));
                            appointmentVO.setEnglishSpecialty(result.getPropertySafelyAsString("englishSpecialty"));
                            appointmentVO.setEnglishVisitType(result.getPropertySafelyAsString("englishVisitType"));
                            appointmentVO.setEnglishProviderName(result.getPropertySafelyAsString("englishProviderName"));
                            appointmentVO.setEnglishFacility(result.getPropertySafelyAsString("englishFacility"));
                            // parseInt throws on a missing or non-numeric value. The outer catch
                            // then records the error, and the appointments added before that
                            // record stay in the list.
                            appointmentVO.setVisitHijriDate(Integer.parseInt(result.getPropertySafelyAsString("visitHijriDate")));
                            appointmentVO.setVisitEnglishHijriMonthName(result.getPropertySafelyAsString("visitEnglishHijriMonthName"));
                            appointmentVO.setVisitHijriYear(Integer.parseInt(result.getPropertySafelyAsString("visitHijriYear")));
                            appointmentVO.setScheduledAppointmentId(Integer.parseInt(result.getPropertySafelyAsString("scheduledAppointmentId")));
                            // Only the first ten characters, the yyyy-MM-dd date, are parsed, so
                            // the value must be at least that long, and any time part after them
                            // is dropped. For example, a value starting yyyy-03-15 is shown as
                            // 15-March-yyyy in an English locale.
                            appointmentVO.setVisitEnglishGregorianDateTime(shownDateFormat.format(serverDateFormat.parse(
                                    result.getPropertySafelyAsString("visitEnglishGregorianDateTime").substring(0, 10))));
                            listPaitentAppointments.add(appointmentVO);

                        }
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    // Network and XML failures set the error without touching resp, so resp stays
                    // null in those cases.
                    exceptionToBeThrown = e;

                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    exceptionToBeThrown = e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only failures caught here, such as a bad cast, number or date, put their message
                // into resp, which is the task's return value.
                resp = e.getMessage();
                exceptionToBeThrown = e;
            }

            return resp;
        }


        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // If the fragment was detached while the task ran, it has no activity, so the result
            // is dropped.
            if (getActivity() == null) return;


            // Every recorded error produces the same connectivity toast, whatever its actual
            // cause.
            if (exceptionToBeThrown != null) {

                Toast.makeText(getActivity().getApplicationContext(), "Please make sure you have internet connection !", Toast.LENGTH_LONG).show();

            }

            // The adapter is installed even after an error. It shows whatever was parsed before
            // the failure, which may be nothing.
            appointmentAdapter = new AppointmentAdapter(listPaitentAppointments);
            setListAdapter(appointmentAdapter);


        }
    }

    /**
     * Binds AppointmentVO items to a custom two-text row. The simple_list_item_1 resource passed
     * to super is not used for rows, because getView inflates its own layout.
     */
    private class AppointmentAdapter extends ArrayAdapter<AppointmentVO> {


        public AppointmentAdapter(ArrayList<AppointmentVO> appointmentVOs) {
            super(getActivity(), android.R.layout.simple_list_item_1, appointmentVOs);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its views and is only rebound below. Inflating with a null
            // parent means the layout parameters on the row's root in XML are not applied.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().
                        inflate(R.layout.simple_list_item_paitent_appointment, null);
            }


            AppointmentVO appointmentVO = getItem(position);
            TextView paitentnametextview = (TextView) convertView.findViewById(R.id.paitentname);
            TextView paitentappointmenttextview = (TextView) convertView.findViewById(R.id.appointment);

            // The first text shows the referring source. The second shows the place, a line break,
            // then the weekday and formatted date in parentheses, for example "(day
            // 15-March-yyyy)".
            paitentnametextview.setText(appointmentVO.getEnglishReferringSource());
            paitentappointmenttextview.setText(appointmentVO.getEnglishPlace() + "\n" + " (" + appointmentVO.getVisitEnglishDay() + " " + appointmentVO.getVisitEnglishGregorianDateTime() + ")");


            return convertView;
        }


        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

}
