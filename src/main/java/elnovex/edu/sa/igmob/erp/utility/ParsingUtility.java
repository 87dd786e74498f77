/*
 * Turns ksoap2 SOAP responses into ArrayLists of model beans for leave types, notifications, HR
 * pending requests, past leaves, action history, user lists, approvers and payslip lines. Each
 * parser first calls envelope.getResponse() and reads rows from envelope.bodyIn inside the
 * ClassCastException handler. The leave-type and past-leave parsers also read rows on the normal
 * path. Each row is a SoapObject whose fields are read by name through Utility.parseAtribute, and
 * most parsers skip a fixed number of leading properties. A SoapFault with code
 * client:RuntimeFault shows a toast in English or Arabic, chosen by Utility.getLanguage, and every
 * parser returns its list, empty when nothing was read. Most parsers keep their list and current
 * bean in instance fields, which the next call of the same parser replaces.
 */
package elnovex.edu.sa.igmob.erp.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import elnovex.edu.sa.igmob.erp.model.ActionHistoryBean;
import elnovex.edu.sa.igmob.erp.model.ApproverListBean;
import elnovex.edu.sa.igmob.erp.model.HrPendingRequestModel;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.model.NotificationListBean;
import elnovex.edu.sa.igmob.erp.model.PastLeaveListBean;
import elnovex.edu.sa.igmob.erp.model.PaySlipBean;
import elnovex.edu.sa.igmob.erp.model.UserBean;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * This class implements parsing utility.
 */
public class ParsingUtility {
	private SharedPreferences.Editor editor;
	/**
	 * Used for the fault toasts and for the Utility.getLanguage lookup; it is held for the life of
	 * this instance.
	 */
	private Context applContext = null;
	/**
	 * Scratch beans: a parser gives its bean field a fresh object for each row, so after a call
	 * the field holds the last row built, which may be one the filters dropped.
	 */
	private LovBean lovBean = null;
	private NotificationListBean notificationListBean = null;
	private PastLeaveListBean pastLeaveListBean = null;
	private ActionHistoryBean actionHistoryBean = null;
	private ApproverListBean approverListBean = null;
	private UserBean userBean = null;
	/**
	 * Handle on the app-private preference file that the constructor opens.
	 */
	private SharedPreferences setPref;

	/**
	 * Result lists: a parser assigns a new ArrayList here on entry and returns that same object,
	 * so a list handed out earlier is not cleared by a later call.
	 */
	private ArrayList<LovBean> aryAbsenceType = null;
	private ArrayList<NotificationListBean> aryNotificationList = null;
	private ArrayList<PastLeaveListBean> aryPastLeaveList = null;
	private ArrayList<ActionHistoryBean> aryActionHistoryList = null;
	private ArrayList<ApproverListBean> aryApproverName = null;
	/**
	 * Shared by parsingForRmiUserList and parsingForReassignUserList; whichever ran last owns this
	 * field.
	 */
	private ArrayList<UserBean> aryRMiUser = null;

	/**
	 * Parameterized constructor of ParsingUtility class. Initializes the global objects.
	 * @param applContext which is application context.
	 */
	public ParsingUtility(Context applContext) {
		this.applContext = applContext;
		// applContext must be non-null, because it is dereferenced here at once.
		setPref = applContext.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
	}

