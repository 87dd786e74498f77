/*
 * Holds the fixed values the app reads: SOAP service paths that are appended to MAIN_URL, timing
 * values, preference file names, the local database file name, and the string keys that select
 * each list of values. MyApplication, for example, joins MAIN_URL with UPLOAD_SESSION_DATA to
 * build its upload address, and it keeps session times in the PREFS_SESSION preferences. Every
 * service path is built from soaDomainName when the class is initialised, so all of them share one
 * domain segment.
 */
package elnovex.edu.sa.igmob.erp.utility;

public class Constants {



	/**
	 * Sent as the "os" parameter of the session upload in MyApplication.makeUserServiceCall.
	 */
	public static final String OS = "ANDROID";
	/**
	 * A compile-time constant, so other classes that test it are compiled with its value inlined,
	 * and changing it needs those classes rebuilt.
	 */
	public static final boolean PRINT_IO_LOG=true;
	/**
	 * The value is in milliseconds (180000 ms = 180 s), so pass it only where a millisecond
	 * timeout is expected.
	 */
	public static final int TIMEOUT_IN_MILISECONDS_FOR_POST = 180000;//3 minutes


	/**
	 * Because this field is not final, the URLs below are built by concatenation at class
	 * initialisation rather than as compile-time constants, and reassigning it later leaves them
	 * unchanged. It must stay declared above them: static initialisers run in text order, and a
	 * path built before this line would read null and contain the text "null".
	 */
	private static String soaDomainName = "default";
	/**
	 * Each relative path below is appended to this with no slash added, as in MAIN_URL +
	 * UPLOAD_SESSION_DATA, which is why every path starts with its own leading slash.
	 */
	public static final String MAIN_URL = "https://hr-portal.example";



	/**
	 * Every path follows one pattern: /orabpel/, the domain segment, the service name, then a
	 * version, giving /orabpel/default/KFSHGetLovData/1.0 here. Versions differ between services
	 * (1.0, 1.1, 2.0, 2.2), so copy the version together with the name.
	 */
	public static final String LOV_URL = "/orabpel/"+ Constants.soaDomainName +"/KFSHGetLovData/1.0";
	public static final String DEPENDED_LOV_URL = "/orabpel/"+ Constants.soaDomainName +"/KFSHGetDepedentLovData/1.0"; // Dependent list
	public static final String D_OR_H_URL = "/orabpel/"+ Constants.soaDomainName +"/KFSHDisplayDayOrHour/1.0";
	public static final String CALCULATE_DAYS_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetDurationData/1.0";
	public static final String NOTIFICATION_LIST_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetAbsenceNotificatioinList/2.0";
	public static final String KFSHHrTrackingList= "/orabpel/"+ Constants.soaDomainName +"/KFSHHrTrackingList/1.0";
	public static final String RMI_USER_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHRMIUserRetrival/1.0";
	public static final String ACTION_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHNotificationAction/2.0";
	public static final String UPLOAD_ATTACHMENT_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHAttachDocuments/1.0";
	public static final String VALIDATE_USER_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHValidateUser/1.1";
	/**
	 * MyApplication.makeUserServiceCall posts the stored session start and end times to this path.
	 */
	public static final String UPLOAD_SESSION_DATA= "/orabpel/"+ Constants.soaDomainName +"/KFSHUploadUserSesssionData/1.0";
	public static final String CREATE_LEAVE_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHCreateAbsence/1.0";
	public static final String LEAVE_BALANCE_URI = "/orabpel/"+ Constants.soaDomainName +"/KFSHGetEntitlementData/1.0";
	public static final String DOWNLOAD_ATTACHMENT_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetAttachment/1.0";
	public static final String PAST_LEAVE_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetPastLeaveList/1.0";
	public static final String NOTIFICATION_DETAIL_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetNotDetails/1.1";
	public static final String PAYSLIP_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetPaySlip/2.2";
	public static final String RMI_ALL_USER_URI = "/orabpel/"+ Constants.soaDomainName +"/KFSHGetAllRoles/1.0";
	public static final String RMI_ACTION_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHNotificationActionForRMI/2.0";
	public static final String REASSIGN_ACTION_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHReassignAction/2.0";

