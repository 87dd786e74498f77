/*
 * Shows one appointment, taken from the hosting activity's "appointmentVO" intent extra, as a list
 * of value-then-label rows, and offers a link that sends the appointment by SMS through a web
 * request. onCreateView fills the appointmentVO and username fields, and SendSms later reads both
 * to build its request URL. So the link only works after onCreateView has filled them. The text
 * the server sends back is searched for a confirmation phrase to choose which toast to show.
 */
package elnovex.edu.sa.igmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.AppointmentVO;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * A simple {@link Fragment} subclass.
 */
public class AppointmentDetailsFragment extends Fragment {

    public AppointmentAdapter appointmentAdapter;
    public ListView listView;
    public TextView sendSMSLink;
    /**
     * Saved login username from the "login" preferences, or "NO" when none is stored; it is sent
     * as empID.
     */
    public String username;
    /**
     * Null when the intent has no "appointmentVO" extra; the first getter call then throws, the
     * catch in onCreateView absorbs it, and the view comes back with no list and no link listener.
     */
    AppointmentVO appointmentVO;
    ArrayList<String> listAppointmentsDetails = new ArrayList<>();
    public AppointmentDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_appointment_details, container, false);



        try{

            appointmentVO=(AppointmentVO) getActivity().getIntent().getSerializableExtra("appointmentVO");


            // Each row is the value, a newline, then its label; for example, MRN "123" becomes
            // "123\nMRN".
            listAppointmentsDetails.add(appointmentVO.getMrn()+"\n"+"MRN");
            listAppointmentsDetails.add(appointmentVO.getEnglishFullName()+"\n"+"Patient Name");
            listAppointmentsDetails.add(appointmentVO.getEnglishReferringSource()+"\n"+"Ref Source");
            listAppointmentsDetails.add(appointmentVO.getEnglishVisitType()+"\n"+"Visit Type");
            listAppointmentsDetails.add(appointmentVO.getEnglishProviderName()+"\n"+"Prov. Name");
            listAppointmentsDetails.add(appointmentVO.getEnglishSpecialty()+"\n"+"Specialty");
            listAppointmentsDetails.add(appointmentVO.getEnglishPlace()+"\n"+"Visit Place");
            listAppointmentsDetails.add(appointmentVO.getEnglishBuilding()+"\n"+"Building");
            listAppointmentsDetails.add(appointmentVO.getEnglishFacility()+"\n"+"Facility");
            listAppointmentsDetails.add(appointmentVO.getPhoneNumber()+"\n"+"TEL. NO");
            // The weekday and the Gregorian date-time are joined with a hyphen into a single row.
            listAppointmentsDetails.add(appointmentVO.getVisitEnglishDay()+"-"+appointmentVO.getVisitEnglishGregorianDateTime()+"\n"+"Visit Date");
            // The Hijri date row joins day, month name and year with spaces and, unlike the other
            // rows, has no label line.
            listAppointmentsDetails.add(appointmentVO.getVisitHijriDate()+" "+appointmentVO.getVisitEnglishHijriMonthName() +" "+appointmentVO.getVisitHijriYear());


            username=getActivity().getSharedPreferences("login",Context.MODE_PRIVATE).getString("username", "NO");
            listView=(ListView)view.findViewById(R.id.listappointemntdetails);
            sendSMSLink=(TextView)view.findViewById(R.id.sendSMSLink);
            // Each click starts a new SendSms task, so repeated clicks send repeated requests.
            sendSMSLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SendSms().execute();

                }
            });
            sendSMSLink.setText("Send as SMS");
            appointmentAdapter=new AppointmentAdapter(listAppointmentsDetails);
            listView.setAdapter(appointmentAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }



    /**
     * Shows each row string whole in the appointmentdetail text view of a custom layout and reuses
     * recycled views; the built-in layout passed to super is never used because getView is
     * overridden.
     */
    private class AppointmentAdapter extends ArrayAdapter<String> {

        public AppointmentAdapter(ArrayList<String> peopleDataModel) {
            super(getActivity(), android.R.layout.simple_list_item_1, peopleDataModel);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If we weren't given a view, inflate one
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.simple_list_item_appointmentdeails, null);
            }
            // Configure the view for this item

            String appointment=getItem(position);
            TextView textView=(TextView)convertView.findViewById(R.id.appointmentdetail);
            textView.setText(appointment);

            return convertView;
        }


    }

    /**
     * Sends the SMS request on a background thread and reports the outcome on the UI thread; the
     * reply text travels through the Conetnt field, not through the return value.
     */
    private class SendSms extends AsyncTask<String, Void, String> {
        private ProgressDialog Dialog = new ProgressDialog(getActivity());
        /**
         * Starts as null, so the first += produces text that begins with "null"; onPostExecute
         * relies on that prefix.
         */
        String Conetnt=null;
        @Override
        protected String doInBackground(String... params) {
            DefaultHttpClient client = new DefaultHttpClient();

            StringBuffer sb = new StringBuffer();

            try {
                // openStream performs a plain GET on a URL built from the scheduled appointment
                // id, the username and the MRN.
                URL url = new URL("https://www.hospital.example/wps/PA_1_UTOC9B1A0OM5D0IR5A6H5G1005/faces/sendAppt.jsp?appointmentID="+appointmentVO.getScheduledAppointmentId()+"&empID="+username+"&MRN="+appointmentVO.getMrn());
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));

                String line = null;

                // read the response returned by the server
                while ((line = reader.readLine()) != null) {
                    // save returned values to this string
                    Conetnt+=line+ "\n";
                }
            } catch (Exception e) {
                // On failure Conetnt stays null, or keeps any lines read before the error.
                e.printStackTrace();
            }

            // The result is always empty; onPostExecute reads Conetnt instead.
            return "";
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
            Dialog.setMessage("Sending..");
            Dialog.show();
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Dialog.dismiss();
            // Because the text begins with "null", a reply that contains the phrase puts it at
            // index 4 or later, so the > 0 test passes whenever the phrase is present.
            if(Conetnt != null && Conetnt.indexOf("The Request was Recived") >0){

                Toast.makeText(getActivity().getApplication(), "SMS Sent Successfully", Toast.LENGTH_LONG).show();

            }else{

                // String.valueOf turns a null Conetnt into "null", and replaceAll removes every
                // "null"; a request that read nothing shows just "SMS Not Sent,".
                Toast.makeText(getActivity().getApplication(), "SMS Not Sent,"+String.valueOf(Conetnt).replaceAll("null", "").trim(), Toast.LENGTH_LONG).show();

            }

        }


    }


}
