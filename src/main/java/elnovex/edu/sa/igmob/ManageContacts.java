/*
 * Fetches employees from a SOAP workforce service and offers to save them as phone contacts.
 * onCreate starts DirectoryWS, an AsyncTask whose background step builds a findEmployees request,
 * calls the service and fills the shared resultList with one EmployeeVO per returned record. The
 * add click handler then walks resultList and opens the system insert-contact screen once for each
 * employee, prefilled with name, phone and email. addAsContactAutomatic is a separate static path
 * that writes a raw contact straight through the contacts provider.
 */
package elnovex.edu.sa.igmob;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.EmployeeVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ManageContacts extends Activity {

	/**
	 * Filled by DirectoryWS on a worker thread and read by add on the UI thread; the task assigns
	 * a new list to this field rather than clearing the old one.
	 */
	ArrayList<EmployeeVO> resultList = new ArrayList<EmployeeVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contacts);
		// resultList stays empty until the background task fills it, so add offers nobody if
		// pressed earlier or after a failed fetch.
		new DirectoryWS().execute();
	}

	/**
	 * Starts one insert-contact screen per employee, in list order, each with request code 2; an
	 * empty list starts none.
	 */
	public void add(View v) {
		for(int i =0 ; i < resultList.size(); i++){
			EmployeeVO employee = resultList.get(i);
			
			Intent contactIntent = new Intent(
					ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
			contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, employee.getEnglishFullName());
			
			// Builds the phone value as a fixed number, a comma and then the extension; a comma in
			// a dial string is the pause character, so the extension is dialled after a short
			// wait. For extension "1234" the value is "0115550100,1234", and a null extension is
			// appended as the text "null".
			contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, "0115550100," + employee.getWorkExtensionNumber());
			
			contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, employee.getEmailAddress()); 
			
			startActivityForResult(contactIntent, 2);

		}
	}

	/**
	 * Its String result is the message of an exception caught by the outer handler, or null in
	 * every other case.
	 */
	private class DirectoryWS extends AsyncTask<String, String, String> {

		private String resp;

		String namespace = "http://ws.medcenter.example/services/hr";
		String namespace2 = "http://ws.medcenter.example/services/hr/workforce";

		String url = "https://igm.medcenter.example/CoreWebServices/WorkforceService?wsdl";

		@Override
		protected String doInBackground(String... params) {

			publishProgress("Loading contents...");
			try {

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// Uses a SOAP 1.1 envelope whose body element is findEmployees in namespace, while
				// every parameter belongs to namespace2.
				SoapObject Request = new SoapObject(namespace,
						"findEmployees");

				PropertyInfo expressionFragment = new PropertyInfo();
				expressionFragment.setName("expressionFragment");
				// The expression is fixed, so every run sends the same query.
				expressionFragment.setValue("Technical Service");
				expressionFragment.setNamespace(namespace2);

				// Search field

				PropertyInfo pi_searchField_employeeNumber = new PropertyInfo();
				// Several properties share the name searchField, and further below resultField;
				// each one is written as its own element with that name.
				pi_searchField_employeeNumber.setName("searchField");
				pi_searchField_employeeNumber
						.setValue("employeeNumber");
				pi_searchField_employeeNumber.setNamespace(namespace2);

				PropertyInfo pi_searchField_shortCode = new PropertyInfo();
				pi_searchField_shortCode.setName("searchField");
				pi_searchField_shortCode.setValue("shortCode");
				pi_searchField_shortCode.setNamespace(namespace2);

				PropertyInfo pi_searchField_arabicFullName = new PropertyInfo();
				pi_searchField_arabicFullName.setName("searchField");
				pi_searchField_arabicFullName.setValue("arabicFullName");
				pi_searchField_arabicFullName.setNamespace(namespace2);

				PropertyInfo pi_searchField_englishFullName = new PropertyInfo();
				pi_searchField_englishFullName.setName("searchField");
				pi_searchField_englishFullName
						.setValue("englishFullName");
				pi_searchField_englishFullName.setNamespace(namespace2);

				PropertyInfo pi_searchField_englishDepartment = new PropertyInfo();
				pi_searchField_englishDepartment.setName("searchField");
				pi_searchField_englishDepartment
						.setValue("englishDepartment");
				pi_searchField_englishDepartment.setNamespace(namespace2);

				// Result Fields

				PropertyInfo emailAddress = new PropertyInfo();
				emailAddress.setName("resultField");
				emailAddress.setValue("emailAddress");
				emailAddress.setNamespace(namespace2);

				PropertyInfo arabicFullName = new PropertyInfo();
				arabicFullName.setName("resultField");
				arabicFullName.setValue("arabicFullName");
				arabicFullName.setNamespace(namespace2);

				PropertyInfo englishFullName = new PropertyInfo();
				englishFullName.setName("resultField");
				englishFullName.setValue("englishFullName");
				englishFullName.setNamespace(namespace2);

				PropertyInfo employeeNumber = new PropertyInfo();
				employeeNumber.setName("resultField");
				employeeNumber.setValue("employeeNumber");
				employeeNumber.setNamespace(namespace2);

				PropertyInfo englishDepartment = new PropertyInfo();
				englishDepartment.setName("resultField");
				englishDepartment.setValue("englishDepartment");
				englishDepartment.setNamespace(namespace2);

				PropertyInfo englishJobTitle = new PropertyInfo();
				englishJobTitle.setName("resultField");
				englishJobTitle.setValue("englishJobTitle");
				englishJobTitle.setNamespace(namespace2);

				PropertyInfo workExtensionNumber = new PropertyInfo();
				workExtensionNumber.setName("resultField");
				workExtensionNumber.setValue("workExtensionNumber");
				workExtensionNumber.setNamespace(namespace2);

				PropertyInfo pi_resultField_shortCode = new PropertyInfo();
				pi_resultField_shortCode.setName("resultField");
				pi_resultField_shortCode.setValue("shortCode");
				pi_resultField_shortCode.setNamespace(namespace2);

				PropertyInfo businessMobileNumber = new PropertyInfo();
				businessMobileNumber.setName("resultField");
				businessMobileNumber.setValue("businessMobileNumber");
				businessMobileNumber.setNamespace(namespace2);

				// The order of these calls sets the element order in the request: the expression
				// first, then the five searchField elements, then the nine resultField elements.
				Request.addProperty(expressionFragment);
				Request.addProperty(pi_searchField_employeeNumber);
				Request.addProperty(pi_searchField_shortCode);
				Request.addProperty(pi_searchField_arabicFullName);
				Request.addProperty(pi_searchField_englishFullName);
				Request.addProperty(pi_searchField_englishDepartment);
				Request.addProperty(emailAddress);
				Request.addProperty(arabicFullName);
				Request.addProperty(englishFullName);
				Request.addProperty(employeeNumber);
				Request.addProperty(englishDepartment);
				Request.addProperty(englishJobTitle);
				Request.addProperty(workExtensionNumber);
				Request.addProperty(pi_resultField_shortCode);
				Request.addProperty(businessMobileNumber);

				envelope.bodyOut = Request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						url);
				// With debug set, the transport keeps the raw request and response text
				// (requestDump and responseDump) for inspection.
				androidHttpTransport.debug = true;
				try {
					// The SOAP action is namespace followed directly by "findEmployees", with no
					// separator between them.
					androidHttpTransport.call(namespace + "findEmployees",
							envelope);
					Object response = envelope.bodyIn;

					String soapenvResponse = "";

					// A fault leaves resultList as it was; the fault text is kept only in this
					// local.
					if (response instanceof SoapFault) {
						soapenvResponse = ((SoapFault) response).faultstring;

					} else {
						SoapObject Soapobj = (SoapObject) response;

						Log.d("WS", String.valueOf(Soapobj));

						// The new list is assigned before parsing starts, so the field refers to
						// it while it is still being filled.
						resultList = new ArrayList<EmployeeVO>();
						EmployeeVO vo = null;

						// Index 0 of the response is skipped: with four child properties, indices
						// 1 to 3 become three employees. Each child must be a SoapObject;
						// otherwise the cast throws, the outer catch ends parsing, and the entries
						// parsed so far stay in resultList.
						for (int j = 1; j < Soapobj.getPropertyCount(); j++) {

							SoapObject employeeSoap = (SoapObject) Soapobj
									.getProperty(j);

							Log.d("result", String.valueOf(employeeSoap));

							vo = new EmployeeVO();

							vo.setEnglishFullName(employeeSoap
									.getPropertySafelyAsString("englishFullName"));
							vo.setArabicFullName(employeeSoap
									.getPropertySafelyAsString("arabicFullName"));
							vo.setEmailAddress(employeeSoap
									.getPropertySafelyAsString("emailAddress"));
							vo.setEmployeeNumber(employeeSoap
									.getPropertySafelyAsString("employeeNumber"));
							vo.setEnglishJobTitle(employeeSoap
									.getPropertySafelyAsString("englishJobTitle"));
							vo.setWorkExtensionNumber(employeeSoap
									.getPropertySafelyAsString("workExtensionNumber"));
							vo.setShortCode(employeeSoap
									.getPropertySafelyAsString("shortCode"));
							vo.setEnglishDepartment(employeeSoap
									.getPropertySafelyAsString("englishDepartment"));
							vo.setBusinessMobileNumber(employeeSoap
									.getPropertySafelyAsString("businessMobileNumber"));

							resultList.add(vo);

						}

					}

				} catch (IOException e) {

					e.printStackTrace();

				} catch (XmlPullParserException e) {

					e.printStackTrace();

				}
			} // try
			catch (Exception e) {
				e.printStackTrace();
				// Any other failure, such as a cast error, sets the result to the exception's
				// message.
				resp = e.getMessage();

			}

			return resp;
		} // doInbackground

		@Override
		protected void onPostExecute(String result) {

			// Only delegates to the superclass; the result does not change anything on screen.
			super.onPostExecute(result);
		}
	}

	/**
	 * Inserts one raw contact with a null account type and null account name, which the contacts
	 * provider keeps as a device-local raw contact. No name, phone or email data rows are added to
	 * it.
	 */
	public static void addAsContactAutomatic(Context context) {

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		ops.add(ContentProviderOperation
				.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
				.build());

		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY,
					ops);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Shown even when applyBatch threw, because the catch only logs the exception.
		Toast.makeText(context, "Contact " + null + " added.",
				Toast.LENGTH_SHORT).show();

	}
}