	public static final String PAST_LEAVE_DETAIL_URI= "/orabpel/"+ Constants.soaDomainName +"/KFSHGetPastLeaveDetail/1.0";

	public static final String DEFAULT_VALUE_URI = "/orabpel/"+ Constants.soaDomainName +"/KFSHGetDefaultValue/1.0";

	/**
	 * Four hours in milliseconds: 4 * 60 * 60 * 1000 = 14,400,000. The L suffix makes the product
	 * a long.
	 */
	public static final long SCHEDULE_TIME = 4 * 60 * 60 * 1000L;

	/**
	 * Names a separate preferences file; session values live in PREFS_SESSION, where MyApplication
	 * reads and writes SESSION_START_TIME, SESSION_END_TIME and USERNAME.
	 */
	public static final String PREFS_NAME = "KFSH_ERP_PREF";
	public static final String PREFS_SESSION = "PREFS_SESSION";
	/**
	 * Unlike the constants around it, this is a mutable global flag, and every reader in the
	 * process shares its one value.
	 */
	public static boolean IS_PROGRESS_DIALOG_HIDE = false;

	/**
	 * Also mutable: the array is public and not final, so both the reference and its three entries
	 * can be replaced. Keep the labels in this order if code picks them by position.
	 */
	public static CharSequence[] DescriptionTitles = {"Details", "History", "Attachments"};


	public static final String DATABASE_NAME = "KFSH_DB.db";

	//Lov Types
	public static final String PAID_LEAVE_LOV_BUSINESS_LEAVE = "PAID_LEAVE_LOV_BUSINESS_LEAVE";
	/**
	 * List-of-values keys grouped by leave form. For most of them the text equals the constant
	 * name, but code compares or sends the text, not the name, so renaming a constant leaves
	 * behaviour as it is, while editing its text changes what is matched.
	 */
	public static final String PER_DIEM_LOV_BUSINESS_LEAVE = "PER_DIEM_LOV_BUSINESS_LEAVE";
	public static final String TRAVEL_DESTINATION_LOV_BUSINESS_LEAVE = "TRAVEL_DESTINATION_LOV_BUSINESS_LEAVE";
	public static final String PATIENT_ACCOMPANY_LOV_BUSINESS_LEAVE = "PATIENT_ACCOMPANY_LOV_BUSINESS_LEAVE";
	public static final String BUSINESS_LEAVE_TYPE_LOV_BUSINESS_LEAVE = "BUSINESS_LEAVE_TYPE_LOV_BUSINESS_LEAVE";
	public static final String TICKET_REQUESTED_LOV_BUSINESS_LEAVE = "TICKET_REQUESTED_LOV_BUSINESS_LEAVE";
	public static final String VISA_REQUESTED_LOV_BUSINESS_LEAVE = "VISA_REQUESTED_LOV_BUSINESS_LEAVE";
	public static final String TICKET_SPONSORED_BY_LOV_BUSINESS_LEAVE = "TICKET_SPONSORED_BY_LOV_BUSINESS_LEAVE";
	public static final String VISA_SPONSORED_BY_LOV_BUSINESS_LEAVE = "VISA_SPONSORED_BY_LOV_BUSINESS_LEAVE";

	public static final String DEGREE_OF_RELATIONSHIP_LOV_COMPASSIONATE_LEAVE = "DEGREE_OF_RELATIONSHIP_LOV_COMPASSIONATE_LEAVE";
	public static final String TRAVEL_REQUIRED_LOV_COMPASSIONATE_LEAVE = "TRAVEL_REQUIRED_LOV_COMPASSIONATE_LEAVE";
	public static final String TICKET_REQUESTED_LOV_COMPASSIONATE_LEAVE = "TICKET_REQUESTED_LOV_COMPASSIONATE_LEAVE";
	public static final String VISA_REQUESTED_LOV_COMPASSIONATE_LEAVE = "VISA_REQUESTED_LOV_COMPASSIONATE_LEAVE";
	public static final String TICKET_SPONSORED_BY_LOV_COMPASSIONATE_LEAVE = "TICKET_SPONSORED_BY_LOV_COMPASSIONATE_LEAVE";

