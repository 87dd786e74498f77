/*
 * Lists the tasks of one application, named by the "applicationName" intent extra, and opens a
 * task's details when it is tapped. GetApplicationsItemsWS calls GetApplicationsItems on the ec
 * service with the stored session key and builds a TaskVO from each returned item into tasksList.
 * On success it wraps that list in a TaskListAdapter that shows each subject. Loading starts both
 * when the view is created and on every onResume, so the list is fetched again whenever the screen
 * comes back.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.TaskVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TasksFragment extends ListFragment
{
	/**
	 * Replaced on the worker thread by each successful reply and handed to a new adapter in
	 * onPostExecute.
	 */
	ArrayList<TaskVO> tasksList;
	public TaskListAdapter taskadapter;
	public ListView listView;
	/**
	 * Subject view of the row last drawn; the adapter reassigns it for every row.
	 */
	public TextView task_subject;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
        listView = (ListView) v.findViewById(R.id.listTask);


		// The first load uses the application name from the intent; onResume loads the same one.
		new GetApplicationsItemsWS().execute(getActivity().getIntent().getStringExtra("applicationName"));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume()
	{
        // Refetches on every return to this screen, so tasks acted on elsewhere are reloaded.
        new GetApplicationsItemsWS().execute(getActivity().getIntent().getStringExtra("applicationName"));
		super.onResume();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Retrieve selected LIST object
		TaskVO taskListItem = taskadapter.getItem(position);
		// Create new intent
		Intent intent = new Intent(getActivity(), TaskDetails.class);
		// Put the Task Object in to Intent
		intent.putExtra("taskVO", taskListItem);
		startActivity(intent);
	}

	private class TaskListAdapter extends ArrayAdapter<TaskVO>
	{

		public TaskListAdapter(ArrayList<TaskVO> tasksList)
		{
			super(getActivity(), android.R.layout.simple_list_item_1, tasksList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// If we weren't given a view, inflate one
			if (convertView == null)
			{
				// Rows use the task layout instead of the simple_list_item_1 given to the
				// superclass; a recycled view is reused and only its subject is reset.
				convertView = getActivity().getLayoutInflater().inflate(R.layout.simple_list_item_task, null);
			}

			// Configure the view for this Task list
			TaskVO taskListItem = getItem(position);

			task_subject = (TextView) convertView.findViewById(R.id.task_subject);
			task_subject.setText(taskListItem.getSubject());

			return convertView;
		}
	}

	private class GetApplicationsItemsWS extends AsyncTask<String, String, String>
	{
		private String resp;
		private Exception exceptionToBeThrown;
		String namespace = "https://mobilews.example/";
		String url = "https://mobilews.example/1.0/ec.asmx?WSDL";

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// Create Envelope
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Create Request
				SoapObject request = new SoapObject(namespace, "GetApplicationsItems");
				// Create Session Key
				String sessionKey = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "NO");
				PropertyInfo oSession = new PropertyInfo();
				oSession.setName("SessionKey");
				oSession.setValue(sessionKey);
				oSession.setNamespace(namespace);
				request.addProperty(oSession);
				// Create Application Name
				PropertyInfo oApplName = new PropertyInfo();
				oApplName.setName("ApplicationName");
				// params[0] is the application name passed to execute.
				oApplName.setValue(params[0]);
				oApplName.setNamespace(namespace);
				request.addProperty(oApplName);
				// Complete envelop
				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				androidHttpTransport.debug = true;

				try
				{
					androidHttpTransport.call(namespace + "GetApplicationsItems", envelope);
					if (envelope.bodyIn instanceof SoapFault)
					{
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;
					}
					else
					{
						SoapObject response = ((SoapObject) envelope.bodyIn);
						// get details from main node
						SoapObject myApps = ((SoapObject) response.getProperty(0));
						// read array values
						tasksList = new ArrayList<TaskVO>();
						// Each child of the first reply node is one task item, e.g. three children
						// give three TaskVO entries in reply order.
						int appropCnt = myApps.getPropertyCount();
						for (int i = 0; i < appropCnt; i++)
						{
							// parse properties
							SoapObject itemSoap = (SoapObject) myApps.getProperty(i);
							// parse task attributes
							TaskVO taskItem = new TaskVO();
							taskItem.setId(itemSoap.getPropertySafelyAsString("ID").toString());
							taskItem.setReferenceNumber(itemSoap.getPropertySafelyAsString("ReferenceNumber").toString());
							taskItem.setDate(itemSoap.getPropertySafelyAsString("Date").toString());
							// The subject is trimmed, so the surrounding whitespace does not
							// appear in the list rows.
							taskItem.setSubject(itemSoap.getPropertySafelyAsString("Subject").toString().trim());
							taskItem.setAssigneeID(itemSoap.getPropertySafelyAsString("AssigneeID").toString());
							taskItem.setUrl(itemSoap.getPropertySafelyAsString("Url").toString());
							// add to array list
							tasksList.add(taskItem);
						}
					}
				}
				catch (IOException e)
				{
                    exceptionToBeThrown = e;
					e.printStackTrace();
				}
				catch (XmlPullParserException e)
				{
                    exceptionToBeThrown = e;
					e.printStackTrace();
				}

			}
			catch (Exception e)
			{
                exceptionToBeThrown = e;
				e.printStackTrace();
				resp = e.getMessage();

			}
			// Failure is signalled through exceptionToBeThrown, not through the return value.
			return null;
		}

		@Override
		protected void onPostExecute(String results)
		{
			super.onPostExecute(results);
            // A SOAP fault is recorded like any other exception, so the adapter is only built
            // from a list that this reply filled.
            if (exceptionToBeThrown != null) {
                Toast.makeText(getActivity().getApplicationContext(), "Please make sure you have internet connection !", Toast.LENGTH_LONG).show();

            } else {
                // A new adapter replaces the old one on each successful load, so the list shows
                // exactly the latest reply.
                taskadapter = new TaskListAdapter(tasksList);
                setListAdapter(taskadapter);
            }
		}
	}
}
