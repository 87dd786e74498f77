package elnovex.edu.sa.igmob.erp.leaverequest;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

public class FragmentB extends Fragment {
	private SharedPreferences setPref;
	private SharedPreferences.Editor editor;
	//Annual Leave EFL Controls
	private TextView txtClassOfTicketAnnual;
	private TextView txtEmployeeContactAnnual;
	private TextView txtTicketRequestedAnnual;
	private TextView txtDependent1Annual;
	private TextView txtDependent2Annual;
	private TextView txtDependent3Annual;
	private TextView txtDependent4Annual;
	private TextView txtDependent5Annual;
	private TextView txtVisaSponsortedByKFSHAnnual;
	private TextView txtTicketAmountAnnual;
	private TextView txtTicketSponsortedByKFSHAnnual;
	private TextView txtTerminateLeaveAnnual;
	private TextView txtVisaRequestedAnnual;
	private TextView txtPointOfOriginAnnual;
	
	//Annual EFL List Declaration
	private ArrayList<LovBean> aryVisaRequestedAnnual = null;
	/**
	 * Each pickable field keeps three things together: its cached list of values, the envelope
	 * used to fetch that list, and the id of the chosen entry.
	 */
	private SoapSerializationEnvelope envelope_VisaRequestedAnnual_lov = null;
	private String selectedrVisaRequestedAnnualId = "";
	
	private ArrayList<LovBean> aryEmployeeContractAnnual = null;
	private SoapSerializationEnvelope envelope_EmployeeContract_lov = null;
	private String selectedrEmployeeContractAnnualId = "";
	
	private ArrayList<LovBean> aryDepended1Annual = null;
	private SoapSerializationEnvelope envelope_Depended1_lov = null;
	private String selectedrDepended1AnnualId = "";
	
	private ArrayList<LovBean> aryDepended1Annua2 = null;
	private SoapSerializationEnvelope envelope_Depended2_lov = null;
	private String selectedrDepended2AnnualId = "";
	
	private ArrayList<LovBean> aryDepended1Annua3 = null;
	private SoapSerializationEnvelope envelope_Depended3_lov = null;
	private String selectedrDepended3AnnualId = "";
	
	private ArrayList<LovBean> aryDepended1Annua4 = null;
	private SoapSerializationEnvelope envelope_Depended4_lov = null;
	private String selectedrDepended4AnnualId = "";
	
	private ArrayList<LovBean> aryDepended1Annua5 = null;
	private SoapSerializationEnvelope envelope_Depended5_lov = null;
	private String selectedrDepended5AnnualId = "";
	
	private ArrayList<LovBean> aryTicketSponsortedByKFSHAnnual = null;
	private SoapSerializationEnvelope envelope_TicketSponsortedByKFSHAnnual_lov = null;
	private String selectedrTicketSponsortedByKFSHAnnualId = "";
	
	private ArrayList<LovBean> aryVisaSponsortedByKFSHAnnual = null;
	private SoapSerializationEnvelope envelope_VisaSponsortedByKFSHAnnual_lov = null;
	private String selectedrVisaSponsortedByKFSHAnnualId = "";
	
	private ArrayList<LovBean> aryTicketRequestedAnnual = null;
	private SoapSerializationEnvelope envelope_TicketRequestedAnnual_lov = null;
	private String selectedrTicketRequestedAnnualId = "";
	
	private ArrayList<LovBean> aryTerminateLeaveAnnual = null;
	private SoapSerializationEnvelope envelope_TerminateLeaveAnnual_lov = null;
	private String selectedrTerminateLeaveAnnualId = "";
	
	/**
	 * Remembers which field opened the picker, so the chosen entry can be written back to that
	 * field.
	 */
	private TextView selectedView;