	public static final String TERMINAL_LEAVE_LOV_ANNUAL_LEAVE = "TERMINAL_LEAVE_LOV_ANNUAL_LEAVE";
	public static final String EMPLOYEE_CONTRACT_LOV_ANNUAL_LEAVE = "EMPLOYEE_CONTRACT_LOV_ANNUAL_LEAVE";
	public static final String DEPENDENT1_LOV_ANNUAL_LEAVE = "DEPENDENT1_LOV_ANNUAL_LEAVE";
	public static final String DEPENDENT2_LOV_ANNUAL_LEAVE = "DEPENDENT2_LOV_ANNUAL_LEAVE";
	public static final String DEPENDENT3_LOV_ANNUAL_LEAVE = "DEPENDENT3_LOV_ANNUAL_LEAVE";
	public static final String DEPENDENT4_LOV_ANNUAL_LEAVE = "DEPENDENT4_LOV_ANNUAL_LEAVE";
	public static final String DEPENDENT5_LOV_ANNUAL_LEAVE = "DEPENDENT5_LOV_ANNUAL_LEAVE";
	public static final String VISA_REQUESTED_LOV_ANNUAL_LEAVE = "VISA_REQUESTED_LOV_ANNUAL_LEAVE";
	public static final String VISA_SPONSORED_BY_KFSH_ANNUAL_LEAVE = "VISA_SPONSORED_BY_KFSH_ANNUAL_LEAVE";
	public static final String TICKET_REQUESTED_ANNUAL_LEAVE = "TICKET_REQUESTED_ANNUAL_LEAVE";


	public static final String EXIT_RE_ENTRY_VISA_SABBATICAL_LEAVE = "EXIT_RE_ENTRY_VISA_SABBATICAL_LEAVE";
	public static final String VISA_SPONSORED_BY_KFSH_SABBATICAL_LEAVE = "VISA_SPONSORED_BY_KFSH_SABBATICAL_LEAVE";

	public static final String PRF_LEAVE_TYPE_PROFESSIONAL_LEAVE = "PRF_LEAVE_TYPE_PROFESSIONAL_LEAVE";
	public static final String COUNTRY_TRAVELLING_PROFESSIONAL_LEAVE = "COUNTRY_TRAVELLING_PROFESSIONAL_LEAVE";
	public static final String GROUP_OF_EMPLOYEE_PROFESSIONAL_LEAVE = "GROUP_OF_EMPLOYEE_PROFESSIONAL_LEAVE";
	public static final String TRAVEL_TYPE_PROFESSIONAL_LEAVE = "TRAVEL_TYPE_PROFESSIONAL_LEAVE";
	public static final String VISA_REQUESTED_PROFESSIONAL_LEAVE = "VISA_REQUESTED_PROFESSIONAL_LEAVE";
	public static final String VISA_TYPE_REQUESTED_MOURNING_IDDAH_LEAVE = "VISA_TYPE_REQUESTED_MOURNING_IDDAH_LEAVE";
	public static final String TICKET_SPONSORED_BY_KFSH_MOURNING_IDDAH_LEAVE = "TICKET_SPONSORED_BY_KFSH_MOURNING_IDDAH_LEAVE";
	public static final String TICKET_REQUESTED_MOURNING_IDDAH_LEAVE = "TICKET_REQUESTED_MOURNING_IDDAH_LEAVE";

	public static final String TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE = "TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE";

	public static final String COMMITED_FOR_RECONTRACT_PROFESSIONAL_LEAVE = "COMMITED_FOR_RECONTRACT_PROFESSIONAL_LEAVE";
	public static final String CONTRACTS_PROFESSIONAL_LEAVE = "CONTRACTS_PROFESSIONAL_LEAVE";