	/**
	 * This method parses the data for LOV
	 * @param xmlResult which is actual result in xml.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return array list which contains various LOV objects.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<LovBean> parsingForLov(String xmlResult, SoapSerializationEnvelope envelope) {
		// The list is created before any parsing, so the method returns an empty list when the
		// body is null or a fault occurs.
		aryAbsenceType = new ArrayList<LovBean>();
		try {
			// getResponse throws SoapFault when the body is a fault. A result that is not a
			// SoapObject raises ClassCastException and switches to the bodyIn path below.
			SoapObject result = (SoapObject) envelope.getResponse();
			if (result != null) {
				int propertyCount = result.getPropertyCount();
				lovBean = new LovBean();
				lovBean.setLookupValue("");
				lovBean.setLookupMeaning("");
				lovBean.setDefaultValue("");
				lovBean.setSeq(0);
				// Starts at 1, so property 0 is not read as a row; each later property must be a
				// SoapObject.
				for (int i = 1; i < propertyCount; i++) {
					lovBean = new LovBean();
					SoapObject item = (SoapObject) result.getProperty(i);
					// Rows whose LookupMeaning is exactly "Annual Leave" are dropped. The match is
					// case-sensitive, so "annual leave" would be kept.
					if (!Utility.parseAtribute(item, "LookupMeaning").equals("Annual Leave")) {
						lovBean.setLookupValue(Utility.parseAtribute(item, "LookupValue"));
						lovBean.setLookupMeaning(Utility.parseAtribute(item, "LookupMeaning"));
						lovBean.setDefaultValue(Utility.parseAtribute(item, "DefaultValue"));
						// An empty or null Seq becomes 0; otherwise Seq goes through parseInt, so
						// "3" gives 3. A value such as "3a" throws NumberFormatException, which
						// this method does not catch.
						lovBean.setSeq(TextUtils.isEmpty(Utility.parseAtribute(item, "Seq")) ? 0 : Integer.parseInt(Utility.parseAtribute(item, "Seq")));
						aryAbsenceType.add(lovBean);
					}
				}
			}
		} catch (ClassCastException e) {
			// Fallback used when the response cast fails: the same rows are read from the raw body
			// object.
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				lovBean = new LovBean();
				lovBean.setLookupValue("");
				lovBean.setLookupMeaning("");
				lovBean.setDefaultValue("");
				lovBean.setSeq(0);
				// On this path the blank bean is added first, so index 0 of the result is blank
				// and parsed rows follow. With 3 properties and no Annual Leave row, the list has
				// 3 entries: the blank one plus rows from properties 1 and 2.
				aryAbsenceType.add(lovBean);
				for (int i = 1; i < propertyCount; i++) {
					lovBean = new LovBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					if (!Utility.parseAtribute(item, "LookupMeaning").equals("Annual Leave")) {

						lovBean.setSeq(TextUtils.isEmpty(Utility.parseAtribute(item, "Seq")) ? 0 : Integer.parseInt(Utility.parseAtribute(item, "Seq")));
						lovBean.setLookupValue(Utility.parseAtribute(item, "LookupValue"));
						lovBean.setLookupMeaning(Utility.parseAtribute(item, "LookupMeaning"));
						lovBean.setDefaultValue(Utility.parseAtribute(item, "DefaultValue"));
						aryAbsenceType.add(lovBean);
					}
				}
			}
		} catch (SoapFault e) {
			// Only the client:RuntimeFault code produces a toast. Any other fault code returns the
			// empty list silently.
			if (e.faultcode.equals("client:RuntimeFault")) {
				// The message is in English when the LANGUAGE preference is "US" (or unset); "AR"
				// gives the Arabic text.
				if (Utility.getLanguage(applContext).equals("US")) {
					// Toast.makeText needs a thread with a Looper, so a caller that can reach this
					// branch must call from such a thread, e.g. the main thread.
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryAbsenceType;
	}

	/**
	 * This method parses the data for Notification List.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @param aryActionedIds ids of notifications which were actioned previously.
	 * @return the array list which contains the notification list.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<NotificationListBean> parsingForNotificationList(SoapSerializationEnvelope envelope, ArrayList<String> aryActionedIds) {
		aryNotificationList = new ArrayList<NotificationListBean>();
		try {
			// Rows are read only in the ClassCastException handler below; when this cast succeeds,
			// the method returns the empty list.
			SoapObject result = (SoapObject) envelope.getResponse();

		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;

			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();

				// Properties 0 to 5 are skipped; each property from index 6 on is taken as one
				// notification.
				for (int i = 6; i < propertyCount; i++) {
					notificationListBean = new NotificationListBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					// notId and error are kept as raw strings for the actioned-id filter below.
					String notId = Utility.parseAtribute(item, "NotificationId");
					String error = Utility.parseAtribute(item, "NotificationError");
					// NotificationId must be an integer string; a non-numeric value throws
					// NumberFormatException out of this method.
					notificationListBean.setNotificationId(Integer.parseInt(Utility.parseAtribute(item, "NotificationId")));
					notificationListBean.setFromUser(Utility.parseAtribute(item, "FromUserName"));
					notificationListBean.setToUser(Utility.parseAtribute(item, "ToUserName"));
					notificationListBean.setSubject(Utility.parseAtribute(item, "Subject"));
					notificationListBean.setBeginDate(Utility.parseAtribute(item, "BeginDate"));
					notificationListBean.setDueDate(Utility.parseAtribute(item, "DueDate"));
					notificationListBean.setReceipientRole(Utility.parseAtribute(item, "RecipientRole"));
					notificationListBean.setEndDate(Utility.parseAtribute(item, "EndDate"));
					notificationListBean.setFromRole(Utility.parseAtribute(item, "FromRole"));
					notificationListBean.setMessageType(Utility.parseAtribute(item, "MessageType"));
					notificationListBean.setMessageName(Utility.parseAtribute(item, "MessageName"));
					notificationListBean.setOriginalReceipient(Utility.parseAtribute(item, "OriginalRecipientRole"));
					notificationListBean.setNotificationError(Utility.parseAtribute(item, "NotificationError"));
					// Ids already in aryActionedIds are dropped unless they carry a non-blank
					// NotificationError. With actioned ids ["101"], row 101 with error "" is
					// skipped, but with error "Timeout" it is kept. The match uses the untrimmed
					// id string, so aryActionedIds must hold ids in the same form as the response.
					if (aryActionedIds.contains(notId)) {
						Log.d("WHOOOOPPSS !!", "I Found notification which was actioned previously. Id is :" + notId);
						if (!TextUtils.isEmpty(error.trim())) {
							aryNotificationList.add(notificationListBean);
							Log.d("WHOOOOPPSS !!", "I Found notification with error which was actioned previously. Id is :" + notId + " and Error is : " + error.trim());
						}

					} else {
						aryNotificationList.add(notificationListBean);
					}
				}

			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryNotificationList;
	}

	/**
	 * This method parses the data for HR Pending Request List.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return the array list which contains the pending request list.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<HrPendingRequestModel> parsingForHrPendingRequest(SoapSerializationEnvelope envelope) {
		// This list is local, so unlike most parsers this method leaves no list behind in a field.
		ArrayList<HrPendingRequestModel> aryhrPendingReqList = new ArrayList<HrPendingRequestModel>();
		try {
			// As in the notification parser, rows come only from the ClassCastException path, and
			// a successful cast returns an empty list.
			SoapObject result = (SoapObject) envelope.getResponse();
		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				// Skips properties 0 to 2. Every field, Seq and PendingDays included, is kept as a
				// string, so no number parsing can fail here.
				for (int i = 3; i < propertyCount; i++) {
					HrPendingRequestModel hrPendingBean = new HrPendingRequestModel();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					hrPendingBean.setSeq(Utility.parseAtribute(item, "Seq"));
					hrPendingBean.setAbsenceName(Utility.parseAtribute(item, "AbsenceName"));
					hrPendingBean.setDateFrom(Utility.parseAtribute(item, "DateFrom"));
					hrPendingBean.setDateTo(Utility.parseAtribute(item, "DateTo"));
					hrPendingBean.setItemKey(Utility.parseAtribute(item, "ItemKey"));
					hrPendingBean.setSubmitDate(Utility.parseAtribute(item, "SubmitDate"));
					hrPendingBean.setStatus(Utility.parseAtribute(item, "Status"));
					hrPendingBean.setPendingApprover(Utility.parseAtribute(item, "PendingApprover"));
					hrPendingBean.setPendingDays(Utility.parseAtribute(item, "PendingDays"));
					hrPendingBean.setErrorMessage(Utility.parseAtribute(item, "ErrorMessage"));
					aryhrPendingReqList.add(hrPendingBean);
				}
			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryhrPendingReqList;
	}

	/**
	 * This method parses the data for Past Leave List.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return the array list which contains the leave list.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<PastLeaveListBean> parsingForPastLeaveList(SoapSerializationEnvelope envelope) {
		aryPastLeaveList = new ArrayList<PastLeaveListBean>();
		try {
			SoapObject result = (SoapObject) envelope.getResponse();
			// When the body has no properties, getResponse gives null and getName throws
			// NullPointerException. The final catch handles it, prints the trace and returns the
			// empty list.
			Log.d("result", result.getName());
			// Unlike the other parsers, a successful cast still reads rows, taking bodyIn from
			// index 0, so every body property must be a row object.
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				for (int i = 0; i < propertyCount; i++) {
					pastLeaveListBean = new PastLeaveListBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					// ABSENCE_ID must parse as an int. On this path a NumberFormatException falls
					// to the catch (Exception) below, and the rows added before it stay in the
					// list.
					pastLeaveListBean.setAbsenceId(Integer.parseInt(Utility.parseAtribute(item, "ABSENCE_ID")));
					pastLeaveListBean.setStartDate(Utility.parseAtribute(item, "START_DATE"));
					pastLeaveListBean.setEndDate(Utility.parseAtribute(item, "END_DATE"));
					pastLeaveListBean.setAbsenceType(Utility.parseAtribute(item, "ABSENCE_TYPE"));
					pastLeaveListBean.setAbsenceCategory(Utility.parseAtribute(item, "ABSENCE_CATEGORY"));
					pastLeaveListBean.setAbsenceDays(Utility.parseAtribute(item, "ABSENCE_DAYS"));
					pastLeaveListBean.setApprovalStatus(Utility.parseAtribute(item, "APPROVAL_STATUS"));
					pastLeaveListBean.setAbsensestatus(Utility.parseAtribute(item, "ABSENCE_STATUS"));
					aryPastLeaveList.add(pastLeaveListBean);
				}
			}
		} catch (ClassCastException e) {
			// Also reached when a body property on the path above fails the SoapObject cast, not
			// only when the getResponse cast fails.
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				for (int i = 0; i < propertyCount; i++) {
					pastLeaveListBean = new PastLeaveListBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					// Inside this handler a NumberFormatException is not caught by the sibling
					// catch clauses, so it leaves the method.
					pastLeaveListBean.setAbsenceId(Integer.parseInt(Utility.parseAtribute(item, "ABSENCE_ID")));
					pastLeaveListBean.setStartDate(Utility.parseAtribute(item, "START_DATE"));
					pastLeaveListBean.setEndDate(Utility.parseAtribute(item, "END_DATE"));
					pastLeaveListBean.setAbsenceType(Utility.parseAtribute(item, "ABSENCE_TYPE"));
					pastLeaveListBean.setAbsenceCategory(Utility.parseAtribute(item, "ABSENCE_CATEGORY"));
					pastLeaveListBean.setAbsenceDays(Utility.parseAtribute(item, "ABSENCE_DAYS"));
					pastLeaveListBean.setApprovalStatus(Utility.parseAtribute(item, "APPROVAL_STATUS"));
					pastLeaveListBean.setAbsensestatus(Utility.parseAtribute(item, "ABSENCE_STATUS"));
					aryPastLeaveList.add(pastLeaveListBean);
				}
			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aryPastLeaveList;
	}

	/**
	 * This method parses the data for Action History
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return the array list which contains the history list.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<ActionHistoryBean> parsingForActionHistory(SoapSerializationEnvelope envelope) {
		aryActionHistoryList = new ArrayList<ActionHistoryBean>();
		try {
			SoapObject result = (SoapObject) envelope.getResponse();

		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;

			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();

				// Properties 0 to 3 are skipped; each row yields only ToUser and Action.
				for (int i = 4; i < propertyCount; i++) {
					actionHistoryBean = new ActionHistoryBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					actionHistoryBean.setToUser(Utility.parseAtribute(item, "ToUser"));
					actionHistoryBean.setAction(Utility.parseAtribute(item, "Action"));
					aryActionHistoryList.add(actionHistoryBean);
				}

			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryActionHistoryList;
	}

	/**
	 * This method parses the data for RMI users list.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @param startIndex index of the first property holding a user.
	 * @return the array list which contains the list of requested users.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<UserBean> parsingForRmiUserList(SoapSerializationEnvelope envelope, int startIndex) {
		aryRMiUser = new ArrayList<UserBean>();
		try {
			SoapObject result = (SoapObject) envelope.getResponse();
		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				// The caller chooses the first row. With 10 properties and startIndex 4,
				// properties 4 to 9 become six users; a startIndex at or past the count gives an
				// empty list.
				for (int j = startIndex; j < propertyCount; j++) {
					userBean = new UserBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(j);
					userBean.setReqUserDisplay(Utility.parseAtribute(item, "UserDisplay"));
					userBean.setReqUserName(Utility.parseAtribute(item, "UserName"));
					aryRMiUser.add(userBean);
				}
			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryRMiUser;
	}

	/**
	 * This method parses the data for reassign users list.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return the array list which contains the list of users.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<UserBean> parsingForReassignUserList(SoapSerializationEnvelope envelope) {
		// Reuses the aryRMiUser field, so this call replaces the list reference the RMI parser
		// left there; lists returned earlier are not affected.
		aryRMiUser = new ArrayList<UserBean>();
		try {
			SoapObject result = (SoapObject) envelope.getResponse();
		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				// Same row shape as parsingForRmiUserList, with the start fixed at index 3.
				for (int j = 3; j < propertyCount; j++) {
					userBean = new UserBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(j);
					userBean.setReqUserDisplay(Utility.parseAtribute(item, "UserDisplay"));
					userBean.setReqUserName(Utility.parseAtribute(item, "UserName"));
					aryRMiUser.add(userBean);
				}
			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryRMiUser;
	}

	/**
	 * This method parses the data for Approver List.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return the array list which contains the list of approver.
	 * @see java.util.ArrayList
	 * @see org.ksoap2.serialization.SoapSerializationEnvelope
	 */
	public ArrayList<ApproverListBean> parsingForApproverList(SoapSerializationEnvelope envelope) {
		aryApproverName = new ArrayList<ApproverListBean>();
		try {
			SoapObject result = (SoapObject) envelope.getResponse();

		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				// Skips properties 0 to 7. LineNumber and OrderNumber stay strings, and rows keep
				// the order the body gives.
				for (int i = 8; i < propertyCount; i++) {
					approverListBean = new ApproverListBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);
					approverListBean.setLineNumber(Utility.parseAtribute(item, "LineNumber"));
					approverListBean.setApprover(Utility.parseAtribute(item, "Approver"));
					approverListBean.setApproverType(Utility.parseAtribute(item, "ApproverType"));
					approverListBean.setOrderNumber(Utility.parseAtribute(item, "OrderNumber"));
					approverListBean.setApproverCategory(Utility.parseAtribute(item, "ApproverCategory"));
					aryApproverName.add(approverListBean);
				}

			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return aryApproverName;

	}

