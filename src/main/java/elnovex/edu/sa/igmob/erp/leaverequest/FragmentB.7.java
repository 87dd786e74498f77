package elnovex.edu.sa.igmob.erp.leaverequest;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

/**
 * Builds the leave-type sections of the request form inside dynamic_layout and refills each field
 * from saved preferences.
 */
public class FragmentB extends Fragment {

	private EditText editReasonForLeaveOthers;
	private TextView selectedView;
	private SharedPreferences setPref;
	private TextView txtBirhtDateOfChildPaternityPaid;
	private TextView txtEventTypeOthers;
	private TextView txtTicketRequestedMourningIddah;
	private TextView txtTicketSponsoredByKFSHMourningIddah;
	private TextView txtVisaRequestedOthers;
	private TextView txtVisaSponsoredByKFSHOthers;
	private TextView txtVisaTypeRequestedMourningIddah;
	private ArrayList<LovBean> aryVisaTypeRequestedMourningIddah = null;
	private SoapSerializationEnvelope envelope_VisaTypeRequestedMourningIddah_lov = null;
	private String selectedVisaTypeRequestedMourningIddahId = "";
	private ArrayList<LovBean> aryTicketSponsoredByKFSHMourningIddah = null;
	private SoapSerializationEnvelope envelope_TicketSponsoredByKFSHMourningIddah_lov = null;
	private String selectedTicketSponsoredByKFSHMourningIddahId = "";
	private ArrayList<LovBean> aryTicketRequestedMourningIddah = null;
	private SoapSerializationEnvelope envelope_TicketRequestedMourningIddah_lov = null;
	private String selectedTicketRequestedMourningIddahId = "";
	private ArrayList<LovBean> aryEventTypeOthers = null;
	private SoapSerializationEnvelope envelope_EventTypeOthers_lov = null;
	private String selectedEventTypeOthersId = "";
	private ArrayList<LovBean> aryVisaRequestedOthers = null;
	private SoapSerializationEnvelope envelope_VisaRequestedOthers_lov = null;
	private String selectedVisaRequestedOthersId = "";
	private ArrayList<LovBean> aryVisaSponsoredByKFSHOthers = null;
	private SoapSerializationEnvelope envelope_VisaSponsoredByKFSHOthers = null;
	private String selectedVisaSponsoredByKFSHOthersId = "";
	private LinearLayout dynamic_layout=null;
	private LayoutInflater layoutInflater = null;
	private View view = null;