	public static final String COMMITED_FOR_RECONTRACT_ADDITIONAL_PROFESSIONAL = "COMMITED_FOR_RECONTRACT_ADDITIONAL_PROFESSIONAL";
	public static final String PURPOSE_OF_THE_LEAVE_LOV_ADDITIONAL_PROFESSIONAL = "PURPOSE_OF_THE_LEAVE_LOV_ADDITIONAL_PROFESSIONAL";
	public static final String TRAVEL_TYPE_LOV_ADDITIONAL_PROFESSIONAL = "TRAVEL_TYPE_LOV_ADDITIONAL_PROFESSIONAL";
	public static final String TRAVEL_REGION_LOV_ADDITIONAL_PROFESSIONAL = "TRAVEL_REGION_LOV_ADDITIONAL_PROFESSIONAL";
	public static final String VISA_REQUESTED_LOV_ADDITIONAL_PROFESSIONAL = "VISA_REQUESTED_LOV_ADDITIONAL_PROFESSIONAL";

	public static final String VISA_REQUESTED_UNPAID_UNAUTHORIZED_LEAVE = "VISA_REQUESTED_UNPAID_UNAUTHORIZED_LEAVE";

	public static final String ACCOMPANY_TYPE_LOV_ACCOMPANY_LEAVE = "ACCOMPANY_TYPE_LOV_ACCOMPANY_LEAVE";
	public static final String RELATIONSHIP_WITH_EMPLOYEE_LOV_ACCOMPANY_LEAVE = "RELATIONSHIP_WITH_EMPLOYEE_LOV_ACCOMPANY_LEAVE";

	public static final String TRAINING_LOCATION_STUDY_LEAVE = "TRAINING_LOCATION_STUDY_LEAVE";
	public static final String EXAMINATION_LOCATION_EXAMINATION_LEAVE = "EXAMINATION_LOCATION_EXAMINATION_LEAVE";
	public static final String LOCATION_OF_TRAINING_TRAINING_LEAVE = "LOCATION_OF_TRAINING_TRAINING_LEAVE";

	public static final String EVENT_TYPE_OTHERS = "EVENT_TYPE_OTHERS";
	public static final String VISA_REQUESTED_OTHERS = "VISA_REQUESTED_OTHERS";
	public static final String VISA_SPONSORED_BY_KFSH_OTHERS = "VISA_SPONSORED_BY_KFSH_OTHERS";

	public static final String DEATH_OF_COMPASSIONATE_LEAVE = "DEATH_OF_COMPASSIONATE_LEAVE";

	public static final String EXCEPTION_FOR_SCHOLARSHIP_UNPAID_UNAUTHORIZED_LEAVE = "EXCEPTION_FOR_SCHOLARSHIP_UNPAID_UNAUTHORIZED_LEAVE";
	public static final String EXCEPTION_UNPAID_UNAUTHORIZED_LEAVE = "EXCEPTION_UNPAID_UNAUTHORIZED_LEAVE";
	public static final String LEAVE_TYPE_UNPAID_UNAUTHORIZED_LEAVE = "LEAVE_TYPE_UNPAID_UNAUTHORIZED_LEAVE";
	/**
	 * From here on, the text no longer copies the constant name; for instance,
	 * OFFICIAL_EXCEPTIONAL_LOV_TYPE holds OFFICIAL_LEAVE_TYPE. Trace these keys by value, not by
	 * name.
	 */
	public static final String OFFICIAL_EXCEPTIONAL_LOV_TYPE = "OFFICIAL_LEAVE_TYPE";
	public static final String OFFICIAL_EXCEPTIONAL_LOV_VISITED_COUNTRY = "OFFICIAL_LEAVE_VISITED_COUNTRY";
	public static final String OFFICIAL_EXCEPTIONAL_LOV_ATTACHMENT = "OFFICIAL_LEAVE_YES_NO";
	public static final String MATERNITY_LEAVETYPE_LOV = "KFSH_MATERNITY_LEAVE_TYPES";
	public static final String DEPENDENT_NAME_LOV = "KFSH_EMP_DEP_SON_DAUGHTER";
}
