package elnovex.edu.sa.igmob.erp.leaverequest;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the fields for every leave type at once. Only the group matching the leave type code
 * passed to storeSelectedData is read on a save, so the views of the other groups may stay
 * unfilled.
 */
public class FragmentB extends Fragment {


    private TextView txtAccompanyTypeAccompany, txtRelationshipWithEmployeeAccompany, txtExaminationStartDateExam,
            txtExaminationEndDateExam, txtExaminationLocationExam, txtMarriageDateMrgPaid, txtExpectedDeliveryDateMaternity,
            txtMaternityLeaveType, txtDependentName, txtMaternityBirthDate, txtVisaTypeRequestedMourningIddah, txtTicketSponsoredByKFSHMourningIddah,
            txtTicketRequestedMourningIddah, txtEventTypeOthers, txtVisaRequestedOthers, txtVisaSponsoredByKFSHOthers,
            txtBirhtDateOfChildPaternityPaid, txtProfessionalLeaveTypePro, txtContractPro, txtTravelTypePro, txtCountryOfTravellingPro,
            txtMeetingStartDatePro, txtMeetingEndDatePro, txtVisaRequestedPro, txtCommitedforRecontractPro,
            txtGroupOfEmployeePro, txtStudyStartDateStudy, txtStudyEndDateStudy, txtStudyLocationStudy,
            txtTrainingStartDate, txtTrainingEndDate, txtLocationOfTraining,
            txtExitReEntryVisaSabbatical, txtVisaSponsoredByKFSHSabbatical, txtExceptionUnpaidUnauthorized,
            txtExceptionOfScholarshipUnpaidUnauthorized, txtLeaveTypeUnpaidUnauthorized, txtVisaRequestedUnpaidUnauthorized, txtOfficialExceptionalType, txtVisitedCountry, editCity, txtArrivalDateFromTravelling, txtAttachment, txtTravelTypeAddPro, txtTravelRegionAddPro, txtMeetingStartDateAddPro, txtMeetingEndDateAddPro, txtPurposeOfTheLeaveAddPro, txtVisaRequestedAddPro, txtCommitedforRecontractAddPro,txtBusinessLeaveTypeBusiness,txtVisaRequestedBusiness,txtTicketRequestedBusiness,txtTravelStartDateBusiness,txtTravelEndDateBusiness,txtVisaSponsortedByKFSHBusiness
    ,txtTicketSponsortedByKFSHBusiness,txtTravelDestinationBusiness,txtPerDiemBusiness,txtPatientAccompanyBusiness,txtPaidLeaveBusiness,txtVisaRequestedAnnual,txtEmployeeContactAnnual,txtDependent1Annual,txtDependent2Annual,txtDependent3Annual,txtDependent4Annual,txtDependent5Annual,txtTicketSponsortedByKFSHAnnual,txtVisaSponsortedByKFSHAnnual
    ,txtTicketRequestedAnnual,txtTerminateLeaveAnnual,txtTravelRequireCompassionate,txtVisaTypeRequireCompassionate,txtTicketSponsoredByKFSHCompassionate,txtTicketRequireCompassionate,txtDegreeOfRelationshipCompassionate,txtDeathOfCompassionate;

    private EditText editRelativeNameAccompany, editRelativeNationalIDAccompany, editStudyProgramNameExam,
            editProgramNameStudy, editCommentsStudy, editTrainingProgramName, editCommentsTraining,
            editUrlForMeetingDetailsAddPro, editReasonForLeaveOthers, editCommentsAll, editUrlForMeetingDetailsPro,
            editCoursesFeesBusiness,editTicketCostBusiness,editPerDieamCostBusiness,editFullNameOfDeceasedCompassionate;


    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;
    /**
     * These selected ids start as empty strings rather than null. A save made before the user
     * picks a value therefore stores "" under the matching Id key.
     */
    private String selectedAccompnayTypeId = "", selectedrelationshipWithEmployeeId = "", selectedrVisaRequestedAnnualId = "", selectedVisaRequestedId = "";