	/**
	 * This method parses the data for Payslip; each entry carries the employee name.
	 * @param envelope which is instance of SoapSerializationEnvelope class.
	 * @return the array list which contains the payslip entries.
	 */
	public ArrayList<PaySlipBean> parsingForPayslip(SoapSerializationEnvelope envelope) {
		// Local list, as in the HR parser, so no field keeps the result.
		ArrayList<PaySlipBean> arayPaySlipList = new ArrayList<PaySlipBean>();
		try {
			SoapObject result = (SoapObject) envelope.getResponse();
		} catch (ClassCastException e) {
			SoapObject bdyIn = (SoapObject) envelope.bodyIn;
			if (bdyIn != null) {
				int propertyCount = bdyIn.getPropertyCount();
				// The employee name is read once by property name and copied into every row. With
				// 8 properties, rows come from properties 6 and 7, and both carry this same name.
				String empName = bdyIn.getProperty("in_extra1").toString();
				for (int i = 6; i < propertyCount; i++) {
					PaySlipBean payslipBean = new PaySlipBean();
					SoapObject item = (SoapObject) bdyIn.getProperty(i);

					payslipBean.setEarningOrDeduction(Utility.parseAtribute(item, "earn_deduct"));
					payslipBean.setEarning(Utility.parseAtribute(item, "element"));
					payslipBean.setAmount(Utility.parseAtribute(item, "amount"));
					payslipBean.setFullName(empName);
					arayPaySlipList.add(payslipBean);
				}

			}
		} catch (SoapFault e) {
			if (e.faultcode.equals("client:RuntimeFault")) {
				if (Utility.getLanguage(applContext).equals("US")) {
					Toast.makeText(applContext, "Please contact your system administrator", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(applContext, "يرجى الاتصال بمسؤول النظام", Toast.LENGTH_SHORT).show();

				}
			}
		}
		return arayPaySlipList;

	}

}
