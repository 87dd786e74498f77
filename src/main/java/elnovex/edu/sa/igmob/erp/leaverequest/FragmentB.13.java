package elnovex.edu.sa.igmob.erp.leaverequest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapObject;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

/**
 * Form fragment whose many text views each open a picker. The picker is filled from a server-side
 * list of values that is loaded on demand through callWebServiceLov.
 */
public class FragmentB extends Fragment {
    /**
     * These views are compared by identity in the response callback to decide which list a reply
     * belongs to.
     */
    private TextView selectedView,txtTravelTypeAddPro,txtTravelRegionAddPro,txtPurposeOfTheLeaveAddPro,txtVisaRequestedAddPro,txtCommitedforRecontractAddPro,
            txtTravelTypePro,txtCommitedforRecontractPro,txtGroupOfEmployeePro,txtTravelRequireCompassionate,txtVisaTypeRequireCompassionate,
            txtTicketSponsoredByKFSHCompassionate,txtTicketRequireCompassionate,txtDegreeOfRelationshipCompassionate,txtExitReEntryVisaSabbatical,
            txtVisaSponsoredByKFSHSabbatical,txtVisaRequestedBusiness,
            txtTicketRequestedBusiness;

    private TextView txtAttachment, txtBusinessLeaveTypeBusiness, txtContractPro, txtCountryOfTravellingPro,
            txtDependentName, txtEventTypeOthers, txtExaminationLocationExam, txtLeaveTypeUnpaidUnauthorized,
            txtLocationOfTraining, txtOfficialExceptionalType, txtPaidLeaveBusiness, txtPatientAccompanyBusiness,
            txtPerDiemBusiness, txtProfessionalLeaveTypePro, txtStudyLocationStudy, txtTicketRequestedMourningIddah,
            txtTicketSponsoredByKFSHMourningIddah, txtTicketSponsortedByKFSHBusiness, txtTravelDestinationBusiness,
            txtVisaRequestedOthers, txtVisaRequestedPro, txtVisaRequestedUnpaidUnauthorized, txtVisaSponsoredByKFSHOthers,
            txtVisaSponsortedByKFSHBusiness, txtVisaTypeRequestedMourningIddah, txtVisitedCountry;

    /**
     * Turns a SOAP envelope into a list of LovBean entries for the picker.
     */
    private ParsingUtility parsingUtility;
    /**
     * Supplies the stored USERNAME that is sent with every list request.
     */
    private SharedPreferences setPref;
    private TextView txtAccompanyTypeAccompany, txtRelationshipWithEmployeeAccompany,
            txtVisaRequestedAnnual, txtEmployeeContactAnnual, txtDependent1Annual,
            txtDependent2Annual, txtDependent3Annual, txtDependent4Annual,
            txtDependent5Annual, txtTicketSponsortedByKFSHAnnual, txtTerminateLeaveAnnual,
            txtAttachmentCategory, txtMaternityLeaveType;

    /**
     * Each list field pairs with the envelope field next to it. The envelope receives the raw SOAP
     * reply, and the list holds the parsed values once a reply for that view arrives. Both start
     * as null until the first request for that view.
     */
    private ArrayList<LovBean> aryAttachmentCategory = null;
    private SoapSerializationEnvelope envelope_attachment_category_lov = null;
    private ArrayList<LovBean> aryAccompnayType = null;
    private SoapSerializationEnvelope envelope_AccompnayType_lov = null;
    private ArrayList<LovBean> aryRelationshipWithEmployee = null;
    private SoapSerializationEnvelope envelope_relationshipWithEmployee_lov = null;
    private ArrayList<LovBean> aryVisaRequestedAnnual = null;
    private SoapSerializationEnvelope envelope_VisaRequestedAnnual_lov = null;
    private ArrayList<LovBean> aryEmployeeContractAnnual = null;
    private SoapSerializationEnvelope envelope_EmployeeContract_lov = null;
    private ArrayList<LovBean> aryDepended1Annual = null;
    private SoapSerializationEnvelope envelope_Depended1_lov = null;
    private ArrayList<LovBean> aryDepended1Annua2 = null;
    private SoapSerializationEnvelope envelope_Depended2_lov = null;
    private ArrayList<LovBean> aryDepended1Annua3 = null;
    private SoapSerializationEnvelope envelope_Depended3_lov = null;
    private ArrayList<LovBean> aryDepended1Annua4 = null;
    private SoapSerializationEnvelope envelope_Depended4_lov = null;
    private ArrayList<LovBean> aryDepended1Annua5 = null;
    private SoapSerializationEnvelope envelope_Depended5_lov = null;
    private ArrayList<LovBean> aryTicketSponsortedByKFSHAnnual = null;
    private SoapSerializationEnvelope envelope_TicketSponsortedByKFSHAnnual_lov = null;
    private ArrayList<LovBean> aryTerminateLeaveAnnual = null;
    private SoapSerializationEnvelope envelope_TerminateLeaveAnnual_lov = null;
    private SoapSerializationEnvelope envelope_MaternityLeaveType_lov = null;
    private ArrayList<LovBean> aryMaternityLeaveType=null;

