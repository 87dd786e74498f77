/*
 * Shows one task's details and lets the user act on it through a SOAP tasks service. The task
 * arrives in the hosting activity's intent under "taskVO". Once the options menu is inflated,
 * GetTaskDetailsWS fetches the full task with GetTask, fills that shared taskVO and the text
 * views, and adds one menu item for each action the service returns. Choosing a menu item sends
 * its title as the action: "Decline" first asks for a justification, "Update" hands taskVO to the
 * update screen, and any other title is sent at once through ApplyTaskActionWS. ApplyTaskActionWS
 * toasts the reply and closes the activity.
 */
package elnovex.edu.sa.igmob;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.objects.TaskVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class TaskDetailsFragment extends Fragment
{
	public TextView subject;
	public TaskVO taskVO;
	public TextView body;
	public TextView duedate;
	public TextView assignee;
	public TextView priority;
	public TextView requester;
	/**
	 * Title of the last chosen menu item, read by ApplyTaskActionWS on its worker thread as the
	 * Action value.
	 */
	public String actionApplyed;
	/**
	 * Justification sent as Comments; it is reset to empty on every menu choice, so only a Decline
	 * can carry text.
	 */
	public String comments = "";
	public Dialog commentDialog;
	/**
	 * Kept from onCreateOptionsMenu so GetTaskDetailsWS can append the service's actions after its
	 * reply arrives.
	 */
	public Menu menutask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_task_details, container, false);
		// Let's receive the Task object from the Intent
		taskVO = (TaskVO) getActivity().getIntent().getSerializableExtra("taskVO");
		// Without this call onCreateOptionsMenu is not invoked for this fragment, so the details
		// request below would never start.
		setHasOptionsMenu(true);
		subject = (TextView) v.findViewById(R.id.subjectTaskValue);
		body = (TextView) v.findViewById(R.id.bodyTaskValue);
		duedate = (TextView) v.findViewById(R.id.dateTaskValue);
		priority = (TextView) v.findViewById(R.id.priorityTaskValue);
		requester = (TextView) v.findViewById(R.id.requesterTaskValue);
		assignee = (TextView) v.findViewById(R.id.assigneeTaskValue);
		return v;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.task, menu);
		menutask = menu;
		// The details are asked for once the menu exists, as the reply adds the task's actions to it.
		new GetTaskDetailsWS().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The menu item title is the action sent to the web service
		actionApplyed = item.getTitle().toString();
		comments = "";
        // Decline needs a non-empty justification: the request is sent from the dialog's submit
        // button, and an empty comment only shows a toast and leaves the dialog open.
        if (actionApplyed.equals("Decline")){
            commentDialog = new Dialog(getActivity());
            commentDialog.setTitle("Justification");
            commentDialog.setContentView(R.layout.task_comment_dialog);
            commentDialog.show();
            Button btn_submit = (Button) commentDialog.getWindow().findViewById(R.id.btn_task_submit);
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText comment = (EditText) commentDialog.getWindow().findViewById(R.id.task_comment);
                    comments = comment.getText().toString();
                    if (comments.length() == 0) {
                        Toast.makeText(getActivity().getApplicationContext(), "Please provide a Comment !", Toast.LENGTH_LONG).show();
                    } else {
                        new ApplyTaskActionWS().execute();
                        commentDialog.hide();
                    }
                }
            });
        } else if (actionApplyed.equals("Update")){
            // Update sends no request here; the task object goes to the update screen and this
            // activity finishes.
            Intent intent = new Intent(getActivity().getApplicationContext(), TaskUpdate.class);
            intent.putExtra("taskVO", taskVO);
            startActivity(intent);
            getActivity().finish();
        }
        else{
            // Any other title, such as an action added from the service reply, is applied at once
            // with empty comments.
            new ApplyTaskActionWS().execute();
        }
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Posts ApplyAction with the session key, task id, chosen action and comments, and leaves the
	 * message to show in resp for onPostExecute.
	 */
	private class ApplyTaskActionWS extends AsyncTask<String, String, String>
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
				SoapObject request = new SoapObject(namespace, "ApplyAction");
				// Create Session Key
				String sessionKey = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "NO");
				// When no session key is stored, the literal "NO" is sent instead.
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
				// Create Action
				PropertyInfo oAction = new PropertyInfo();
				oAction.setName("Action");
				oAction.setValue(actionApplyed);
				oAction.setNamespace(namespace);
				request.addProperty(oAction);
                // Create Comments
                PropertyInfo oComments = new PropertyInfo();
                oComments.setName("Comments");
                oComments.setValue(comments);
                oComments.setNamespace(namespace);
                request.addProperty(oComments);
                // Complete envelop
				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				androidHttpTransport.debug = true;

				try
				{
					androidHttpTransport.call(namespace + "ApplyAction", envelope);
					// On a SOAP fault its text goes into resp and is shown in the toast; the screen
					// still closes.
					if (envelope.bodyIn instanceof SoapFault)
					{
						resp = ((SoapFault) envelope.bodyIn).faultstring;
					}
					else
					{
						// The reply's first child is read as a primitive, and its text, such as
						// "true", becomes resp.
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
			// The outcome travels in resp rather than in the return value, so onPostExecute
			// ignores its argument.
			return null;
		}

		@Override
		protected void onPostExecute(String results)
		{
			super.onPostExecute(results);
			// Nothing is shown if the fragment was detached from its activity before the reply
			// came back.
			if (getActivity() == null) return;
			// The service answers "true" on success; any other text, including an exception
			// message, is shown unchanged before the activity closes.
			if ("true".equals(resp)) {
                resp = "Success!";
            }
			Toast.makeText(getActivity().getApplicationContext(), resp, Toast.LENGTH_LONG).show();
            getActivity().finish();

		}
	}

	/**
	 * Fetches the full task with GetTask, copies its fields into the shared taskVO and collects
	 * the action names into actions. Failures are kept in exceptionToBeThrown rather than thrown
	 * across threads.
	 */
	private class GetTaskDetailsWS extends AsyncTask<String, String, String>
	{
		private String resp;
		private Exception exceptionToBeThrown;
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
				SoapObject request = new SoapObject(namespace, "GetTask");
				// Create Session Key
				String sessionKey = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "NO");
				PropertyInfo oSession = new PropertyInfo();
				oSession.setName("SessionKey");
				oSession.setValue(sessionKey);
				oSession.setNamespace(namespace);
				request.addProperty(oSession);
				// Create Task ID
				PropertyInfo oTaskID = new PropertyInfo();
				oTaskID.setName("TaskID");
				oTaskID.setValue(taskVO.getId());
				oTaskID.setNamespace(namespace);
				request.addProperty(oTaskID);
				// Complete envelop
				envelope.bodyOut = request;
				HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				androidHttpTransport.debug = true;

				try
				{
					androidHttpTransport.call(namespace + "GetTask", envelope);
					if (envelope.bodyIn instanceof SoapFault)
					{
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;
					}
					else
					{
						SoapObject response = ((SoapObject) envelope.bodyIn);
						// get details from main node
						SoapObject myTask = ((SoapObject) response.getProperty(0));

						Log.d("WS", String.valueOf(response));

						// ksoap renders an empty Body element as the text anyType{}, so that value
						// is turned into an empty body.
						if (myTask.getPropertySafelyAsString("Body").equals("anyType{}")){
							taskVO.setBody("");
						}else {
							taskVO.setBody(myTask.getPropertySafelyAsString("Body"));
						}
						taskVO.setDate(myTask.getPropertySafelyAsString("Duedate"));
						taskVO.setSubject(myTask.getPropertySafelyAsString("Subject").trim());
						taskVO.setPriority(myTask.getPropertySafelyAsString("Pritority"));
                        taskVO.setActionStr(myTask.getPropertySafelyAsString("ActionStr"));
						taskVO.setRequester(myTask.getPropertySafelyAsString("Requester"));
						taskVO.setAssigneeID(myTask.getPropertySafelyAsString("Assignee"));

						actions = new ArrayList<String>();
						// Each child of Actions is one action name, e.g. children Approve and
						// Decline later become menu items 0 and 1.
						SoapObject result = (SoapObject) myTask.getPropertySafely("Actions");
						for (int i = 0; i < result.getPropertyCount(); i++){
							// parse Action
							String action = result.getProperty(i).toString();
							actions.add(action);
						}
						taskVO.setActions(actions);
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
			return null;
		}

		@Override
		protected void onPostExecute(String results)
		{
			super.onPostExecute(results);
            // Exceptions, a SOAP fault included, are reported as connection problems; otherwise
            // actions has been filled for the loop below.
            if (exceptionToBeThrown != null) {
                Toast.makeText(getActivity().getApplicationContext(), "Please make sure you have internet connection !", Toast.LENGTH_LONG).show();

            } else {
                body.setText(taskVO.getBody());
                subject.setText(taskVO.getSubject() + " (" + taskVO.getActionStr() +")");
                duedate.setText(taskVO.getDate());
                priority.setText(taskVO.getPriority());
                requester.setText(taskVO.getRequester());
                assignee.setText(taskVO.getAssigneeID());
                for (int i = 0; i < actions.size(); i++) {
                    // Group, id and order all equal the index, so the items keep the service's
                    // order; only the title decides what onOptionsItemSelected does.
                    menutask.add(i, i, i, actions.get(i).toString());
                }
            }
		}
	}
}
