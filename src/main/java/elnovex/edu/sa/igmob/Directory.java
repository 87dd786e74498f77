/*
 * Employee directory screen. Submitting a search of more than two characters starts DirectoryWS,
 * which calls the SOAP findEmployees operation on a background thread. It parses each returned
 * employee into an EmployeeVO in resultList, and on the UI thread it swaps in a new
 * EmployeeAdapter over that list. The adapter binds name and number for each row and starts a
 * DownloadImage task for the employee photo. Tapping a row reads the EmployeeVO at that position
 * from the current adapter and opens EmployeeDetails with its fields as extras.
 */
package elnovex.edu.sa.igmob;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.EmployeeVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Directory extends Fragment implements AdapterView.OnItemClickListener{
	
	public ListView listDirectory;
	/**
	 * Stays null until the first search succeeds; onItemClick reads rows from it, so taps only
	 * reach it once a list is shown.
	 */
	public EmployeeAdapter adapter;
	/**
	 * Rebuilt by DirectoryWS.doInBackground on each successful call and handed to a new adapter in
	 * onPostExecute; a failed call leaves the previous list in place.
	 */
	ArrayList<EmployeeVO> resultList;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.directory, container, false);
		
		SearchView searchView = (SearchView) v.findViewById(R.id.searchView);
		listDirectory = (ListView) v.findViewById(R.id.listDirectory);
		listDirectory.setOnItemClickListener(this);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Queries of three or more characters are sent, e.g. "ab" is ignored and "abc"
				// starts a search; returning false lets the SearchView carry out its default
				// submit handling as well.
				if (query.length()>2){
					new DirectoryWS().execute(query);
				}
				return false;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				// Nothing is searched while the user types; only a submit triggers a call.
				return false;
			}
		});

		return v;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

		// The adapter position matches the order of resultList, which follows the order of
		// employees in the SOAP response.
		EmployeeVO employeeVO = adapter.getItem(position);

		// The extra keys are plain strings, some with spaces; EmployeeDetails must read exactly
		// these keys.
		Intent i = new Intent(getActivity(), EmployeeDetails.class);
		i.putExtra("English name", employeeVO.getEnglishFullName());
		i.putExtra("Arabic name", employeeVO.getArabicFullName());
		i.putExtra("email", employeeVO.getEmailAddress());
		i.putExtra("id", employeeVO.getEmployeeNumber());
		i.putExtra("job title", employeeVO.getEnglishJobTitle());
		i.putExtra("Extention", employeeVO.getWorkExtensionNumber());
		i.putExtra("department", employeeVO.getEnglishDepartment());
		i.putExtra("businessMobileNumber", employeeVO.getBusinessMobileNumber());
		i.putExtra("shrtCode", employeeVO.getShortCode());

		startActivity(i);

	}
	
	/**
	 * getView is overridden to inflate its own row layout, so the simple_list_item_1 resource
	 * passed to the super constructor is not used for the rows drawn here.
	 */
	private class EmployeeAdapter extends ArrayAdapter<EmployeeVO> {
		public EmployeeAdapter(ArrayList<EmployeeVO> employee) {
			super(getActivity(),android.R.layout.simple_list_item_1,
					employee);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled row view is reused when offered; a new one is inflated only when none is
			// given.
			if (convertView==null){
				convertView = getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_directory, null);
			}

			EmployeeVO employeeVO = getItem(position);
			TextView txtName = (TextView) convertView.findViewById(R.id.list_itemNameTextView);
			txtName.setText(employeeVO.getEnglishFullName());
			TextView txtID = (TextView) convertView.findViewById(R.id.list_item_idTextView);
			txtID.setText(employeeVO.getEmployeeNumber());
			
			// The session key is read again for every bound row and falls back to "NO" when no
			// login has been stored.
			SharedPreferences shared = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
			String sessionKey = shared.getString("sessionKey", "NO");
			ImageView imageView = (ImageView) convertView.findViewById(R.id.list_item_image);
			// Each getView call starts a fresh download, including when scrolling rebinds a
			// recycled row; the tag set in DownloadImage makes sure only the newest download for a
			// view updates it.
			new DownloadImage(imageView).execute("https://mobilews.hospital.example/3.0/Sehaty/Resources.asmx/GetEmployeePhoto?sessionKey=" + sessionKey + "&badgeId=" + employeeVO.getEmployeeNumber());
			
			return convertView;
		}
		
	}
	
	/**
	 * Runs the findEmployees SOAP search for the query in params[0] and reports failure through
	 * exceptionToBeThrown rather than the returned string.
	 */
	private class DirectoryWS extends AsyncTask<String, String, String> {

		private Exception exceptionToBeThrown;
		private String resp;
		/**
		 * The progress dialog is built when the task object is created, so the task must be
		 * created while the fragment is attached and getActivity() is not null.
		 */
		private ProgressDialog Dialog = new ProgressDialog(getActivity());
		String namespace = "http://ws.hospital.example/services/hr";
		String namespace2 = "http://ws.hospital.example/services/hr/workforce";
		String url = "https://systems.hospital.example/CoreWebServices/WorkforceService?wsdl";

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading contents...");	
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				
				SoapObject request = new SoapObject(namespace, "findEmployees");
				
				// The request carries the query as expressionFragment, then six searchField
				// entries naming the fields to match, then ten resultField entries naming the
				// fields to return; repeated names become repeated elements.
				PropertyInfo propertyInfo1 = new PropertyInfo();
				propertyInfo1.setName("expressionFragment");
				propertyInfo1.setValue(params[0].toString());
				propertyInfo1.setNamespace(namespace2);
				
				PropertyInfo propertyInfo2 = new PropertyInfo();
				propertyInfo2.setName("searchField");
				propertyInfo2.setValue("employeeNumber");
				propertyInfo2.setNamespace(namespace2);
				
				PropertyInfo propertyInfo3 = new PropertyInfo();
				propertyInfo3.setName("searchField");
				propertyInfo3.setValue("shortCode");
				propertyInfo3.setNamespace(namespace2);
				
				PropertyInfo propertyInfo4 = new PropertyInfo();
				propertyInfo4.setName("searchField");
				propertyInfo4.setValue("arabicFullName");
				propertyInfo4.setNamespace(namespace2);
				
				PropertyInfo propertyInfo5 = new PropertyInfo();
				propertyInfo5.setName("searchField");
				propertyInfo5.setValue("englishFullName");
				propertyInfo5.setNamespace(namespace2);
				
				PropertyInfo propertyInfo6 = new PropertyInfo();
				propertyInfo6.setName("searchField");
				propertyInfo6.setValue("englishDepartment");
				propertyInfo6.setNamespace(namespace2);
				
				PropertyInfo propertyInfo7 = new PropertyInfo();
				propertyInfo7.setName("searchField");
				propertyInfo7.setValue("workExtensionNumber");
				propertyInfo7.setNamespace(namespace2);
				
				PropertyInfo propertyInfo8 = new PropertyInfo();
				propertyInfo8.setName("resultField");
				propertyInfo8.setValue("emailAddress");
				propertyInfo8.setNamespace(namespace2);
				
				PropertyInfo propertyInfo9 = new PropertyInfo();
				propertyInfo9.setName("resultField");
				propertyInfo9.setValue("englishFullName");
				propertyInfo9.setNamespace(namespace2);
				
				PropertyInfo propertyInfo10 = new PropertyInfo();
				propertyInfo10.setName("resultField");
				propertyInfo10.setValue("employeeNumber");
				propertyInfo10.setNamespace(namespace2);
				
				PropertyInfo propertyInfo11 = new PropertyInfo();
				propertyInfo11.setName("resultField");
				propertyInfo11.setValue("englishDepartment");
				propertyInfo11.setNamespace(namespace2);
				
				PropertyInfo propertyInfo12 = new PropertyInfo();
				propertyInfo12.setName("resultField");
				propertyInfo12.setValue("englishJobTitle");
				propertyInfo12.setNamespace(namespace2);
				
				PropertyInfo propertyInfo13 = new PropertyInfo();
				propertyInfo13.setName("resultField");
				propertyInfo13.setValue("workExtensionNumber");
				propertyInfo13.setNamespace(namespace2);
				
				PropertyInfo propertyInfo14 = new PropertyInfo();
				propertyInfo14.setName("resultField");
				propertyInfo14.setValue("shortCode");
				propertyInfo14.setNamespace(namespace2);
				
				PropertyInfo propertyInfo15 = new PropertyInfo();
				propertyInfo15.setName("resultField");
				propertyInfo15.setValue("businessMobileNumber");
				propertyInfo15.setNamespace(namespace2);
				
				PropertyInfo propertyInfo16 = new PropertyInfo();
				propertyInfo16.setName("resultField");
				propertyInfo16.setValue("onLeaveFlag");
				propertyInfo16.setNamespace(namespace2);
				
				PropertyInfo propertyInfo17 = new PropertyInfo();
				propertyInfo17.setName("resultField");
				propertyInfo17.setValue("arabicFullName");
				propertyInfo17.setNamespace(namespace2);
				
				
				// Properties go into the XML in the order they are added here.
				request.addProperty(propertyInfo1);
				request.addProperty(propertyInfo2);
				request.addProperty(propertyInfo3);
				request.addProperty(propertyInfo4);
				request.addProperty(propertyInfo5);
				request.addProperty(propertyInfo6);
				request.addProperty(propertyInfo7);
				request.addProperty(propertyInfo8);
				request.addProperty(propertyInfo9);
				request.addProperty(propertyInfo10);
				request.addProperty(propertyInfo11);
				request.addProperty(propertyInfo12);
				request.addProperty(propertyInfo13);
				request.addProperty(propertyInfo14);
				request.addProperty(propertyInfo15);
				request.addProperty(propertyInfo16);
				request.addProperty(propertyInfo17);

				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				androidHttpTransport.debug = true;

				try {
					androidHttpTransport.call(namespace + "findEmployees",
							envelope);
					Object response = envelope.bodyIn;
					
					// A SOAP fault is stored as the error, so onPostExecute shows the toast and
					// resultList is not rebuilt.
					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) response;
					} else {

						SoapObject resultRequestSOAP = (SoapObject) envelope.bodyIn;
						 Log.d("WS", String.valueOf(resultRequestSOAP));

						resultList = new ArrayList<EmployeeVO>();
						
						// results are read from the second property on
						for (int i = 1; i < resultRequestSOAP.getPropertyCount(); i++) {
							// Each property is cast to SoapObject; a plain value in the response
							// throws ClassCastException, which the outer catch records as the
							// error.
							SoapObject employeeSoap = (SoapObject) resultRequestSOAP.getProperty(i);
							Log.d("result", String.valueOf(employeeSoap));
							EmployeeVO employeeVO = new EmployeeVO();
							// getPropertySafelyAsString is used so that a field missing from one
							// employee does not throw and stop the whole list from being read.
							employeeVO.setEnglishFullName(employeeSoap.getPropertySafelyAsString("englishFullName"));
							employeeVO.setArabicFullName(employeeSoap.getPropertySafelyAsString("arabicFullName"));
							employeeVO.setEmailAddress(employeeSoap.getPropertySafelyAsString("emailAddress"));
							employeeVO.setEmployeeNumber(employeeSoap.getPropertySafelyAsString("employeeNumber"));
							employeeVO.setEnglishJobTitle(employeeSoap.getPropertySafelyAsString("englishJobTitle"));
							employeeVO.setWorkExtensionNumber(employeeSoap.getPropertySafelyAsString("workExtensionNumber"));
							employeeVO.setShortCode(employeeSoap.getPropertySafelyAsString("shortCode"));
							employeeVO.setEnglishDepartment(employeeSoap.getPropertySafelyAsString("englishDepartment"));
							employeeVO.setBusinessMobileNumber(employeeSoap.getPropertySafelyAsString("businessMobileNumber"));

							resultList.add(employeeVO);
							
						}
					}
				} catch (IOException e) {

					// Transport and parse errors are recorded, while resp stays null.
					exceptionToBeThrown = e;
					e.printStackTrace();

				} catch (XmlPullParserException e) {

					exceptionToBeThrown = e;
					e.printStackTrace();
				}
			} catch (Exception ex) {
				// Any other failure, including a cast error, is recorded here; resp gets the
				// message, but onPostExecute checks only exceptionToBeThrown.
				exceptionToBeThrown = ex;
				ex.printStackTrace();
				resp = ex.getMessage();
			}
			return resp;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog.setMessage("Loading..");
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is up for
			// the whole call.
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The dialog is dismissed before the attachment check, so it closes even if the
			// fragment has left its activity.
			Dialog.dismiss();
			if (getActivity() == null) return;
			if (exceptionToBeThrown != null) {
				// Every recorded error, including a SOAP fault from the server, shows the same
				// connectivity message.
				Toast.makeText(getActivity().getApplicationContext(),"Please make sure you have internet connection !", Toast.LENGTH_LONG).show();
			} else {
				// The old adapter is detached and a new one is built over the freshly filled
				// resultList.
				listDirectory.setAdapter(null);
				adapter = new EmployeeAdapter(resultList);
				listDirectory.setAdapter(adapter);

			} 
		}
	}

	/**
	 * Loads one employee photo off the UI thread and puts it into the row's ImageView.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public DownloadImage(ImageView bmImage) {
			this.bmImage = bmImage;
			// A recycled row's view belongs to the download started for it last
			bmImage.setTag(this);
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first URL is used.
			String urldisplay = urls[0];
			Bitmap icon = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				// icon stays null if the stream cannot be opened or decoded, and that null is then
				// delivered to onPostExecute.
				icon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			return icon;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// The identity check drops the result when the view has since been tagged by a newer
			// download; a null bitmap clears the image.
			if (bmImage.getTag() == this)
				bmImage.setImageBitmap(result);
		}
	}
}