    /**
     * Fetches one list of values by name and, when the reply arrives, stores it in the list that
     * belongs to the view currently held in selectedView, then shows the picker dialog. The caller
     * must set selectedView and pass as _envelope the same envelope field that the matching branch
     * below reads. The callback parses from that field, not from _envelope, so a different
     * envelope would leave the list built from an envelope the request never filled.
     */
    public void callWebServiceLov(final String _type, SoapSerializationEnvelope _envelope) {
            // The endpoint is the fixed host joined with Constants.LOV_URL. The namespace and
            // operation name must match what the service expects for this request.
            String absURl = "https://app.example" + Constants.LOV_URL;
            String soapNamespace = "http://xmlns.oracle.com/bpel/mobile/LovList";
            String operationName = "LovListREQ";
            HashMap<String, String> parameters = new HashMap<>();
            // An empty username is sent when no USERNAME has been saved in the preferences; this
            // method does not check for it.
            parameters.put("username", setPref.getString("USERNAME", ""));
            // Language and device name are sent with every request alongside the list name.
            parameters.put("language", Utility.getLanguage(getActivity()));
            parameters.put("os", "ANDROID");
            parameters.put("device", Utility.getDeviceName());
            // absence_lov_name selects which list the server returns. _type must not be null,
            // because it is also compared with equals below.
            parameters.put("absence_lov_name", _type);
            // Only the professional-leave country list is filtered by the travel type already
            // chosen. It sends the trimmed text of txtTravelTypePro, which may be empty if no
            // travel type has been picked yet. Every other list sends an empty filter.
            if (_type.equals("COUNTRY_TRAVELLING_PROFESSIONAL_LEAVE"))
                parameters.put("in_extra1", txtTravelTypePro.getText().toString().trim());
            else
                parameters.put("in_extra1", "");
            // The extra parameters are always sent, even when empty, so the request carries the
            // same set of keys for every list.
            parameters.put("in_extra2", "");
            parameters.put("in_extra3", "");

             // Runs asynchronously with a progress dialog and the please-wait text. The boolean
             // and the GET_LOV tag are passed through to CallWebService as they stand. The
             // response callback runs after the request completes, not when execute() returns.
             CallWebService task = new CallWebService("GET_LOV", getActivity(),
                    (new ProgressDialog(getActivity())), getString(R.string.please_wait),
                    true, soapNamespace, operationName, absURl, _envelope, parameters, new CallWebService.OnAsyncRequestComplete() {
                @Override
                public void asyncResponse(SoapObject result) {
                    // A null result means the call gave nothing back. Nothing is stored and no
                    // dialog opens, so the list keeps whatever it held before.
                    if (result != null) {
                        // The parsed list comes from the envelope field that belongs to the selected view
                        if (selectedView == txtStudyLocationStudy) {
                                aryStudyLocation = parsingUtility.parsingForLov("LOV", envelope_StudyLocation_lov);
                                displayDialog();
                        } else if (selectedView == txtLocationOfTraining) {
                            aryLocationOfTraining = parsingUtility.parsingForLov("LOV", envelope_location_of_training_lov);
                            displayDialog();
                        } else if (selectedView == txtAccompanyTypeAccompany) {
                            aryAccompnayType = parsingUtility.parsingForLov("LOV", envelope_AccompnayType_lov);
                            displayDialog();
                        } else if (selectedView == txtRelationshipWithEmployeeAccompany) {
                            aryRelationshipWithEmployee = parsingUtility.parsingForLov("LOV", envelope_relationshipWithEmployee_lov);
                            displayDialog();
                          }else if (selectedView == txtBusinessLeaveTypeBusiness) {
                        aryBusinessLeave = parsingUtility.parsingForLov("LOV", envelope_businessLeave_lov);
                        displayDialog();
                    }

                        else if (selectedView == txtVisaRequestedBusiness) {
                                aryVisaRequested = parsingUtility.parsingForLov("LOV", envelope_visaRequested_lov);
                                displayDialog();
                            }

                         else if (selectedView == txtTicketRequestedBusiness) {
                            aryTicketRequested = parsingUtility.parsingForLov("LOV", envelope_ticketRequested_lov);
                            displayDialog();
                        }
                         else if (selectedView == txtTravelDestinationBusiness) {
                                aryTravelDestination = parsingUtility.parsingForLov("LOV", envelope_TravelDestination_lov);
                                displayDialog();
                            }

                            else if (selectedView == txtPatientAccompanyBusiness) {
                                aryPatientAccompany = parsingUtility.parsingForLov("LOV", envelope_patientAccompany_lov);
                                displayDialog();
                            } else if (selectedView == txtPerDiemBusiness) {
                                aryPerDim = parsingUtility.parsingForLov("LOV", envelope_perDim_lov);
                                displayDialog();
                            } else if (selectedView == txtPaidLeaveBusiness) {
                                aryPaidLeave = parsingUtility.parsingForLov("LOV", envelope_PaidLeave_lov);
                                displayDialog();
                            } else if (selectedView == txtVisaSponsortedByKFSHBusiness) {
                                aryVisaSponsortedByKFSHBusiness = parsingUtility.parsingForLov("LOV", envelope_VisaSponsortedByKFSHBusiness_lov);
                            displayDialog();
                            }
                        else if (selectedView == txtTicketSponsortedByKFSHBusiness) {
                             aryTicketSponsortedByKFSHBusiness = parsingUtility.parsingForLov("LOV", envelope_TicketSponsortedByKFSHBusiness_lov);
                            displayDialog();
                                }
                         else if (selectedView == txtExaminationLocationExam) {
                                aryExaminationLocation = parsingUtility.parsingForLov("LOV", envelope_ExaminationLocation_lov);
                                displayDialog();
                            }
                        else if (selectedView == txtTravelTypeAddPro) {
                                aryTravelTypeAdd = parsingUtility.parsingForLov("LOV", envelope_TravelTypeAdd_lov);
                                displayDialog();
                        }
                        else if (selectedView == txtTravelRegionAddPro) {
                                aryTravelRegionAdd = parsingUtility.parsingForLov("LOV", envelope_TravelRegionAdd_lov);

                                displayDialog();
                            }
                        else if (selectedView == txtPurposeOfTheLeaveAddPro) {
                           aryPurposeOfTheLeaveAdd = parsingUtility.parsingForLov("LOV", envelope_PurposeOfTheLeaveAdd_lov);
                         displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedAddPro) {
                            aryVisaRequestedAdd = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedAdd_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtCommitedforRecontractAddPro) {
                            aryCommitforRecontractAdd = parsingUtility.parsingForLov("LOV", envelope_CommitforRecontractAdd_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTravelRequireCompassionate) {
                            aryTravelRequireCompassionate = parsingUtility.parsingForLov("LOV", envelope_TravelRequireCompassionate_lov);
                        displayDialog();
                        }
                    else if (selectedView == txtVisaTypeRequireCompassionate) {
                            aryVisaTypeCompassionate = parsingUtility.parsingForLov("LOV", envelope_VisaTypeCompassionate_lov);
                        displayDialog();
                        }
                     else if (selectedView == txtTicketSponsoredByKFSHCompassionate) {
                            aryTicketSuponsortedByKFSHCompassionate = parsingUtility.parsingForLov("LOV", envelope_TicketSuponsortedByKFSHCompassionate_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTicketRequireCompassionate) {
                            aryTicketRequestedCompassionate = parsingUtility.parsingForLov("LOV", envelope_TicketRequestedCompassionate_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtDegreeOfRelationshipCompassionate) {
                            aryDegreeOfRelationshipCompassionate = parsingUtility.parsingForLov("LOV", envelope_DegreeOfRelationshipCompassionate_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtExitReEntryVisaSabbatical) {
                            aryExitReEntryVisaSabbatical = parsingUtility.parsingForLov("LOV", envelope_ExitReEntryVisaSabbatical_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaSponsoredByKFSHSabbatical) {
                            aryVisaSponsoredByKFSHSabbatical = parsingUtility.parsingForLov("LOV", envelope_VisaSponsoredByKFSHSabbatical_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaTypeRequestedMourningIddah) {
                            aryVisaTypeRequestedMourningIddah = parsingUtility.parsingForLov("LOV", envelope_VisaTypeRequestedMourningIddah_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTicketSponsoredByKFSHMourningIddah) {
                            aryTicketSponsoredByKFSHMourningIddah = parsingUtility.parsingForLov("LOV", envelope_TicketSponsoredByKFSHMourningIddah_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTicketRequestedMourningIddah) {
                            aryTicketRequestedMourningIddah = parsingUtility.parsingForLov("LOV", envelope_TicketRequestedMourningIddah_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtEventTypeOthers) {
                            aryEventTypeOthers = parsingUtility.parsingForLov("LOV", envelope_EventTypeOthers_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedOthers) {
                            aryVisaRequestedOthers = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedOthers_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaSponsoredByKFSHOthers) {
                            aryVisaSponsoredByKFSHOthers = parsingUtility.parsingForLov("LOV", envelope_VisaSponsoredByKFSHOthers);
                        displayDialog();
                        }

                        else if (selectedView == txtProfessionalLeaveTypePro) {
                            aryProfessionalLeaveType = parsingUtility.parsingForLov("LOV", envelope_ProfessionalLeaveType_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtContractPro) {
                            aryContractsPro = parsingUtility.parsingForLov("LOV", envelope_ContractsPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTravelTypePro) {
                            aryTravelTypePro = parsingUtility.parsingForLov("LOV", envelope_TravelTypePro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtCountryOfTravellingPro) {
                            aryCountryOfTravellingPro = parsingUtility.parsingForLov("LOV", envelope_CountryOfTravellingPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedPro) {
                            aryVisaRequestedPro = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtCommitedforRecontractPro) {
                            aryCommitedForRecontractPro = parsingUtility.parsingForLov("LOV", envelope_CommitedForRecontractPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtGroupOfEmployeePro) {
                            aryGroupOfEmployeePro = parsingUtility.parsingForLov("LOV", envelope_GroupOfEmployeePro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtLeaveTypeUnpaidUnauthorized) {
                            aryLeaveTypeUnpaidUnauthorized = parsingUtility.parsingForLov("LOV", envelope_LeaveTypeUnpaidUnauthorized_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedUnpaidUnauthorized) {
                            aryVisaRequestedUnpaidUnauthorized = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedUnpaidUnauthorized_lov);
                        displayDialog();
                        }else if (selectedView == txtVisaRequestedAnnual) {
                            aryVisaRequestedAnnual = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedAnnual_lov);
                            displayDialog();
                        } else if (selectedView == txtEmployeeContactAnnual) {
                            aryEmployeeContractAnnual = parsingUtility.parsingForLov("LOV", envelope_EmployeeContract_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent1Annual) {
                            aryDepended1Annual = parsingUtility.parsingForLov("LOV", envelope_Depended1_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent2Annual) {
                            aryDepended1Annua2 = parsingUtility.parsingForLov("LOV", envelope_Depended2_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent3Annual) {
                            aryDepended1Annua3 = parsingUtility.parsingForLov("LOV", envelope_Depended3_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent4Annual) {
                            aryDepended1Annua4 = parsingUtility.parsingForLov("LOV", envelope_Depended4_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent5Annual) {
                            aryDepended1Annua5 = parsingUtility.parsingForLov("LOV", envelope_Depended5_lov);
                            displayDialog();
                        } else if (selectedView == txtTicketSponsortedByKFSHAnnual) {
                            aryTicketSponsortedByKFSHAnnual = parsingUtility.parsingForLov("LOV", envelope_TicketSponsortedByKFSHAnnual_lov);
                            displayDialog();
                        } else if (selectedView == txtTerminateLeaveAnnual) {
                            aryTerminateLeaveAnnual = parsingUtility.parsingForLov("LOV", envelope_TerminateLeaveAnnual_lov);
                            displayDialog();
                        } else if (selectedView == txtAttachmentCategory) {
                            // The attachment category list is filled the same way as the
                            // leave-specific lists, from its own envelope field.
                            aryAttachmentCategory = parsingUtility.parsingForLov("LOV", envelope_attachment_category_lov);
                            displayDialog();
                        } else if (selectedView == txtMaternityLeaveType) {
                            aryMaternityLeaveType = parsingUtility.parsingForLov("LOV", envelope_MaternityLeaveType_lov);
                            displayDialog();
                        }else if (selectedView == txtDependentName) {
                            aryDependentName = parsingUtility.parsingForLov("LOV", envelope_DependentName_lov);
                            displayDialog();
                        }
                        // Official Exceptional Lov
                     else if (selectedView == txtOfficialExceptionalType) {
                            aryOfficialExceptionLeaveType = parsingUtility.parsingForLov("LOV", envelope_official_exceptional_lov_type);
                            displayDialog();
                        } else if (selectedView == txtVisitedCountry) {
                            aryOfficialExceptionLeaveVisitedCountry = parsingUtility.parsingForLov("LOV", envelope_official_exceptional_lov_visited_country);
                            displayDialog();
                        } else if (selectedView == txtAttachment) {
                            aryOfficialExceptionLeaveAttachment = parsingUtility.parsingForLov("LOV", envelope_official_exceptional_lov_attachment);
                            displayDialog();
                        }

                        }


                }
            });
            // Starts the request. The list fields are only updated later, inside asyncResponse, so
            // code after this call cannot rely on them being filled.
            task.execute();
    }

}