	private LinearLayout dynamic_layout = null;	
	private LayoutInflater layoutInflater = null;
	private View view = null;
	
	
	/* Annual Leave View Generation */
	public void generateAnnualLeaveView(){
		// (Language Specific)
		if((Utility.getLanguage(getActivity()).equals("US"))){
			view = layoutInflater.inflate(R.layout.annual_leave_layout, null);
		}else{
			view = layoutInflater.inflate(R.layout.annual_leave_layout, null);
		}
			txtVisaRequestedAnnual = (TextView)view.findViewById(R.id.txtVisaRequested);
			txtPointOfOriginAnnual = (TextView)view.findViewById(R.id.txtPointOfOrigin);
			txtEmployeeContactAnnual = (TextView)view.findViewById(R.id.txtEmployeeContact);
			txtDependent1Annual = (TextView)view.findViewById(R.id.txtDependent1);
			txtDependent2Annual = (TextView)view.findViewById(R.id.txtDependent2);
			txtDependent3Annual = (TextView)view.findViewById(R.id.txtDependent3);
			txtDependent4Annual = (TextView)view.findViewById(R.id.txtDependent4);
			txtDependent5Annual = (TextView)view.findViewById(R.id.txtDependent5);
			txtTicketSponsortedByKFSHAnnual = (TextView)view.findViewById(R.id.txtTicketSponsortedByKFSH);
			txtVisaSponsortedByKFSHAnnual = (TextView)view.findViewById(R.id.txtVisaSponsortedByKFSH);
			txtTicketRequestedAnnual = (TextView)view.findViewById(R.id.txtTicketRequested);
			txtClassOfTicketAnnual = (TextView)view.findViewById(R.id.txtClassOfTicket);
			txtTicketAmountAnnual = (TextView)view.findViewById(R.id.txtTicketAmount);
			txtTerminateLeaveAnnual = (TextView)view.findViewById(R.id.txtTerminateLeave);
			
			// Each saved field is restored as a pair: the display text goes into the view and the
			// matching id goes into the field. A value is only restored whole if both keys were
			// saved together.
			Utility.getVaueFromPrefForTextView("VisaRequestedAnnual", setPref, txtVisaRequestedAnnual);
			selectedrVisaRequestedAnnualId = Utility.getVaueFromPrefForString("VisaRequestedAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("EmployeeContactAnnual", setPref, txtEmployeeContactAnnual);
			selectedrEmployeeContractAnnualId = Utility.getVaueFromPrefForString("EmployeeContactAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual1", setPref, txtDependent1Annual);
			selectedrDepended1AnnualId = Utility.getVaueFromPrefForString("DependentAnnual1Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual2", setPref, txtDependent2Annual);
			selectedrDepended2AnnualId = Utility.getVaueFromPrefForString("DependentAnnual2Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual3", setPref, txtDependent3Annual);
			selectedrDepended3AnnualId = Utility.getVaueFromPrefForString("DependentAnnual3Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual4", setPref, txtDependent4Annual);
			selectedrDepended4AnnualId = Utility.getVaueFromPrefForString("DependentAnnual4Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual5", setPref, txtDependent5Annual);
			selectedrDepended5AnnualId = Utility.getVaueFromPrefForString("DependentAnnual5Id", setPref);
			
			Utility.getVaueFromPrefForTextView("TicketSponsortedByKFSHAnnual", setPref, txtTicketSponsortedByKFSHAnnual);
			selectedrTicketSponsortedByKFSHAnnualId = Utility.getVaueFromPrefForString("TicketSponsortedByKFSHAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("VisaSponsortedByKFSHAnnual", setPref, txtVisaSponsortedByKFSHAnnual);
			selectedrVisaSponsortedByKFSHAnnualId = Utility.getVaueFromPrefForString("VisaSponsortedByKFSHAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("TicketRequestedAnnual", setPref, txtTicketRequestedAnnual);
			selectedrTicketRequestedAnnualId = Utility.getVaueFromPrefForString("TicketRequestedAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("TerminateLeaveAnnual", setPref, txtTerminateLeaveAnnual);
			selectedrTerminateLeaveAnnualId = Utility.getVaueFromPrefForString("TerminateLeaveAnnualId", setPref);
			
			// Ticket amount, point of origin and class of ticket are restored as text only. None
			// of them has a stored id.
			Utility.getVaueFromPrefForTextView("TicketAmountAnnual", setPref, txtTicketAmountAnnual);
			
			
			Utility.getVaueFromPrefForTextView("PointOfOriginAnnualLeave", setPref, txtPointOfOriginAnnual);
			Utility.getVaueFromPrefForTextView("ClassOfTicket", setPref, txtClassOfTicketAnnual);
			
		//ON VISA REQUEST ANNUAL LEAVE
		     txtVisaRequestedAnnual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrVisaRequestedAnnualId = "";
					txtVisaRequestedAnnual.setText("");
					selectedView = txtVisaRequestedAnnual;
					// An empty list means it has not been fetched yet, so a service call loads it.
					// Otherwise the cached list is shown again without a new call. selectedView is
					// set just before this so the result lands in the right field.
					if(aryVisaRequestedAnnual.size() == 0){
						callWebServiceLov("VISA_REQUESTED_LOV_ANNUAL_LEAVE", envelope_VisaRequestedAnnual_lov);
					}else{
						displayDialog();
					}
				}
		     });
			
		 //ON EMPLOYEE CONTACT ANNUAL LEAVE
		     txtEmployeeContactAnnual.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v){
				 // Changing the contract empties point of origin on screen and in preferences.
				 // Without the saved reset, the old value would come back the next time the form
				 // is built. commit writes synchronously, so the value is already cleared when the
				 // form is rebuilt.
				 txtPointOfOriginAnnual.setText("");
				 editor = setPref.edit();
				 editor.putString("PointOfOriginAnnualLeave", "");
				 editor.commit(); 
				 
				 // The old choice is cleared before picking, so if the picker is dismissed the
				 // field stays empty and does not show a stale id.
				 selectedrEmployeeContractAnnualId = "";
				 txtEmployeeContactAnnual.setText("");
				 selectedView = txtEmployeeContactAnnual;
				 if(aryEmployeeContractAnnual.size() == 0){
					 callWebServiceLov("EMPLOYEE_CONTRACT_LOV_ANNUAL_LEAVE", envelope_EmployeeContract_lov);
				}else{
					displayDialog();
				}
			 }
			 });
			 
			 //ON DEPENDENT LEAVE
			 txtDependent1Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended1AnnualId = "";
					txtDependent1Annual.setText("");
					selectedView = txtDependent1Annual;
					if(aryDepended1Annual.size() == 0){
						callWebServiceLov("DEPENDENT1_LOV_ANNUAL_LEAVE", envelope_Depended1_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent2Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended2AnnualId = "";
					txtDependent2Annual.setText("");
					selectedView = txtDependent2Annual;
					if(aryDepended1Annua2.size() == 0){
						callWebServiceLov("DEPENDENT2_LOV_ANNUAL_LEAVE", envelope_Depended2_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent3Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended3AnnualId = "";
					txtDependent3Annual.setText("");
					selectedView = txtDependent3Annual;
					if(aryDepended1Annua3.size() == 0){
						callWebServiceLov("DEPENDENT3_LOV_ANNUAL_LEAVE", envelope_Depended3_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent4Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended4AnnualId = "";
					txtDependent4Annual.setText("");
					selectedView = txtDependent4Annual;
					if(aryDepended1Annua4.size() == 0){
						callWebServiceLov("DEPENDENT4_LOV_ANNUAL_LEAVE", envelope_Depended4_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent5Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended5AnnualId = "";
					txtDependent5Annual.setText("");
					selectedView = txtDependent5Annual;
					if(aryDepended1Annua5.size() == 0){
						callWebServiceLov("DEPENDENT5_LOV_ANNUAL_LEAVE", envelope_Depended5_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 //ON TICKET SPONSOR ANNUAL LEAVE
			 txtTicketSponsortedByKFSHAnnual.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
						// Changing the ticket sponsor resets the fields that depend on it
						selectedrVisaSponsortedByKFSHAnnualId = "";
						txtVisaSponsortedByKFSHAnnual.setText("");
						aryVisaSponsortedByKFSHAnnual.clear();
						
						selectedrTicketRequestedAnnualId = "";
						txtTicketRequestedAnnual.setText("");
						aryTicketRequestedAnnual.clear();
						
						selectedrTicketSponsortedByKFSHAnnualId = "";
						txtTicketSponsortedByKFSHAnnual.setText("");
						selectedView = txtTicketSponsortedByKFSHAnnual;
						// Clearing happens before this check, so the dependent fields are reset
						// even when the sponsor list is already cached and only the dialog is
						// shown.
						if(aryTicketSponsortedByKFSHAnnual.size() == 0){
							callWebServiceLov("TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE", envelope_TicketSponsortedByKFSHAnnual_lov);
						}else{
							displayDialog();
						}
				 }
			 });
			 
			 txtVisaSponsortedByKFSHAnnual.setOnClickListener(new View.OnClickListener(){
				   @Override
				   public void onClick(View v) {
						selectedrVisaSponsortedByKFSHAnnualId = "";
						txtVisaSponsortedByKFSHAnnual.setText("");
						selectedView = txtVisaSponsortedByKFSHAnnual;
						// This dependent lookup is allowed only once a ticket sponsor shows text.
						// The check reads the view text, not the stored id, so the text and the id
						// must be set together.
						if(!TextUtils.isEmpty(txtTicketSponsortedByKFSHAnnual.getText().toString())){
							if(aryVisaSponsortedByKFSHAnnual.size() == 0){
								// The second argument names the parent list and the third passes
								// the chosen parent id that filters this list.
								callWebServiceDependedLov("VISA_SPONSORED_BY_KFSH_ANNUAL_LEAVE","TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE", selectedrTicketSponsortedByKFSHAnnualId, envelope_VisaSponsortedByKFSHAnnual_lov);
							}else{
								displayDialog();
							}
						}else{
							Toast.makeText(getActivity(), "Please select Ticket Sponsored by Northwind Medical", Toast.LENGTH_SHORT).show();
						}
				   }
			   }); 
			 
			 txtTicketRequestedAnnual.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 	selectedrTicketRequestedAnnualId = "";
						txtTicketRequestedAnnual.setText("");
						selectedView = txtTicketRequestedAnnual;
						// Picking a ticket type again empties class of ticket, both on screen and
						// in preferences, so a class chosen for the old ticket type is not kept.
						txtClassOfTicketAnnual.setText("");
						editor = setPref.edit();
						editor.putString("ClassOfTicket", "");
						editor.commit();
						// Like the visa-sponsor field, the ticket-requested list depends on the
						// chosen ticket sponsor.
						if(!TextUtils.isEmpty(txtTicketSponsortedByKFSHAnnual.getText().toString())){
							if(aryTicketRequestedAnnual.size() == 0){
								callWebServiceDependedLov("TICKET_REQUESTED_ANNUAL_LEAVE","TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE", selectedrTicketSponsortedByKFSHAnnualId, envelope_TicketRequestedAnnual_lov);
							}else{
								displayDialog();
							}
						}else{
							Toast.makeText(getActivity(), "Please select Ticket Sponsored by Northwind Medical", Toast.LENGTH_SHORT).show();
						}
				 }
			 });
			 
			 txtTerminateLeaveAnnual.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 	selectedrTerminateLeaveAnnualId = "";
						txtTerminateLeaveAnnual.setText("");
						selectedView = txtTerminateLeaveAnnual;
						
						// Terminal leave has no parent, so its list is fetched once and then
						// reused for every later pick.
						if(aryTerminateLeaveAnnual.size() == 0){
							callWebServiceLov("TERMINAL_LEAVE_LOV_ANNUAL_LEAVE", envelope_TerminateLeaveAnnual_lov);
						}else{
							displayDialog();
						}
				 }
			 });
			 
			 // The form becomes visible only here, after every listener is attached, so no field
			 // can be tapped before its handler exists.
			 dynamic_layout.addView(view);
			 
			 
	}

}
