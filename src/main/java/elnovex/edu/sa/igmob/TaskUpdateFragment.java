/*
 * Lets the user edit a task's assignee, priority and due date and send them with the UpdateTask
 * SOAP call. The task comes from the hosting activity's intent under "taskVO" and pre-fills the
 * fields, and the priority spinner offers High, Normal and Low. Pressing Update writes the edited
 * values back into that same taskVO. ApplyTaskUpdateWS then reads them on a worker thread, sends
 * them with the stored session key, toasts the reply and closes the activity. Subject and body are
 * displayed but never read back or sent.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.objects.TaskVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TaskUpdateFragment extends Fragment
{
	public EditText subject;
	public TaskVO taskVO;
	public EditText body;
	public EditText duedate;
	public EditText assignee;
	public Spinner priority;
	public Button update;
	public String actionApplyed;
	public Menu menutask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_task_update, container, false);
		// Let's receive the Task object from the Intent
		taskVO = (TaskVO) getActivity().getIntent().getSerializableExtra("taskVO");
		subject = (EditText) v.findViewById(R.id.subjectTaskValueUpdate);
		subject.setText(taskVO.getSubject());
		body = (EditText) v.findViewById(R.id.bodyTaskValueUpdate);
		body.setText(taskVO.getBody());
		duedate = (EditText) v.findViewById(R.id.dateTaskValueUpdate);
		duedate.setText(taskVO.getDate());
		assignee = (EditText) v.findViewById(R.id.assigneeTaskValueUpdate);
		assignee.setText(taskVO.getAssigneeID());
		// Update Priority
		priority = (Spinner) v.findViewById(R.id.priorityTaskValueUpdate);
		// Spinner Drop down elements
		List<String> list = new ArrayList<String>();
		list.add("High");
		list.add("Normal");
		list.add("Low");
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		priority.setAdapter(dataAdapter);
		// set selected priority
		if (!taskVO.getPriority().equals(null)){
			// getPosition finds the priority text in the list, e.g. "Normal" gives 1, so the
			// spinner starts on the current priority.
			int spinnerPosition = dataAdapter.getPosition(taskVO.getPriority());
			priority.setSelection(spinnerPosition);
		}
		// Create the Update button and register the Update method
		update = (Button) v.findViewById(R.id.btn_task_update);
		// Pressing Update copies the values shown into taskVO, which the request is built from.
		update.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				taskVO.setAssigneeID(assignee.getText().toString());
				taskVO.setPriority(priority.getSelectedItem().toString());
				taskVO.setDate(duedate.getText().toString());
				// The request starts after taskVO holds the new values, because the background
				// task builds the request from taskVO and not from the views.
				new ApplyTaskUpdateWS().execute();
			}
		});
		return v;
	}

	/**
	 * Sends UpdateTask and leaves the outcome in resp: the fault text, the text of the reply's
	 * first value, or an exception message.
	 */
	private class ApplyTaskUpdateWS extends AsyncTask<String, String, String>
	{
		private String resp;
		String namespace = "https://mobilews.example/";
		String url = "https://mobilews.example/1.0/tasks.asmx?WSDL";
		ArrayList actions;

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// Create Envelope
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Create Request
				SoapObject request = new SoapObject(namespace, "UpdateTask");
				// Create Session Key
				String sessionKey = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "NO");
				// Without a stored session key the literal "NO" is sent.
				PropertyInfo oSession = new PropertyInfo();
				oSession.setName("SessionKey");
				oSession.setValue(sessionKey);
				oSession.setNamespace(namespace);
				request.addProperty(oSession);
				// Create Task ID
				PropertyInfo oID = new PropertyInfo();
				oID.setName("TaskID");
				oID.setValue(taskVO.getId());
				oID.setNamespace(namespace);
				request.addProperty(oID);
				// Create Assignee
				PropertyInfo oAssignee = new PropertyInfo();
				oAssignee.setName("Assignee");
				oAssignee.setValue(taskVO.getAssigneeID());
				oAssignee.setNamespace(namespace);
				request.addProperty(oAssignee);
				// Create Progress
				PropertyInfo oProg = new PropertyInfo();
				oProg.setName("Progress");
				// Progress is always sent as an empty string.
				oProg.setValue("");
				oProg.setNamespace(namespace);
				request.addProperty(oProg);
				// Create Priority
				PropertyInfo oPrio = new PropertyInfo();
				oPrio.setName("Priority");
				oPrio.setValue(taskVO.getPriority());
				oPrio.setNamespace(namespace);
				request.addProperty(oPrio);
				// Create Due Date
				PropertyInfo oDueDate = new PropertyInfo();
				oDueDate.setName("DueDate");
				oDueDate.setValue(taskVO.getDate());
				oDueDate.setNamespace(namespace);
				request.addProperty(oDueDate);

				// Complete envelop
				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				androidHttpTransport.debug = true;

				try
				{
					androidHttpTransport.call(namespace + "UpdateTask", envelope);
					if (envelope.bodyIn instanceof SoapFault)
					{
						// On a SOAP fault its text goes into resp and is shown in the toast below.
						resp = ((SoapFault) envelope.bodyIn).faultstring;
					}
					else
					{
						SoapObject response = ((SoapObject) envelope.bodyIn);
						// get details from main node
						SoapPrimitive reply = ((SoapPrimitive) response.getProperty(0));
						Log.d("WS", String.valueOf(response));
						resp = reply.toString();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					resp = e.getMessage();
				}
				catch (XmlPullParserException e)
				{
					e.printStackTrace();
					resp = e.getMessage();
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
				resp = e.getMessage();

			}
			// The result is carried in resp, so the returned null is ignored by onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(String results)
		{
			super.onPostExecute(results);
			// Nothing is shown if the fragment was detached before the reply arrived.
			if (getActivity() == null) return;
			if ("true".equals(resp)) {
				resp = "Success!";
			}
			Toast.makeText(getActivity().getApplicationContext(), resp, Toast.LENGTH_LONG).show();
			// The activity closes after every reply, whether it reports success or an error.
			getActivity().finish();

		}
	}
}
