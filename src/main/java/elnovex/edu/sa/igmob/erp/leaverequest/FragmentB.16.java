package elnovex.edu.sa.igmob.erp.leaverequest;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.model.ApproverListBean;
import elnovex.edu.sa.igmob.erp.model.AttachmentListBean;
import elnovex.edu.sa.igmob.erp.model.LeaveMetadataBean;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2clone.SoapFault;
import org.ksoap2clone.serialization.SoapObject;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;
import org.ksoap2clone.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FragmentB extends Fragment {

    /**
     * Holds the metadata rows for the selected absence type; getMetadata replaces it with a new
     * list from the database helper on every call.
     */
    private ArrayList<LeaveMetadataBean> aryLeaveMetadata = new ArrayList<>();
    private LeaveMetadataBean leaveMetadataBean = null;
    /**
     * Holds the common metadata rows stored under leave id "0". They apply to every absence type
     * and are loaded in getMetadataMainFirstHalf.
     */
    private ArrayList<LeaveMetadataBean> aryLeaveMetadataMain =  new ArrayList<>();
    private ParsingUtility parsingUtility;
    private DataBaseHelper dbHelper = null;

    /**
     * Request parameters for the create-absence call, keyed by SOAP property name. initOutParamMap
     * fills the defaults first, then the metadata methods overwrite those keys with stored
     * preference values.
     */
    private HashMap<String, String> outputParamMap = new HashMap<>();
    private HttpTransportSE androidHttpTransport;
    private SoapSerializationEnvelope envelope_create_leave;
    private SoapSerializationEnvelope envelope_attachment_category_lov = null;

    /**
     * The integer is the SOAP version constant passed to the ksoap envelope for the default-value
     * call.
     */
    private SoapSerializationEnvelope envelope_default_value = new SoapSerializationEnvelope(110);

    private boolean fault = false;
    private TextView txtTicketAmountAnnual, txtPointOfOriginAnnual, txtClassOfTicketAnnual;
    private String strFault;
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;


    /**
     * These lists are static, so they outlive this fragment instance and are shared by every user
     * of the class. A successful validation replaces the approver list.
     */
    public static  ArrayList<ApproverListBean> aryApproverName = new ArrayList<>();
    public static  ArrayList<AttachmentListBean> aryAttachment = new ArrayList<>();



    /**
     * Copies the common (leave id "0") preference values into outputParamMap. Entries whose
     * preference key is "TotalDuration" are skipped, so ABSENCE_DAYS keeps the value
     * initOutParamMap took from that same key. Call initOutParamMap first, or its clear() wipes
     * these values.
     */
    public void getMetadataMainFirstHalf(){
        aryLeaveMetadataMain.clear();
        // This replaces the list reference, so the clear() above only empties the previous list
        // object.
        aryLeaveMetadataMain = dbHelper.getLeaveMetadataDetail(new String[]{"0"},"BY_LEAVE_ID");
        for(int i =0;i< aryLeaveMetadataMain.size(); i++){
            leaveMetadataBean = aryLeaveMetadataMain.get(i);
            if (!leaveMetadataBean.getPrefValueInCreate().equals("TotalDuration")) {
                outputParamMap.put(leaveMetadataBean.getOutParam(), setPref.getString(leaveMetadataBean.getPrefValueInCreate(), ""));
            }
        }
    }

    /**
     * Copies the preference values for the current AbsenceTypeId into outputParamMap, one entry
     * per metadata row. A row that shares an out-param name with a common row overwrites it, so
     * call this after getMetadataMainFirstHalf if type-specific values should win. Missing
     * preferences become "".
     */
    public void getMetadata() {
        aryLeaveMetadata.clear();
        aryLeaveMetadata = dbHelper.getLeaveMetadataDetail(new String[]{setPref.getString("AbsenceTypeId", "")}, "BY_LEAVE_ID");
        for (int i = 0; i < aryLeaveMetadata.size(); i++) {
            leaveMetadataBean = aryLeaveMetadata.get(i);
            outputParamMap.put(leaveMetadataBean.getOutParam(), setPref.getString(leaveMetadataBean.getPrefValueInCreate(), ""));
        }
    }

    /**
     * Resets the request to a full default parameter set so every property the service expects is
     * sent, even when empty. It must run before the metadata methods, because clear() discards
     * anything they added.
     */
    public void initOutParamMap(){
        outputParamMap.clear();
        outputParamMap.put("language",  Utility.getLanguage(getActivity()));
        outputParamMap.put("os", "ANDROID");
        outputParamMap.put("device", Utility.getDeviceName());
        outputParamMap.put("username", setPref.getString("USERNAME", ""));
        outputParamMap.put("ABSENCE_ATTENDANCE_TYPE_ID", "");
        outputParamMap.put("DATE_START", "");
        outputParamMap.put("DATE_END", "");
        outputParamMap.put("TIME_START", "");
        outputParamMap.put("TIME_END", "");
        outputParamMap.put("ABSENCE_DAYS", setPref.getString("TotalDuration", ""));
        outputParamMap.put("ATTRIBUTE_CATEGORY", setPref.getString("AbsenceTypeMeaning", ""));
        outputParamMap.put("COMMENTS", "");

        // Sends Attribute1 through Attribute20 and ABS_INFORMATION1 through ABS_INFORMATION30 as
        // empty strings unless metadata fills them.
        for (int i = 1; i <=20 ; i++) {
            outputParamMap.put("Attribute"+i, "");
        }
        for (int i = 1; i <= 30; i++) {
            outputParamMap.put("ABS_INFORMATION" + i, "");
        }
        // "N" together with an empty TRANS_ID marks this as a new request. The service returns the
        // TRANS_ID on success.
        outputParamMap.put("OPERATION_FLAG", "N");
        outputParamMap.put("TRANS_ID", "");
        outputParamMap.put("replace_by", "");
        outputParamMap.put("in_extra1", "");
        outputParamMap.put("in_extra2", "");
        outputParamMap.put("in_extra3", "");
    }

    public void dispalyData() {
        Set<Map.Entry<String, String>> set = outputParamMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> mapEntry = iterator.next();
        }
    }


    /**
     * Sends outputParamMap to the create-absence service. A "result" of "0" stores TRANS_ID, marks
     * FROM_ACTIVITY as CREATE and opens the review screen. Any other result shows the server's
     * error_msg. A null response does nothing.
     */
    public void callWebServiceForValidateCreateAbsence(SoapSerializationEnvelope envelope) {

        Log.d("Current date","outputParamMap : "+outputParamMap);
        String URL = "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI;
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        CallWebService callWebService = new CallWebService("VALIDATE_CREATE_ABSENCE", getActivity(), dialog, getString(R.string.please_wait), false, "http://xmlns.oracle.com/bpel/mobile/CreateAbsence", "CreateAbsenceREQ", URL, envelope, outputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {
                if (response != null) {
                    if (Utility.parseAtribute(response, "result").equals("0")) {
                        // The approver list is parsed from envelope_create_leave, not from the
                        // envelope passed to this method.
                        aryApproverName = parsingUtility.parsingForApproverList(envelope_create_leave);
                        editor = setPref.edit();
                        editor.putString("TRANS_ID", Utility.parseAtribute(response, "TRANS_ID"));
                        editor.putString("FROM_ACTIVITY", "CREATE");
                        editor.commit();
                        Intent act = new Intent(getActivity(), LeaveRequestReviewActivity.class);
                        startActivity(act);

                    } else {
                        Toast.makeText(getActivity(), Utility.parseAtribute(response, "error_msg") , Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });

        callWebService.execute();
    }

    /**
     * Uses a local map that shadows the field, so the create-absence parameters are left
     * untouched. The username is sent under both "username" and "user_name".
     */
    public void callWebServiceForDefaultValue(String TYPE, String IN1, String IN2, String IN3, String IN4, String IN5) {

        String defURL = "https://erp-mobile.example" + Constants.DEFAULT_VALUE_URI;
        HashMap<String, String> outputParamMap = new HashMap<>();
        outputParamMap.put("username", setPref.getString("USERNAME", ""));
        outputParamMap.put("language",  Utility.getLanguage(getActivity()));
        outputParamMap.put("os", "ANDROID");
        outputParamMap.put("device", Utility.getDeviceName());
        outputParamMap.put("TYPE", TYPE);
        outputParamMap.put("IN1", IN1);
        outputParamMap.put("IN2", IN2);
        outputParamMap.put("IN3", IN3);
        outputParamMap.put("IN4", IN4);
        outputParamMap.put("IN5", IN5);
        outputParamMap.put("user_name", setPref.getString("USERNAME", ""));
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        CallWebService callWebService = new CallWebService("GET_DEFAULT_VALUE", getActivity(), dialog, getString(R.string.please_wait), true, "http://xmlns.oracle.com/bpel/mobile/GetDefaultValue", "GetDefaultValueREQ", defURL, envelope_default_value, outputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {
                if (response != null) {
                    try {
                        // out1, out2 and out3 are shown in the ticket views and also saved to
                        // preferences, so later metadata lookups can read them by those preference
                        // keys.
                        editor = setPref.edit();
                        txtTicketAmountAnnual.setText(Utility.parseAtribute(response, "out1"));
                        editor.putString("TicketAmountAnnual", Utility.parseAtribute(response, "out1"));
                        txtPointOfOriginAnnual.setText(Utility.parseAtribute(response, "out2"));
                        editor.putString("PointOfOriginAnnualLeave", Utility.parseAtribute(response, "out2"));
                        txtClassOfTicketAnnual.setText(Utility.parseAtribute(response, "out3"));
                        editor.putString("ClassOfTicket", Utility.parseAtribute(response, "out3"));
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


        });

        callWebService.execute();
    }

    /**
     * Request code 1 is the camera and 2 is the gallery. The onActivityResult handler has to use
     * the same codes. The camera writes to temp.jpg at the root of external storage.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    startActivityForResult(intent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Runs the create-absence call on a background thread and handles the response on the UI
     * thread. The results are passed through the shared fault, strFault and envelope_create_leave
     * fields.
     */
    public class getLeaveBalanceAsync extends AsyncTask<String, Integer, Void> {
        ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please Wait");
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {

            try {

                if (Utility.checkNetworkConnection(getActivity())) {

                    String Lnamespace = "http://xmlns.oracle.com/bpel/mobile/CreateAbsence", methodNameE = "CreateAbsenceREQ";
                    String checkOTPURL = "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI;

                    callingCheckOTP(setPref.getString("USERNAME", ""), setPref.getString("PASSWORD", ""),
                            Lnamespace, methodNameE, checkOTPURL);
                } else {
                    fault = true;
                    strFault = "Please Check your Internet Connection!";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                dialog.dismiss();
                // Parsing is skipped when offline, because in that case doInBackground made no
                // call and the envelope holds no new response.
                if (Utility.checkNetworkConnection(getActivity())) {
                    ParsingForLeaveBalance(envelope_create_leave);
                }

                // fault and strFault are cleared after the toast so a later run does not show a
                // stale message.
                if (fault) {
                    Toast.makeText(getActivity(), "" + strFault, Toast.LENGTH_LONG).show();
                    fault = false;
                    strFault = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Builds a request containing every outputParamMap entry and a WS-Security UsernameToken
         * header with the password in plain text, then posts it with a 240000 ms (4 minute)
         * timeout. Only a timeout sets fault. Other transport errors are just logged.
         */
        public void callingCheckOTP(String PI_USERNAME, String PI_PASSWORD,
                                    String Lnamespace, String methodNameE, String checkOTPURL) {

            androidHttpTransport = new HttpTransportSE(checkOTPURL, 240000);
            SoapObject request_user_login = new SoapObject(Lnamespace,methodNameE);

            Iterator<Map.Entry<String, String>> set = outputParamMap.entrySet().iterator();
            // The loop is bounded by the map size, so next() is called exactly once per entry.
            for(int i =0 ; i<outputParamMap.size(); i++){
                Map.Entry<String, String> mapEntry = set.next();
                request_user_login.addProperty(mapEntry.getKey(), mapEntry.getValue());

            }

            // WS-Security UsernameToken header
            Element[] header = new Element[1];
            header[0] = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
            // mustUnderstand "1" requires the receiver to process the Security header rather than
            // ignore it.
            header[0].setAttribute(null, "mustUnderstand", "1");

            Element usernametoken = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
            usernametoken.setAttribute(null, "Id", "UsernameToken-1");
            header[0].addChild(Node.ELEMENT, usernametoken);

            Element username = new Element().createElement(null, "n0:Username");
            // The username is added as an ignorable-whitespace node and the password as a text
            // node. Both are written out as element content.
            username.addChild(Node.IGNORABLE_WHITESPACE, PI_USERNAME);
            usernametoken.addChild(Node.ELEMENT, username);

            Element password = new Element().createElement(null, "n0:Password");
            password.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
            password.addChild(Node.TEXT, PI_PASSWORD);
            usernametoken.addChild(Node.ELEMENT, password);

            envelope_create_leave.headerOut = header;
            envelope_create_leave.dotNet = true;
            envelope_create_leave.bodyOut = request_user_login;
            envelope_create_leave.setOutputSoapObject(request_user_login);

            try {
                // debug must stay true. parsingXml reads androidHttpTransport.responseDump, which
                // is only recorded in debug mode.
                androidHttpTransport.debug = true;
                androidHttpTransport.call("process", envelope_create_leave);

            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                fault = true;
                strFault = "Request Time Out";
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * The success path runs only in the ClassCastException branch. There the body is read from
         * bodyIn, because getResponse() did not yield a single SoapObject. A NullPointerException
         * leaves the screen unchanged.
         */
        public void ParsingForLeaveBalance(SoapSerializationEnvelope envelope) {
            try {
                SoapObject request = (SoapObject) envelope.getResponse();

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (ClassCastException e) {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result != null) {
                    if (Utility.parseAtribute(result, "result").equals("0")) {
                        aryApproverName = parsingUtility.parsingForApproverList(envelope_create_leave);
                        editor = setPref.edit();
                        editor.putString("TRANS_ID", Utility.parseAtribute(result, "TRANS_ID"));
                        editor.putString("FROM_ACTIVITY", "CREATE");
                        editor.commit();

                        Intent act = new Intent(getActivity(), LeaveRequestReviewActivity.class);
                        startActivity(act);

                    } else {

                        Toast.makeText(getActivity(), Utility.parseAtribute(result, "error_msg") , Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (SoapFault e2) {
                // Every listed fault code takes the same route. parsingXml pulls the
                // human-readable message from the raw response into strFault. Fault codes not
                // listed leave strFault unchanged.
                if (e2.faultcode.contains("SECURITYFAULT")) {
                    parsingXml();
                } else if (e2.faultcode.contains("Server")) {
                    parsingXml();
                } else if (e2.faultcode.contains("EBIZFAULT") || e2.faultcode.contains("EBSFAULT")) {
                    parsingXml();
                } else if (e2.faultcode.contains("InvalidServiceProviderFault")) {
                    parsingXml();
                } else if (e2.faultcode.contains("RuntimeFault")) {
                    parsingXml();
                } else if (e2.faultcode.contains("LookupFault")) {
                    parsingXml();
                }
            }
        }
    }

    /**
     * Scans the raw response for a faultstring or Text element and keeps the text of the last one
     * found in strFault. Inside Stack one extra event is skipped. IO errors on a single step are
     * logged and the scan continues until END_DOCUMENT.
     */
    public void parsingXml() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(androidHttpTransport.responseDump.toString()));

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("faultstring")) {
                    try {
                        eventType = xpp.next();
                        if (eventType == XmlPullParser.TEXT) {
                            strFault = xpp.getText();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("Text")) {
                    try {
                        eventType = xpp.next();
                        if (eventType == XmlPullParser.TEXT) {
                            strFault = xpp.getText();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("Stack")) {
                    try {
                        eventType = xpp.next();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    eventType = xpp.next();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * filteredData and originalData start as the same list. Filtering always searches originalData
     * and only replaces filteredData, so clearing the filter restores the full list.
     */
    class CustomBaseAdapter extends ArrayAdapter<LovBean> {
        public ArrayList<LovBean> filteredData;
        private ArrayList<LovBean> originalData;
        private ItemFilter mFilter = new ItemFilter();

        public CustomBaseAdapter(Context context, int resource, ArrayList<LovBean> values) {
            super(context, resource, values);
            this.filteredData = values;
            this.originalData = values;
        }


        public int getCount() {
            return filteredData.size();
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The "US" language code selects the left-to-right popup layout. Any other code uses
            // the Arabic layout.
            if (Utility.getLanguage(getActivity()).equals("US")) {
                convertView = mInflater.inflate(R.layout.cust_popup, null);
            } else {
                convertView = mInflater.inflate(R.layout.cust_popup_ar, null);
            }
            TextView txtabsencetype = (TextView) convertView.findViewById(R.id.lblAbsenceType);

            txtabsencetype.setText(filteredData.get(position).getLookupMeaning());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence filterSequence) {
                // Matching is a case-insensitive substring test on the lookup meaning. For
                // example, "ann" matches "Annual Leave". An empty constraint matches every row.
                String filterString = filterSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();

                final ArrayList<LovBean> list = originalData;
                int count = list.size();
                final ArrayList<LovBean> nlist = new ArrayList<LovBean>(count);

                for (int i = 0; i < count; i++) {
                    // Results are copies of the rows with null value and meaning replaced by "",
                    // so the adapter never shows null text. The rows in originalData are not
                    // changed.
                    LovBean kcc = new LovBean();
                    kcc.setSeq(list.get(i).getSeq());
                    kcc.setLookupValue(TextUtils.isEmpty(list.get(i).getLookupValue()) ? "" : list.get(i).getLookupValue());
                    kcc.setLookupMeaning(TextUtils.isEmpty(list.get(i).getLookupMeaning()) ? "" : list.get(i).getLookupMeaning());

                    if (list.get(i).getLookupMeaning().toLowerCase().contains(filterString)) {
                        nlist.add(kcc);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredData = (ArrayList<LovBean>) results.values;
                notifyDataSetChanged();
            }

        }
    }


    /**
     * Lists the current attachments. Each row has a delete button.
     */
    public class CustomListViewAdapter extends ArrayAdapter<AttachmentListBean> {
        List<AttachmentListBean> list;
        TextView txtAttachmentName, txtDownlaod;

        public CustomListViewAdapter(Context context, int textViewResourceId,
                                     ArrayList<AttachmentListBean> list) {
            super(context, textViewResourceId, list);
            this.list = list;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.custom_textview_attachment_list, null);
            try {
                txtAttachmentName = (TextView) convertView.findViewById(R.id.txtAttachmentName);
                txtDownlaod = (TextView) convertView.findViewById(R.id.txtDownlaod);

                txtAttachmentName.setText(list.get(position).getFileName());
                txtDownlaod.setVisibility(View.VISIBLE);
                txtDownlaod.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ic_delete_attachment));

                txtDownlaod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "D" requests deletion of the file at this position. The file id comes
                        // from the static aryAttachment, so this adapter must be built over that
                        // same list for the positions to line up.
                        callWebServiceForUploadAttachment(envelope_attachment_category_lov, null, "", "", "D", "", "", "", aryAttachment.get(position).getFileId(), position);
                    }
                });

            } catch (Exception e) {

            }

            return convertView;
        }
    }
}