 // Saves the selected form data into shared preferences, branching on the selected leave type code.
 public void storeSelectedData(String id) {
        // A fresh editor is taken on every call. The puts below stay pending until the commit at
        // the end, so a caller sees either none or all of this call's values.
        editor = setPref.edit();
        // The general comment is written before the branch, so it is stored for every code,
        // including codes that match no branch.
        editor.putString("CommentsAll", editCommentsAll.getText().toString());
        // Codes are compared as exact strings with equals, so " 62" or "062" match no branch. A
        // null id throws a NullPointerException here, after the comment has been put but before
        // anything is committed.
        if (id.equals("62")) {//Accompany

            // Each choice field is stored as a pair: the visible text under the plain key and the
            // selected id under the same key plus "Id". Code reading these back should use the Id
            // key for the value and the plain key only for display.
            editor.putString("AccompanyType", txtAccompanyTypeAccompany.getText().toString());
            editor.putString("AccompanyTypeId", selectedAccompnayTypeId);
            editor.putString("RelationshipWithEmployee", txtRelationshipWithEmployeeAccompany.getText().toString());
            editor.putString("RelationshipWithEmployeeId", selectedrelationshipWithEmployeeId);
            editor.putString("RelativeName", editRelativeNameAccompany.getText().toString());
            editor.putString("RelativeNationalId", editRelativeNationalIDAccompany.getText().toString());
        } else if (id.equals("64")) {//Business

            // This branch reads ids such as selectedBusinessLeaveId that are not declared among
            // the fields shown in this class. They must exist for the class to compile.
            editor.putString("BusinessLeave", txtBusinessLeaveTypeBusiness.getText().toString());
            editor.putString("BusinessLeaveId", selectedBusinessLeaveId);
            editor.putString("VisaRequestedBusiness", txtVisaRequestedBusiness.getText().toString());
            editor.putString("VisaRequestedBusinessId", selectedVisaRequestedId);
            editor.putString("TicketRequestedBusiness", txtTicketRequestedBusiness.getText().toString());
            editor.putString("TicketRequestedBusinessId", selectedTicketRequestedId);
            editor.putString("TravelStartDate", txtTravelStartDateBusiness.getText().toString());
            editor.putString("TravelEndDate", txtTravelEndDateBusiness.getText().toString());
            editor.putString("VisaSponsortedByKFSHBusiness", txtVisaSponsortedByKFSHBusiness.getText().toString());
            editor.putString("VisaSponsortedByKFSHBusinessId", selectedVisaSponsortedByKFSHBusinessId);

            editor.putString("TicketSponsortedByKFSHBusiness", txtTicketSponsortedByKFSHBusiness.getText().toString());
            editor.putString("TicketSponsortedByKFSHBusinessId", selectedTicketSponsortedByKFSHBusinessId);

            editor.putString("TravelDestination", txtTravelDestinationBusiness.getText().toString());
            editor.putString("TravelDestinationId", selectedTravelDestinationId);

            // Courses fees, ticket cost and per diem cost are stored as the raw text typed by the
            // user, with no parsing or range check. An empty field is stored as "".
            editor.putString("CoursesFees", editCoursesFeesBusiness.getText().toString());
            editor.putString("TicketCost", editTicketCostBusiness.getText().toString());
            editor.putString("PerDiemCost", editPerDieamCostBusiness.getText().toString());
            editor.putString("PatientAccompany", txtPatientAccompanyBusiness.getText().toString());
            editor.putString("PatientAccompanyId", selectedPatientAccompanyId);
            // The key contains a hyphen, so any reader has to use exactly "Per-Diem" and
            // "Per-DiemId".
            editor.putString("Per-Diem", txtPerDiemBusiness.getText().toString());
            editor.putString("Per-DiemId", selectedPerDimId);
            editor.putString("PaidLeave", txtPaidLeaveBusiness.getText().toString());
            editor.putString("PaidLeaveId", selectedPaidLeaveId);



        } else if (id.equals("67")) {//Professional Add

            // The professional add branch (67) writes the same keys as the professional branch
            // (77): TravelTypePro, TravelTypeProId, MeetingStartDatePro, MeetingEndDatePro,
            // VisaRequestedPro and VisaRequestedProId. A save under one code overwrites the values
            // left by the other.
            editor.putString("TravelTypePro", txtTravelTypeAddPro.getText().toString());
            editor.putString("TravelTypeProId", selectedTravelTypeAddId);
            editor.putString("TravelRegionPro", txtTravelRegionAddPro.getText().toString());
            editor.putString("TravelRegionProId", selectedTravelRegionAddId);
            editor.putString("MeetingStartDatePro", txtMeetingStartDateAddPro.getText().toString());
            editor.putString("MeetingEndDatePro", txtMeetingEndDateAddPro.getText().toString());
            // The meeting URL is stored under UrlForMeetingDetailPro here, while code 77 uses
            // UrlForMeetingDetailsPro. The two are separate keys and do not overwrite each other.
            editor.putString("UrlForMeetingDetailPro", editUrlForMeetingDetailsAddPro.getText().toString());
            editor.putString("PurposeOfTheLeavePro", txtPurposeOfTheLeaveAddPro.getText().toString());
            editor.putString("PurposeOfTheLeaveProId", selectedPurposeOfTheLeaveAddId);
            editor.putString("VisaRequestedPro", txtVisaRequestedAddPro.getText().toString());
            editor.putString("VisaRequestedProId", selectedVisaRequestedAddId);
            // This key is spelled CommitedForContractPro, while code 77 uses
            // CommitedforRecontractPro. They are distinct entries, so readers must match the
            // spelling for each code.
            editor.putString("CommitedForContractPro", txtCommitedforRecontractAddPro.getText().toString());
            editor.putString("CommitedForContractProId", selectedCommitforRecontractAddId);

        } else if (id.equals("63")) {//Annual

            editor.putString("VisaRequestedAnnual", txtVisaRequestedAnnual.getText().toString());
            editor.putString("VisaRequestedAnnualId", selectedrVisaRequestedAnnualId);
            editor.putString("EmployeeContactAnnual", txtEmployeeContactAnnual.getText().toString());
            editor.putString("EmployeeContactAnnualId", selectedrEmployeeContractAnnualId);
            // The five dependents are written as separate numbered keys, DependentAnnual1 through
            // DependentAnnual5, each with its own Id. An unused slot is still written with
            // whatever text and id it holds.
            editor.putString("DependentAnnual1", txtDependent1Annual.getText().toString());
            editor.putString("DependentAnnual1Id", selectedrDepended1AnnualId);
            editor.putString("DependentAnnual2", txtDependent2Annual.getText().toString());
            editor.putString("DependentAnnual2Id", selectedrDepended2AnnualId);
            editor.putString("DependentAnnual3", txtDependent3Annual.getText().toString());
            editor.putString("DependentAnnual3Id", selectedrDepended3AnnualId);
            editor.putString("DependentAnnual4", txtDependent4Annual.getText().toString());
            editor.putString("DependentAnnual4Id", selectedrDepended4AnnualId);
            editor.putString("DependentAnnual5", txtDependent5Annual.getText().toString());
            editor.putString("DependentAnnual5Id", selectedrDepended5AnnualId);
            editor.putString("TicketSponsortedByKFSHAnnual", txtTicketSponsortedByKFSHAnnual.getText().toString());
            editor.putString("TicketSponsortedByKFSHAnnualId", selectedrTicketSponsortedByKFSHAnnualId);
            editor.putString("VisaSponsortedByKFSHAnnual", txtVisaSponsortedByKFSHAnnual.getText().toString());
            editor.putString("VisaSponsortedByKFSHAnnualId", selectedrVisaSponsortedByKFSHAnnualId);
            editor.putString("TicketRequestedAnnual", txtTicketRequestedAnnual.getText().toString());
            editor.putString("TicketRequestedAnnualId", selectedrTicketRequestedAnnualId);
            editor.putString("TerminateLeaveAnnual", txtTerminateLeaveAnnual.getText().toString());
            editor.putString("TerminateLeaveAnnualId", selectedrTerminateLeaveAnnualId);

        } else if (id.equals("65")) {//Compassionate

            editor.putString("TravelRequireCompassionate", txtTravelRequireCompassionate.getText().toString());
            editor.putString("TravelRequireCompassionateId", selectedTravelRequireCompassionateId);
            editor.putString("VisaTypeCompassionate", txtVisaTypeRequireCompassionate.getText().toString());
            editor.putString("VisaTypeCompassionateId", selectedVisaTypeCompassionateId);
            editor.putString("TicketSponsoredByKFSHCompassionate", txtTicketSponsoredByKFSHCompassionate.getText().toString());
            editor.putString("TicketSponsoredByKFSHCompassionateId", selectedTicketSuponsortedByKFSHCompassionateId);
            editor.putString("TicketRequireCompassionate", txtTicketRequireCompassionate.getText().toString());
            editor.putString("TicketRequireCompassionateId", selectedTicketRequestedCompassionateId);
            // Degree of relationship and death-of entries are stored with their selected ids. The
            // deceased's full name is free text and has no Id key.
            editor.putString("DegreeOfRelationshipCompassionate", txtDegreeOfRelationshipCompassionate.getText().toString());
            editor.putString("DegreeOfRelationshipCompassionateId", selectedDegreeOfRelationshipCompassionateId);
            editor.putString("DeathOfCompassionate", txtDeathOfCompassionate.getText().toString());
            editor.putString("DeathOfCompassionateId", selectedDeathOfCompassionateId);
            editor.putString("FullNameOfDeceasedCompassionate", editFullNameOfDeceasedCompassionate.getText().toString());

        } else if (id.equals("66")) {//Exam

            // Dates are stored as the text shown in the date views, in whatever format those views
            // display. No conversion is done here, so readers must parse that same format.
            editor.putString("ExaminationStartDate", txtExaminationStartDateExam.getText().toString());
            editor.putString("ExaminationEndDate", txtExaminationEndDateExam.getText().toString());
            editor.putString("ExaminationLocation", txtExaminationLocationExam.getText().toString());
            editor.putString("ExaminationLocationId", selectedExaminationLocationId);
            editor.putString("StudyProgramName", editStudyProgramNameExam.getText().toString());

        } else if (id.equals("70")) {//Marriage Paid

            // Marriage paid stores a single date and no ids.
            editor.putString("MarriageDate", txtMarriageDateMrgPaid.getText().toString());


        } else if (id.equals("71")) {//Maternity

            editor.putString("ExpectedDeliveryDate", txtExpectedDeliveryDateMaternity.getText().toString());
            editor.putString("MaternityLeaveTypeMaternityLeave", txtMaternityLeaveType.getText().toString());
            editor.putString("MaternityLeaveTypeMaternityLeaveId", selectedMaternityLeaveTypeId);
            // The key names spell "Nameaternity" and "BirthDateaternity" exactly as written, and
            // readers must use these same strings.
            editor.putString("DependentNameaternityLeave", txtDependentName.getText().toString());
            editor.putString("DependentNameaternityLeaveId", selectedMaternityLeaveDependentNameId);
            editor.putString("MaternityBirthDateaternityLeave", txtMaternityBirthDate.getText().toString());

        } else if (id.equals("72")) {//Mourning Iddah

            editor.putString("VisaTypeRequestedMourningIddah", txtVisaTypeRequestedMourningIddah.getText().toString());
            editor.putString("VisaTypeRequestedMourningIddahId", selectedVisaTypeRequestedMourningIddahId);
            editor.putString("TicketSponsoredByKFSHMourningIddah", txtTicketSponsoredByKFSHMourningIddah.getText().toString());
            editor.putString("TicketSponsoredByKFSHMourningIddahId", selectedTicketSponsoredByKFSHMourningIddahId);
            editor.putString("TicketRequestedMourningIddah", txtTicketRequestedMourningIddah.getText().toString());
            editor.putString("TicketRequestedMourningIddahId", selectedTicketRequestedMourningIddahId);

        } else if (id.equals("74")) {//Others

            editor.putString("EventTypeOthers", txtEventTypeOthers.getText().toString());
            editor.putString("EventTypeOthersId", selectedEventTypeOthersId);
            editor.putString("VisaRequestedOthers", txtVisaRequestedOthers.getText().toString());
            editor.putString("VisaRequestedOthersId", selectedVisaRequestedOthersId);
            editor.putString("VisaSponsoredByKFSHOthers", txtVisaSponsoredByKFSHOthers.getText().toString());
            editor.putString("VisaSponsoredByKFSHOthersId", selectedVisaSponsoredByKFSHOthersId);
            editor.putString("ReasonForLeaveOthers", editReasonForLeaveOthers.getText().toString());

        } else if (id.equals("75")) {//Paternity Paid

            // Paternity paid stores a single date with no Id key.
            editor.putString("BirthDateOfChild", txtBirhtDateOfChildPaternityPaid.getText().toString());

        } else if (id.equals("77")) {//Professional

            editor.putString("ProfessionalLeaveTypePro", txtProfessionalLeaveTypePro.getText().toString());
            editor.putString("ProfessionalLeaveTypeProId", selectedProfessionalLeaveTypeId);
            editor.putString("ContractPro", txtContractPro.getText().toString());
            editor.putString("ContractProId", selectedContractsProId);
            editor.putString("TravelTypePro", txtTravelTypePro.getText().toString());
            editor.putString("TravelTypeProId", selectedTravelTypeProId);
            editor.putString("CountryOfTravellingPro", txtCountryOfTravellingPro.getText().toString());
            editor.putString("CountryOfTravellingProId", selectedCountryOfTravellingProId);
            editor.putString("MeetingStartDatePro", txtMeetingStartDatePro.getText().toString());
            editor.putString("MeetingEndDatePro", txtMeetingEndDatePro.getText().toString());
            editor.putString("UrlForMeetingDetailsPro", editUrlForMeetingDetailsPro.getText().toString());
            editor.putString("VisaRequestedPro", txtVisaRequestedPro.getText().toString());
            editor.putString("VisaRequestedProId", selectedVisaRequestedProId);
            editor.putString("CommitedforRecontractPro", txtCommitedforRecontractPro.getText().toString());
            editor.putString("CommitedforRecontractProId", selectedCommitedForRecontractProId);
            editor.putString("GroupOfEmployeePro", txtGroupOfEmployeePro.getText().toString());
            editor.putString("GroupOfEmployeeProId", selectedGroupOfEmployeeProId);

        } else if (id.equals("85")) {//Study

            editor.putString("StudyStartDate", txtStudyStartDateStudy.getText().toString());
            editor.putString("StudyEndDate", txtStudyEndDateStudy.getText().toString());
            editor.putString("ProgramName", editProgramNameStudy.getText().toString());
            editor.putString("StudyLocation", txtStudyLocationStudy.getText().toString());
            editor.putString("StudyLocationId", selectedStudyLocationId);
            editor.putString("CommentsStudy", editCommentsStudy.getText().toString());

        } else if (id.equals("87")) {//Training Programs

            editor.putString("TrainingStartDate", txtTrainingStartDate.getText().toString());
            // The keys "TrainingEndtDate" and "TrainingPogramName" must be read back with exactly
            // this spelling.
            editor.putString("TrainingEndtDate", txtTrainingEndDate.getText().toString());
            editor.putString("TrainingPogramName", editTrainingProgramName.getText().toString());
            editor.putString("LocationOfTraining", txtLocationOfTraining.getText().toString());
            editor.putString("LocationOfTrainingId", selectedLocationOfTrainingId);
            editor.putString("CommentsTraining", editCommentsTraining.getText().toString());

        } else if (id.equals("3062")) {//Sabbatical

            editor.putString("ExitReEntryVisaSabbatical", txtExitReEntryVisaSabbatical.getText().toString());
            editor.putString("ExitReEntryVisaSabbaticalId", selectedExitReEntryVisaSabbaticalId);
            editor.putString("VisaSponsoredByKFSHSabbatical", txtVisaSponsoredByKFSHSabbatical.getText().toString());
            editor.putString("VisaSponsoredByKFSHSabbaticalId", selectedVisaSponsoredByKFSHSabbaticalId);

        } else if (id.equals("88")) {//Unpaid/Unauthorized

            editor.putString("ExceptionUnpaidUnauthorized", txtExceptionUnpaidUnauthorized.getText().toString());
            // The stored id here comes from selectedExitReEntryVisaSabbaticalId, not from a field
            // named after this exception.
            editor.putString("ExceptionUnpaidUnauthorizedId", selectedExitReEntryVisaSabbaticalId);
            editor.putString("ExceptionOfScholarshipUnpaidUnauthorized", txtExceptionOfScholarshipUnpaidUnauthorized.getText().toString());
            editor.putString("ExceptionOfScholarshipUnpaidUnauthorizedId", selectedExceptionOfScholarshipUnpaidUnauthorizedId);
            editor.putString("LeaveTypeUnpaidUnauthorized", txtLeaveTypeUnpaidUnauthorized.getText().toString());
            editor.putString("LeaveTypeUnpaidUnauthorizedId", selectedLeaveTypeUnpaidUnauthorizedId);
            editor.putString("VisaRequestedUnpaidUnauthorized", txtVisaRequestedUnpaidUnauthorized.getText().toString());
            editor.putString("VisaRequestedUnpaidUnauthorizedId", selectedVisaRequestedUnpaidUnauthorizedId);

        } else if (id.equals("4062")) {//Official / Exceptional Leave

            editor.putString("OfficialExceptionalLeaveType", txtOfficialExceptionalType.getText().toString());
            editor.putString("OfficialExceptionalLeaveTypeId", selectedOfficialExceptionTypeId);
            editor.putString("OfficialExceptionalLeaveVistedCountry", txtVisitedCountry.getText().toString());
            editor.putString("OfficialExceptionalLeaveVistedCountryId", selectedVisitedCountry);
            // For the city, both the plain key and the Id key receive the typed city text, because
            // there is no separate selected city id.
            editor.putString("OfficialExceptionalLeaveCity", editCity.getText().toString());
            editor.putString("OfficialExceptionalLeaveCityId", editCity.getText().toString());
            // The arrival date is likewise stored as the same text under both its plain key and
            // its Id key.
            editor.putString("OfficialExceptionalLeaveArrivalDateFromTravelling", txtArrivalDateFromTravelling.getText().toString());
            editor.putString("OfficialExceptionalLeaveArrivalDateFromTravellingId", txtArrivalDateFromTravelling.getText().toString());
            editor.putString("OfficialExceptionalLeaveAttachment", txtAttachment.getText().toString());
            editor.putString("OfficialExceptionalLeaveAttachmentId", selectedAttachment);

        }
        // commit writes synchronously and returns a boolean, which is ignored here. It runs on the
        // calling thread, so calling this from the UI thread blocks until the write finishes. If
        // no branch matched, only CommentsAll is committed.
        editor.commit();
    }
}