	/**
	 * Adds the mourning/iddah section. layoutInflater, setPref and dynamic_layout must already be
	 * set before this is called.
	 */
	public void generateMourningIddahLeaveView() {
		
		if(Utility.getLanguage(FragmentB.this.getActivity()).equals("US")){		
			// The view is inflated with no parent, so it only joins the screen when it is added to
			// dynamic_layout at the end.
			view = layoutInflater.inflate(R.layout.mourning_iddah_layout, null);				
		}else{
			view = layoutInflater.inflate(R.layout.mourning_iddah_layout, null);
		}

		txtVisaTypeRequestedMourningIddah=(TextView)view.findViewById(R.id.txtVisaTypeRequested);		
		txtTicketSponsoredByKFSHMourningIddah=(TextView)view.findViewById(R.id.txtTicketSponsoredByKFSH);
		txtTicketRequestedMourningIddah=(TextView)view.findViewById(R.id.txtTicketRequested);

		// Restores both the shown text and the saved id, so the field and its selection match what
		// was stored earlier.
		Utility.getVaueFromPrefForTextView("VisaTypeRequestedMourningIddah", setPref, txtVisaTypeRequestedMourningIddah);
		selectedVisaTypeRequestedMourningIddahId=Utility.getVaueFromPrefForString("VisaTypeRequestedMourningIddahId", setPref);
		
		Utility.getVaueFromPrefForTextView("TicketSponsoredByKFSHMourningIddah", setPref, txtTicketSponsoredByKFSHMourningIddah);
		selectedTicketSponsoredByKFSHMourningIddahId=Utility.getVaueFromPrefForString("TicketSponsoredByKFSHMourningIddahId", setPref);
		
	
		Utility.getVaueFromPrefForTextView("TicketRequestedMourningIddah", setPref, txtTicketRequestedMourningIddah);
		selectedTicketRequestedMourningIddahId=Utility.getVaueFromPrefForString("TicketRequestedMourningIddahId", setPref);


		txtVisaTypeRequestedMourningIddah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the id and text first means a cancelled pick leaves the field empty
				// rather than holding an old value.
				selectedVisaTypeRequestedMourningIddahId="";
				txtVisaTypeRequestedMourningIddah.setText("");
				// selectedView records which field the dialog result belongs to, because one
				// dialog serves every lookup field.
				selectedView=txtVisaTypeRequestedMourningIddah;
				// The list must already be assigned a list before the first click. When it is
				// empty, the values are fetched; otherwise the cached values are shown without a
				// new call.
				if(aryVisaTypeRequestedMourningIddah.size()==0){
					callWebServiceLov("VISA_TYPE_REQUESTED_MOURNING_IDDAH_LEAVE",envelope_VisaTypeRequestedMourningIddah_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtTicketSponsoredByKFSHMourningIddah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedTicketSponsoredByKFSHMourningIddahId="";
				txtTicketSponsoredByKFSHMourningIddah.setText("");
				selectedView=txtTicketSponsoredByKFSHMourningIddah;
				if(aryTicketSponsoredByKFSHMourningIddah.size()==0){
					callWebServiceLov("TICKET_SPONSORED_BY_KFSH_MOURNING_IDDAH_LEAVE",envelope_TicketSponsoredByKFSHMourningIddah_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtTicketRequestedMourningIddah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedTicketRequestedMourningIddahId="";
				txtTicketRequestedMourningIddah.setText("");
				selectedView=txtTicketRequestedMourningIddah;
				if(aryTicketRequestedMourningIddah.size()==0){
					callWebServiceLov("TICKET_REQUESTED_MOURNING_IDDAH_LEAVE",envelope_TicketRequestedMourningIddah_lov);
				}else{
					displayDialog();
				}			
			}
		});


		// Each call appends another section, and the view field keeps only the most recent one.
		// Calling this twice shows two copies, and the fields point at the second.
		dynamic_layout.addView(view);
	}
	/**
	 * Adds the "others" section, with the same preconditions as the mourning/iddah section, plus a
	 * free-text reason.
	 */
	public void generateOthersLeaveView() {
		
		if(Utility.getLanguage(FragmentB.this.getActivity()).equals("US")){		
			view = layoutInflater.inflate(R.layout.other_layout, null);				
		}else{
			view = layoutInflater.inflate(R.layout.other_layout, null);
		}

		//Request Leave Others
		txtEventTypeOthers=(TextView)view.findViewById(R.id.txtEventType);
		txtVisaRequestedOthers=(TextView)view.findViewById(R.id.txtVisaRequested);
		txtVisaSponsoredByKFSHOthers=(TextView)view.findViewById(R.id.txtVisaSponsoredByKFSH);
		editReasonForLeaveOthers=(EditText)view.findViewById(R.id.editReasonForLeave);
		
		Utility.getVaueFromPrefForTextView("EventTypeOthers", setPref, txtEventTypeOthers);
		selectedEventTypeOthersId=Utility.getVaueFromPrefForString("EventTypeOthersId", setPref);
		
		Utility.getVaueFromPrefForTextView("VisaRequestedOthers", setPref, txtVisaRequestedOthers);
		selectedVisaRequestedOthersId=Utility.getVaueFromPrefForString("EventTypeOthersId", setPref);
		
		Utility.getVaueFromPrefForTextView("VisaSponsoredByKFSHOthers", setPref, txtVisaSponsoredByKFSHOthers);
		selectedVisaSponsoredByKFSHOthersId=Utility.getVaueFromPrefForString("EventTypeOthersId", setPref);

		
		// The reason is typed text, so it has no lookup id and no click handler.
		Utility.getVaueFromPrefForEditText("ReasonForLeaveOthers", setPref, editReasonForLeaveOthers);
		

		// The three lookup fields below follow the same pattern: clear the field, remember it as
		// the target, then fetch the list when empty or show the dialog.
		txtEventTypeOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedEventTypeOthersId="";
				txtEventTypeOthers.setText("");
				selectedView=txtEventTypeOthers;
				if(aryEventTypeOthers.size()==0){
					callWebServiceLov("EVENT_TYPE_OTHERS",envelope_EventTypeOthers_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtVisaRequestedOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedVisaRequestedOthersId="";
				txtVisaRequestedOthers.setText("");
				selectedView=txtVisaRequestedOthers;
				if(aryVisaRequestedOthers.size()==0){
					callWebServiceLov("VISA_REQUESTED_OTHERS",envelope_VisaRequestedOthers_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtVisaSponsoredByKFSHOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedVisaSponsoredByKFSHOthersId="";
				txtVisaSponsoredByKFSHOthers.setText("");
				selectedView=txtVisaSponsoredByKFSHOthers;
				if(aryVisaSponsoredByKFSHOthers.size()==0){
					callWebServiceLov("VISA_SPONSORED_BY_KFSH_OTHERS",envelope_VisaSponsoredByKFSHOthers);
				}else{
					displayDialog();
				}			
			}
		});

		dynamic_layout.addView(view);
	}
	/**
	 * Adds the paid paternity section. Its only field is a date.
	 */
	public void generatePaternityLeavePaidView() {

		if(Utility.getLanguage(FragmentB.this.getActivity()).equals("US")){		
			view = layoutInflater.inflate(R.layout.paternity_leave_paid_layout, null);				
		}else{
			view = layoutInflater.inflate(R.layout.paternity_leave_paid_layout, null);
		}

		//Request Leave Paternity Leave Paid
		txtBirhtDateOfChildPaternityPaid=(TextView)view.findViewById(R.id.txtBirhtDateOfChild);

		Utility.getVaueFromPrefForTextView("BirthDateOfChild", setPref, txtBirhtDateOfChildPaternityPaid);
	
		// The date field opens a date picker instead of a lookup list, so there is no id or cached
		// list to reset.
		txtBirhtDateOfChildPaternityPaid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// selectedView is set before the picker opens, so the chosen date is written back
				// to this field.
				selectedView=txtBirhtDateOfChildPaternityPaid;
				displayDatepicker(selectedView);	
			}
		});

		dynamic_layout.addView(view);
	}

	
}
