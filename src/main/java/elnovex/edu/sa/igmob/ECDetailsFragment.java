/*
 * Shows an EC document's pages as zoomable images and lets the user apply server actions to it
 * from the options menu. onCreateView reads the ECVO from the activity intent and starts
 * GetECPagesWS, which fetches the pages over SOAP as Base64 text and adds each decoded image to
 * the scroll layout. onCreateOptionsMenu keeps the menu and starts GetECActionsWS, which fills
 * actions and adds one menu item per action, using the action's index as the item id. A chosen
 * item either sends ApplyAction at once or opens dialogs where the user ticks assignees (more can
 * be found through SearchWS) and procedures and writes a comment, with the ticks held in map,
 * map2, map3 and the checkBoxState arrays that adapters and listeners share. GetApplyActionsWS
 * then sends the action with those selections and finishes the activity on success.
 */
package elnovex.edu.sa.igmob;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.polites.android.GestureImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import elnovex.edu.sa.igmob.objects.ContactEC;
import elnovex.edu.sa.igmob.objects.ECActionsVO;
import elnovex.edu.sa.igmob.objects.ECVO;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ECDetailsFragment extends Fragment implements View.OnClickListener {

	public LinearLayout ly;
	public LinearLayout.LayoutParams LLParams;
	public LinearLayout inScrollView;
	Dialog actionDialog;
	Dialog searchDialog;
	/**
	 * idEC is sent as OfficeMemoID by GetECActionsWS and GetApplyActionsWS; assigneeID is sent as
	 * AssigneeID by those two and by GetECPagesWS.
	 */
	public String idEC, assigneeID;
	public ArrayList<String> test = new ArrayList<String>();
	/**
	 * Procedure text mapped to its tick state, written by ECListProcedureAdapter; the keys whose
	 * value is true are joined with commas into selectedProcedures on submit.
	 */
	HashMap<String, Boolean> map;
	/**
	 * Assignee badge mapped to true for each ticked row of the assignee list; unticking removes
	 * the key, and Next joins the keys with semicolons into selectedAssignees.
	 */
	HashMap<String, Boolean> map2;
	/**
	 * Search result contact mapped to true for each ticked search row; the search dialog's Done
	 * button reads it to append contacts to the chosen action's assignee list.
	 */
	HashMap<ContactEC, Boolean> map3;
	/**
	 * Filled by GetECActionsWS in reply order; a menu item's id is its index here, which is how
	 * onOptionsItemSelected finds the chosen action.
	 */
	public ArrayList<ECActionsVO> actions = new ArrayList<ECActionsVO>();
	/**
	 * The action chosen from the menu; GetApplyActionsWS reads its action string, and the assignee
	 * dialogs show and extend its CommuniqueAssignees list in place.
	 */
	public ECActionsVO ecActionVO;
	public ECActionsVO ecAction;
	public String comments;
	public ECListAssigneesAdapter assigneesAdapter;
	public ECListSearchAssigneesAdapter assigneesAdapter2;
	public ArrayList<String> pages;
	public ECListProcedureAdapter ecadapter;
	public String selectedProcedures;
	/**
	 * Tick flags indexed by adapter position: checkBoxState for the search result rows,
	 * checkBoxState2 for the assignee rows; their lengths must cover every row the adapters draw.
	 */
	public boolean[] checkBoxState;
	public boolean[] checkBoxState2;
	public ListView searchAssigneeslistView;
	ImageView memo, memo2;
	public ArrayList<ContactEC> searchAssigneesResult;
	public String selectedAssignees;
	/**
	 * Both come from the first action in the GetECActions reply whose AssignmentComment is
	 * non-empty; a non-empty comment also adds the Assignment menu item.
	 */
	public String assignmentComment = "";
	public String assignmentRequiredProcedure = "";
	String url1, url2;
	/**
	 * Label added below the pages when decoding a page image runs out of memory.
	 */
	public TextView formore;
	/**
	 * Set by onCreateOptionsMenu before GetECActionsWS starts, so the task can append one item per
	 * action when its reply arrives.
	 */
	public Menu menuec;
	public String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_ec_details, container,
				false);

		// The activity must have been started with a Serializable ECVO under the key "ecvo"; its
		// id and assignee id are read at once.
		ECVO ecvo = (ECVO) getActivity().getIntent().getSerializableExtra(
				"ecvo");

		idEC = ecvo.getId();
		assigneeID = ecvo.getAssigneeID();
		inScrollView = (LinearLayout) view.findViewById(R.id.inscrollview);
		// Created here with empty text so GetECPagesWS can set its message and add it after the
		// pages.
		formore = new TextView(getActivity().getApplicationContext());
		formore.setText("");

		// Fresh selection state; onOptionsItemSelected replaces these maps again for each chosen
		// action, so ticks do not carry over from one action to the next.
		map = new HashMap<String, Boolean>();
		map2 = new HashMap<String, Boolean>();
		map3 = new HashMap<ContactEC, Boolean>();
		selectedAssignees = "";
		// GetECActionsWS adds menu items through menuec, so it starts once onCreateOptionsMenu has
		// set it.
		new GetECPagesWS().execute();
		// This makes the system call onCreateOptionsMenu, which is where the actions request is
		// started.
		setHasOptionsMenu(true);

		return view;
	}

	/**
	 * Decodes one page image and appends a GestureImageView showing it to layout. The result is
	 * true only when an OutOfMemoryError is caught; on the normal path the untouched exception
	 * flag makes it return false.
	 */
	public Boolean addImageView(LinearLayout layout, byte[] imageData) {

		Boolean exception = false;
		try {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			GestureImageView imageView = new GestureImageView(getActivity()
					.getApplicationContext());

			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000 by 1400 page
			// takes about 2.8 MB rather than 5.6 MB.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			Bitmap pageBitmap = BitmapFactory.decodeByteArray(imageData, 0,
					imageData.length, options);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageBitmap(pageBitmap);
			layout.addView(imageView);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return true;
		}

		return exception;

	}

	/**
	 * Each call starts another GetECActionsWS, whose results are appended to actions and added to
	 * this menu.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.ec, menu);
		menuec = menu;
		new GetECActionsWS().execute();

	}

	/**
	 * Dispatches on the menu title, which GetECActionsWS builds by splitting the action name at
	 * capitals. Initial, Sign and Acknowledge are sent at once with an empty comment and no
	 * procedures; Assignment only shows the stored assignment details; Assign and Request Opinion
	 * open a two-step assignee then procedure dialog; any other action opens the procedure and
	 * comment dialog directly.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem action) {
		String type = action.getTitle().toString();

		// Resets the comment, procedures and tick maps so the new action starts with nothing
		// selected.
		ecActionVO = new ECActionsVO();
		ecAction = new ECActionsVO();
		comments = "";
		selectedProcedures = "";
		map = new HashMap<String, Boolean>();
		map2 = new HashMap<String, Boolean>();
		map3 = new HashMap<ContactEC, Boolean>();

		if (type.equals("Initial") || type.equals("Sign")
				|| type.equals("Acknowledge")) {

			// The item id equals the action's index in actions because GetECActionsWS added each
			// item with its loop index as id.
			ecActionVO = actions.get(action.getItemId());

			new GetApplyActionsWS().execute();

		} else if (type.equals("Assignment")) {
			// The Assignment item's id lies past the end of actions, so this branch must stay
			// ahead of the actions.get calls; it only displays the fields read from the actions
			// reply and sends nothing.
			actionDialog = new Dialog(getActivity());
			actionDialog.setTitle("Assignment Form");
			actionDialog.setContentView(R.layout.fragment_show_info);
			TextView procedure = (TextView) actionDialog.getWindow()
					.findViewById(R.id.assig_procedure);
			procedure.setText(assignmentRequiredProcedure);
			TextView comment = (TextView) actionDialog.getWindow()
					.findViewById(R.id.assig_comment);
			comment.setText(assignmentComment);
			actionDialog.show();
		} else {

			ecActionVO = actions.get(action.getItemId());

			actionDialog = new Dialog(getActivity());
			actionDialog.setTitle("EC Action");

			if (type.equals("Assign") || type.equals("Request Opinion")) {

				// First step: the action's current assignees, plus a SearchView for finding more
				// people.
				actionDialog.setContentView(R.layout.fragment_action);

				SearchView searchIDView = (SearchView) actionDialog
						.getWindow().findViewById(R.id.searchIDView);
	
				final ListView listassignees = (ListView) actionDialog
						.getWindow().findViewById(R.id.listassignees);

				// Submitting a query builds a new search dialog, then SearchWS fills its list and
				// shows it once the reply arrives.
				searchIDView
						.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
							@Override
							public boolean onQueryTextSubmit(String query) {

								searchAssigneesResult = new ArrayList<ContactEC>();
								// Cleared so ticks from an earlier search are not applied by this
								// search's Done button.
								map3 = new HashMap<ContactEC, Boolean>();
								
								searchDialog = new Dialog(getActivity());
								searchDialog.setTitle("EC Action");
								searchDialog.setContentView(R.layout.fragment_search);
								searchAssigneeslistView = (ListView) searchDialog
										.getWindow().findViewById(
												R.id.listassigneesSearch);
								
								new SearchWS().execute(query);
	
								// Done is wired before SearchWS finishes; the dialog, and so the
								// button, only appears after a successful search.
								Button done = (Button) searchDialog.getWindow()
										.findViewById(R.id.btn_action_done);

								done.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										
										// Done appends each ticked search contact whose display
										// name is not already in the assignee list, so a person is
										// not listed twice; selectedAssignees is rebuilt later by
										// Next from map2.
										selectedAssignees = "";

										if (!map3.isEmpty()) {

											for (Map.Entry<ContactEC, Boolean> entry : map3
													.entrySet()) {
												if (entry.getValue() == true) {
													
													   // Set for each ticked contact and cleared when it
													   // matches an existing display name.
													   boolean found = true;

													   // Compares the contact against every current
													   // assignee by display name, not by badge.
													   for(int q=0; q <ecActionVO.getCommuniqueAssignees().size(); q++)
														   {
														   Log.d("alreadyAssignee1",
																 "alreadyAssignee" + ecActionVO.getCommuniqueAssignees().get(q).getDisplayName());	   
														   Log.d("alreadyAssignee2",
													 "alreadyAssignee" + entry.getKey().getDisplayName());
													       if(entry.getKey().getDisplayName().equals(ecActionVO.getCommuniqueAssignees().get(q).getDisplayName())){
													    	   found = false; 
													       }
														   } 
													   
													   if(found){
													   Log.d("alreadyAssignee",
														 "alreadyAssignee");
													   ecActionVO.getCommuniqueAssignees().add(entry.getKey());
													   
													// This is the new list size, which is the 1-based
													// position of the last row. getViewByPosition
													// converts it to a child index, so it ticks the row
													// just appended. A contact already listed appends
													// nothing and ticks no row.
													final int pos = ecActionVO.getCommuniqueAssignees().size();
												
												// The appended row must be laid out before it can be
												// ticked, so the tick is posted to run after the
												// list's next layout pass.
												assigneesAdapter.notifyDataSetChanged();
												
												           listassignees.post(new Runnable() {
													              @Override
													              public void run() {
													              getViewByPosition(pos, listassignees);
													              assigneesAdapter.notifyDataSetChanged();

													               }
													          });
													   }
												}
											}
										}
										
										assigneesAdapter.notifyDataSetChanged();
										searchDialog.hide();
									}
								});

								// Returning false lets the SearchView carry out its default action
								// for the submitted query as well.
								return false;
							}

							@Override
							public boolean onQueryTextChange(String newText) {
								return false;
							}
						});

				// The last search's results may still be here from an earlier dialog, so their
				// count is included in the flag array size.
				if (searchAssigneesResult == null)
					searchAssigneesResult = new ArrayList<ContactEC>();

				// One flag per row the list may come to show; for example 3 current assignees and
				// 5 earlier results give 8 slots. The assignee adapter reads checkBoxState2 by
				// position, so it must be no shorter than the list.
				checkBoxState2 = new boolean[ecActionVO.getCommuniqueAssignees().size() + searchAssigneesResult.size() ];
				// The adapter wraps the action's own list, so contacts appended by Done appear
				// after notifyDataSetChanged.
				assigneesAdapter = new ECListAssigneesAdapter(
						ecActionVO.getCommuniqueAssignees());
				listassignees.setAdapter(assigneesAdapter);

				// Assign procedures take priority over opinion procedures; when both lists are
				// empty ecadapter keeps the adapter from an earlier action.
				if (ecActionVO.getAssignRequiredProcedures().size() != 0) {
					ecadapter = new ECListProcedureAdapter(
							ecActionVO.getAssignRequiredProcedures());
				} else if (ecActionVO.getOpinionRequiredProcedures().size() != 0) {
					ecadapter = new ECListProcedureAdapter(
							ecActionVO.getOpinionRequiredProcedures());
				}

				Button next = (Button) actionDialog.getWindow().findViewById(
						R.id.btn_action_next);

				// Next joins the ticked badges in map2 with semicolons, for example badges A1 and
				// B2 give "A1;B2" in HashMap order, and strips the trailing separator.
				next.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						selectedAssignees = "";

						if (!map2.isEmpty()) {
							for (Map.Entry<String, Boolean> entry : map2.entrySet()) {
								if (entry.getValue() == true) {
									selectedAssignees += entry.getKey() + ";";
								}
							}
							selectedAssignees = selectedAssignees.substring(0,
									selectedAssignees.length() - 1);
						}

						// With at least one assignee the same dialog switches to the procedure and
						// comment layout; otherwise a toast asks for an assignee and the dialog
						// stays on the first step.
						if (selectedAssignees.length() != 0
								&& selectedAssignees != null) {
							actionDialog
									.setContentView(R.layout.fragment_action_next);

							ListView listprocedure = (ListView) actionDialog
									.getWindow().findViewById(R.id.listaction);

							listprocedure.setAdapter(ecadapter);
							Button submit = (Button) actionDialog.getWindow()
									.findViewById(R.id.btn_action_submit);

							submit.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// map also holds unticked procedures as false, so only true
									// entries are joined, and the length check avoids trimming an
									// empty string when all are false; ticking P1 and P2 gives
									// "P1,P2".
									if (!map.isEmpty()) {
										for (Map.Entry<String, Boolean> entry : map
												.entrySet()) {
											if (entry.getValue() == true) {
												selectedProcedures += entry
														.getKey() + ",";
											}
										}
										if (selectedProcedures.length() > 0) {
											selectedProcedures = selectedProcedures
													.substring(
															0,
															selectedProcedures
																	.length() - 1);
										}
									}

									EditText commentsEditText = (EditText) actionDialog
											.getWindow().findViewById(
													R.id.action_comment);

									comments = commentsEditText.getText()
											.toString();

									// Either a comment or at least one procedure is required; with
									// one of them the action is sent and the dialog hidden.
									if (comments.length() == 0
											&& selectedProcedures.length() == 0) {
										Toast.makeText(
												getActivity()
														.getApplicationContext(),
												"Please provide a Comment !",
												Toast.LENGTH_LONG).show();

									} else {
										new GetApplyActionsWS().execute();
										actionDialog.hide();
									}

								}
							});
						} else {
							Toast.makeText(
									getActivity().getApplicationContext(),
									"At least one assignee is required !",
									Toast.LENGTH_LONG).show();
						}
					}
				});

			} else {

				// Other actions skip the assignee step and go straight to the procedure and
				// comment layout.
				actionDialog.setContentView(R.layout.fragment_action_next);

				ListView listprocedure = (ListView) actionDialog.getWindow()
						.findViewById(R.id.listaction);

				if (ecActionVO.getAssignRequiredProcedures().size() != 0) {
					ecadapter = new ECListProcedureAdapter(
							ecActionVO.getAssignRequiredProcedures());
				} else if (ecActionVO.getOpinionRequiredProcedures().size() != 0) {
					ecadapter = new ECListProcedureAdapter(
							ecActionVO.getOpinionRequiredProcedures());
				}

				listprocedure.setAdapter(ecadapter);
				Button submit = (Button) actionDialog.getWindow().findViewById(
						R.id.btn_action_submit);

				submit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Same selection and validation as the second step of the assign flow,
						// with selectedAssignees left as it is.
						if (!map.isEmpty()) {
							for (Map.Entry<String, Boolean> entry : map.entrySet()) {
								if (entry.getValue() == true) {
									selectedProcedures += entry.getKey() + ",";
								}
							}
							if (selectedProcedures.length() > 0) {
								selectedProcedures = selectedProcedures.substring(
										0, selectedProcedures.length() - 1);
							}
						}

						EditText commentsEditText = (EditText) actionDialog
								.getWindow().findViewById(R.id.action_comment);

						comments = commentsEditText.getText().toString();

						if (comments.length() == 0
								&& selectedProcedures.length() == 0) {
							Toast.makeText(getActivity().getApplicationContext(),
									"Please provide a Comment !",
									Toast.LENGTH_LONG).show();

						} else {
							new GetApplyActionsWS().execute();
							actionDialog.hide();
						}
					}
				});
			}

			actionDialog.show();
		}

		return super.onOptionsItemSelected(action);
	}

	/**
	 * Ticks the checkbox of an on-screen row and records the tick in checkBoxState2 and its badge in
	 * map2. Rows that are scrolled out of view are left untouched.
	 */
	public void getViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int headerTotal = listView.getHeaderViewsCount();
		// pos is a 1-based adapter position; convert it to a child index of the visible rows
		final int childIndex = pos + headerTotal - firstListItemPosition - 1;
		final View view;

		if (childIndex < 0 || childIndex >= listView.getChildCount()) {
			return;
		} else {

			view = listView.getChildAt(childIndex);
			CheckBox box = (CheckBox) view.findViewById(R.id.checkBox1);
			box.setChecked(true);
			// pos - 1 is the row's adapter index; SearchWS resized checkBoxState2 to cover the
			// appended rows, so the slot exists.
			checkBoxState2[pos - 1] = true;

			// The tag holds the badge set by ECListAssigneesAdapter, so Next includes this contact
			// in selectedAssignees.
			map2.put(box.getTag().toString(), box.isChecked());
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Calls GetECActions with the session key, idEC and assigneeID, turns each returned action
	 * into an ECActionsVO appended to actions, and in onPostExecute adds one menu item per action.
	 */
	private class GetECActionsWS extends AsyncTask<String, String, String> {
		String namespace = "https://service.example/";
		String url = "https://service.example/1.0/EC.asmx?WSDL";

		private Exception exceptionToBeThrown;
		private String resp;
		/**
		 * This field hides the fragment's ecActionVO, so parsing does not replace the action the
		 * user picked from the menu.
		 */
		ECActionsVO ecActionVO;

		@Override
		protected String doInBackground(String... params) {

			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject Request = new SoapObject(namespace, "GetECActions");

				SharedPreferences userDetails = getActivity()
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				// The session key is read from the "login" preferences; "NO" is sent when none is
				// stored.
				String sessionKey = userDetails.getString("sessionKey", "NO");

				PropertyInfo SessionKey = new PropertyInfo();
				SessionKey.setName("SessionKey");
				SessionKey.setValue(sessionKey);
				SessionKey.setNamespace(namespace);
				Request.addProperty(SessionKey);

				PropertyInfo officeMemoID = new PropertyInfo();
				officeMemoID.setName("OfficeMemoID");
				officeMemoID.setValue(idEC);
				officeMemoID.setNamespace(namespace);
				Request.addProperty(officeMemoID);

				PropertyInfo assigneeID1 = new PropertyInfo();
				assigneeID1.setName("AssigneeID");
				assigneeID1.setValue(assigneeID);
				assigneeID1.setNamespace(namespace);
				Request.addProperty(assigneeID1);

				envelope.bodyOut = Request;

				HttpTransportSE httpTransport = new HttpTransportSE(url);
				httpTransport.debug = true;

				try {
					httpTransport.call(namespace + "GetECActions", envelope);

					// A SOAP fault leaves actions empty and is recorded in exceptionToBeThrown, so
					// the error toast is shown.
					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;

						Log.i("5-------------", envelope.bodyIn.toString());
					} else {
						SoapObject Data = (SoapObject) envelope.bodyIn;
						SoapObject resultsRequestSOAP;
						// The reply's first property holds one child element per available action.
						resultsRequestSOAP = (SoapObject) Data.getProperty(0);

						Log.d("WS", String.valueOf(Data));

						for (int i = 0; i < resultsRequestSOAP.getPropertyCount(); i++) {
							SoapObject actionSoap = (SoapObject) resultsRequestSOAP
									.getProperty(i);
							ecActionVO = new ECActionsVO();

							ecActionVO.setActionStr(actionSoap
									.getPropertySafelyAsString("ActionStr"));
							ecActionVO
									.setTextRequired(Boolean.valueOf(actionSoap
											.getPropertySafelyAsString("TextRequired")));

							// The assignment fields are copied from each action until a non-empty
							// comment is found; the text anyType{} counts as empty and is replaced
							// by "".
							if (assignmentComment.length() == 0) {

								assignmentComment = actionSoap
										.getPropertySafelyAsString("AssignmentComment");
								assignmentRequiredProcedure = actionSoap
										.getPropertySafelyAsString("AssignmentRequiredProcedure");
								if (assignmentComment.equals("anyType{}")) {
									assignmentComment = "";
								}
								if (assignmentRequiredProcedure
										.equals("anyType{}")) {
									assignmentRequiredProcedure = "";
								}

							}

							// Each CommuniqueList entry becomes a ContactEC with its badge from
							// AssignUserID and its display name; this list is what the assignee
							// dialog shows and extends.
							ArrayList<ContactEC> list_comm = new ArrayList<ContactEC>();

							SoapObject listSoap = (SoapObject) actionSoap
									.getPropertySafely("CommuniqueList");
							for (int j = 0; j < listSoap.getPropertyCount(); j++) {
								ContactEC commContact = new ContactEC();
								SoapObject assigneeSoap = (SoapObject) listSoap
										.getProperty(j);

								commContact.setBadge(assigneeSoap
										.getPropertySafelyAsString("AssignUserID"));
								commContact.setDisplayName(assigneeSoap
										.getPropertySafelyAsString("DisplayName"));
								list_comm.add(commContact);
							}
							ecActionVO.setCommuniqueAssignees(list_comm);

							ArrayList<String> assignProcedures = new ArrayList<String>();
							// Both procedure lists are read as plain strings, one per child
							// property.
							listSoap = (SoapObject) actionSoap
									.getPropertySafely("AssignRequiredProcedureList");
							for (int j = 0; j < listSoap
									.getPropertyCount(); j++) {
								String procedure = listSoap.getPropertyAsString(j);
								assignProcedures.add(procedure);
							}
							ecActionVO.setAssignRequiredProcedures(assignProcedures);

							ArrayList<String> opinionProcedures = new ArrayList<String>();
							listSoap = (SoapObject) actionSoap
									.getPropertySafely("OpinionRequiredProcedureList");
							for (int j = 0; j < listSoap
									.getPropertyCount(); j++) {
								String procedure = listSoap.getPropertyAsString(j);
								opinionProcedures.add(procedure);
							}
							ecActionVO.setOpinionRequiredProcedures(opinionProcedures);

							actions.add(ecActionVO);
						}

					}

				} catch (IOException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				}

			} catch (Exception e) {
				exceptionToBeThrown = e;
				e.printStackTrace();
				resp = e.getMessage();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// On any error only a toast is shown and no action items are added to the menu.
			if (exceptionToBeThrown != null) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Please make sure you have internet connection !",
						Toast.LENGTH_LONG).show();
			} else {

				for (int m = 0; m < actions.size(); m++) {

					// Split the camel-case action name into words for the menu title
					String actionStr = actions.get(m).getActionStr();
					// Splits before each capital letter, so "RequestOpinion" gives "Request" and
					// "Opinion", joined as "Request Opinion", which matches the titles
					// onOptionsItemSelected compares.
					String[] parts = actionStr.split("(?=\\p{Upper})");
					String action = "";
					for (int n = 0; n < parts.length; n++) {
						action = action + parts[n] + " ";
					}
					action = action.trim();

					// Group, id and order are all the index m, so the item id maps straight back
					// to actions.
					menuec.add(m, m, m, action);

				}

				if (assignmentComment.length() != 0) {
					// With 3 actions the ids are 0, 1 and 2 and the Assignment item gets 4,
					// outside the range of actions.
					int n = actions.size() + 1;
					menuec.add(n, n, n, "Assignment");
				}

			}

		}

	}

	/**
	 * Calls GetPages with the session key and assigneeID, collects each page as Base64 text in
	 * pages, and in onPostExecute decodes the pages one by one into inScrollView while a progress
	 * dialog shows during the request.
	 */
	private class GetECPagesWS extends AsyncTask<String, String, String> {
		String namespace = "https://service.example/";
		String url = "https://service.example/1.0/EC.asmx?WSDL";

		private Exception exceptionToBeThrown;
		private String resp;
		int numOfPages = 0;
		/**
		 * Built with the activity when the task is created, which happens on the UI thread in
		 * onCreateView.
		 */
		private ProgressDialog Dialog = new ProgressDialog(getActivity());

		@Override
		protected String doInBackground(String... params) {
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				SoapObject Request = new SoapObject(namespace, "GetPages");

				SharedPreferences userDetails = getActivity()
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				String sessionKey = userDetails.getString("sessionKey", "NO");

				PropertyInfo SessionKey = new PropertyInfo();
				SessionKey.setName("SessionKey");
				SessionKey.setValue(sessionKey);
				SessionKey.setNamespace(namespace);
				Request.addProperty(SessionKey);

				PropertyInfo assigneeID1 = new PropertyInfo();
				assigneeID1.setName("AssigneeID");
				assigneeID1.setValue(assigneeID);
				assigneeID1.setNamespace(namespace);
				Request.addProperty(assigneeID1);

				envelope.bodyOut = Request;

				HttpTransportSE httpTransport = new HttpTransportSE(url);
				httpTransport.debug = true;

				try {
					httpTransport.call(namespace + "GetPages", envelope);

					Object response; 

					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;

						Log.i("5-------------", envelope.bodyIn.toString());
					} else {
						SoapObject Data = (SoapObject) envelope.bodyIn;
						SoapObject resultsRequestSOAP;
						resultsRequestSOAP = (SoapObject) Data.getProperty(0);

						Log.d("WS", String.valueOf(Data));

						// pages is only assigned on a successful reply. A SOAP fault is recorded
						// in exceptionToBeThrown, so onPostExecute then shows the error instead.
						pages = new ArrayList<String>();

						numOfPages = resultsRequestSOAP.getPropertyCount();
						Log.i("-----numOfPages-----",
								"" + 
										resultsRequestSOAP.getPropertyCount());

						int pagesSize = resultsRequestSOAP.getPropertyCount();

						for (int o = 0; o < resultsRequestSOAP
								.getPropertyCount(); o++) {

							// Each child property is one page's image as Base64 text.
							response = resultsRequestSOAP.getPropertyAsString(o);
							pages.add((String) response);

						}

					}

				} catch (IOException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				}

			} catch (Exception e) {
				exceptionToBeThrown = e;
				e.printStackTrace();
				resp = e.getMessage();
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog.setMessage("Loading..");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Dialog.dismiss();
			
			Boolean exception = false;

			if (exceptionToBeThrown != null) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Please make sure you have internet connection !",
						Toast.LENGTH_LONG).show();
			} else {
		
				for (int i = 0; i < pages.size(); i++) {

					// Each page gets its own full-width layout with a 30-pixel bottom margin
					// between pages.
					ly = new LinearLayout(getActivity().getApplicationContext());
					LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);

					LLParams.setMargins(0, 0, 0, 30);
					ly.setLayoutParams(LLParams);
					inScrollView.addView(ly);

					// The Base64 text is decoded to the raw image bytes BitmapFactory reads.
					byte[] data = Base64.decode(pages.get(i).toString());
					Log.i("----i-----", "" + i);
					// Asks the VM to reclaim memory before each large bitmap decode.
					System.gc();
					// The flag is overwritten for every page, so after the loop it holds the
					// outcome of the last page's decode.
					exception = addImageView(ly, data);
				}

			}
			formore.setText("");
			// When that decode ran out of memory, a text line below the pages says more pages are
			// available online.
			if (exception) {

				formore.setText("More Pages available online..");
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				params.setMargins(30, 30, 30, 30);
				formore.setLayoutParams(params);
				formore.setTextSize(20);
				inScrollView.addView(formore);

			}

			exception = false;
		}

	}

	/**
	 * Sends the query as SearchKey with the session key, builds searchAssigneesResult from the
	 * reply, then sizes the tick arrays and shows the search dialog with a new adapter.
	 */
	private class SearchWS extends AsyncTask<String, String, String> {

		String namespace = "https://service.example/";
		String url = "https://service.example/1.0/EC.asmx?WSDL";
		private ProgressDialog Dialog = new ProgressDialog(getActivity());

		private Exception exceptionToBeThrown;
		private String resp;

		@Override
		protected String doInBackground(String... params) {
			publishProgress("Loading contents...");
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject Request = new SoapObject(namespace, "Search");

				SharedPreferences userDetails = getActivity()
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				String sessionKey = userDetails.getString("sessionKey", "NO");

				PropertyInfo SessionKey = new PropertyInfo();
				SessionKey.setName("SessionKey");
				SessionKey.setValue(sessionKey);
				SessionKey.setNamespace(namespace);

				PropertyInfo SearchKey = new PropertyInfo();
				SearchKey.setName("SearchKey");
				SearchKey.setValue(params[0].toString());
				SearchKey.setNamespace(namespace);

				Request.addProperty(SessionKey);
				Request.addProperty(SearchKey);

				envelope.bodyOut = Request;

				HttpTransportSE httpTransport = new HttpTransportSE(url);
				httpTransport.debug = true;

				try {
				
					httpTransport.call(namespace + "Search", envelope);

					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;

					} else {
						SoapObject Data = (SoapObject) envelope.bodyIn;

						SoapObject resultsRequestSOAP;
						resultsRequestSOAP = (SoapObject) Data.getProperty(0);

						Log.d("WS", String.valueOf(Data));

						// Replaced on each successful reply; on failure the list created by the
						// search listener stays in place.
						searchAssigneesResult = new ArrayList<ContactEC>();

						for (int i = 0; i < resultsRequestSOAP.getPropertyCount(); i++) {
							ContactEC contactObj = new ContactEC();
							SoapObject so = (SoapObject) resultsRequestSOAP
									.getProperty(i);
					
							contactObj.setBadge(so
									.getPropertySafelyAsString("AssignUserID"));

							contactObj.setAssignUserID(so
									.getPropertySafelyAsString("Badge"));

							contactObj.setDisplayName(so
									.getPropertySafelyAsString("DisplayName"));

							// An empty job title, returned as anyType{}, is stored as "" so the
							// row shows no placeholder text.
							if (so.getPropertySafelyAsString("JobTitle")
									.equals("anyType{}")) {
								contactObj.setJobTitle("");
							} else {
								contactObj.setJobTitle(so
										.getPropertySafelyAsString("JobTitle"));
							}

							searchAssigneesResult.add(contactObj);

						}

					}

				} catch (IOException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				}

			} catch (Exception e) {
				exceptionToBeThrown = e;
				e.printStackTrace();
				resp = e.getMessage();
			}

			return resp;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Dialog.setMessage("Loading..");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Dialog.dismiss();

			// On failure only a toast is shown and the search dialog is never displayed.
			if (exceptionToBeThrown != null) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Please make sure you have internet connection !",
						Toast.LENGTH_LONG).show();
			} else {
				
				Log.d("adapter2",
				"set list adapter");
				// One unticked flag per result, so rows from an earlier search do not show as
				// ticked.
				checkBoxState = new boolean[searchAssigneesResult.size()];
				// Re-sized to current assignees plus results, so appended rows keep a flag slot
				// and the rows ticked so far stay ticked.
				checkBoxState2 = Arrays.copyOf(checkBoxState2, ecActionVO.getCommuniqueAssignees().size() + searchAssigneesResult.size());
				assigneesAdapter2 = new ECListSearchAssigneesAdapter(
						searchAssigneesResult);

				searchAssigneeslistView.setAdapter(assigneesAdapter2);
				searchDialog.show();
			}

		}

	}

	/**
	 * Sends ApplyAction with the chosen action string, idEC, assigneeID, selectedAssignees,
	 * selectedProcedures and comments, all read from the fragment's fields when doInBackground
	 * runs; on success it shows the server's reply and finishes the activity.
	 */
	private class GetApplyActionsWS extends AsyncTask<String, String, String> {
		String namespace = "https://service.example/";
		String url = "https://service.example/1.0/EC.asmx?WSDL";

		private Exception exceptionToBeThrown;
		private String resp;

		@Override
		protected String doInBackground(String... params) {
			try {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				SoapObject Request = new SoapObject(namespace, "ApplyAction");

				SharedPreferences userDetails = getActivity()
						.getSharedPreferences("login", Context.MODE_PRIVATE);
				String sessionKey = userDetails.getString("sessionKey", "NO");

				PropertyInfo SessionKey = new PropertyInfo();
				SessionKey.setName("SessionKey");
				SessionKey.setValue(sessionKey);
				SessionKey.setNamespace(namespace);
				Request.addProperty(SessionKey);

				PropertyInfo action = new PropertyInfo();
				action.setName("Action");
				action.setValue(ecActionVO.getActionStr());
				action.setNamespace(namespace);
				Request.addProperty(action);

				PropertyInfo officeMemoID = new PropertyInfo();
				officeMemoID.setName("OfficeMemoID");
				officeMemoID.setValue(idEC);
				officeMemoID.setNamespace(namespace);
				Request.addProperty(officeMemoID);

				PropertyInfo assigneeID1 = new PropertyInfo();
				assigneeID1.setName("AssigneeID");
				assigneeID1.setValue(assigneeID);
				assigneeID1.setNamespace(namespace);
				Request.addProperty(assigneeID1);

				PropertyInfo assignedUsersID = new PropertyInfo();
				assignedUsersID.setName("AssignedUsersID");
				assignedUsersID.setValue(selectedAssignees);
				assignedUsersID.setNamespace(namespace);
				Request.addProperty(assignedUsersID);

				PropertyInfo requiredProcedure = new PropertyInfo();
				requiredProcedure.setName("RequiredProcedure");
				requiredProcedure.setValue(selectedProcedures);
				requiredProcedure.setNamespace(namespace);
				Request.addProperty(requiredProcedure);

				PropertyInfo text = new PropertyInfo();
				text.setName("Text");
				text.setValue(comments);
				text.setNamespace(namespace);
				Request.addProperty(text);

				envelope.bodyOut = Request;

				HttpTransportSE httpTransport = new HttpTransportSE(url);
				httpTransport.debug = true;

				try {
				
					httpTransport.call(namespace + "ApplyAction", envelope);

					if (envelope.bodyIn instanceof SoapFault) {
						exceptionToBeThrown = (SoapFault) envelope.bodyIn;

					} else {
						SoapObject Data = (SoapObject) envelope.bodyIn;

						SoapPrimitive resultsRequestSOAP;
						// The reply's first property is a primitive whose text becomes the message
						// shown to the user.
						resultsRequestSOAP = (SoapPrimitive) Data.getProperty(0);

						Log.d("WS", String.valueOf(Data));

					    resp = resultsRequestSOAP.toString(); 
					}

				} catch (IOException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					exceptionToBeThrown = e;
					e.printStackTrace();
				}

			} catch (Exception e) {
				exceptionToBeThrown = e;
				e.printStackTrace();
				resp = e.getMessage();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (exceptionToBeThrown != null) {
				Toast.makeText(getActivity().getApplicationContext(),
						"Please make sure you have internet connection !",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getActivity().getApplicationContext(),resp, Toast.LENGTH_LONG).show();
				// Closing the activity returns the user to the screen that opened this document.
				getActivity().finish();
				
			}

		}

	}

	/**
	 * Rows of search results; each checkbox shows name, id and job title, and ticking stores the
	 * contact in map3 and its flag in checkBoxState.
	 */
	private class ECListSearchAssigneesAdapter extends
			ArrayAdapter<ContactEC> {
		public ECListSearchAssigneesAdapter(ArrayList<ContactEC> assigneesSearch) {
			super(getActivity(), android.R.layout.simple_list_item_1,
					assigneesSearch);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// If we weren't given a view, inflate one
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.simple_list_item_action, null);

			}

			final ContactEC assigneesSearch = getItem(position);

			String badge = assigneesSearch.getBadge();
			
			CheckBox cBox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
		
			cBox.setText(assigneesSearch.getDisplayName() + " [ "
							+ assigneesSearch.getAssignUserID() + " ]" + "\n"
							+ assigneesSearch.getJobTitle());

			// The badge is kept as the row's tag alongside the visible text.
			cBox.setTag(badge);
		
			Log.d("before check postion",
					"postion" + position);
			// Rows are recycled, so the tick is restored from checkBoxState on each bind; without
			// this a reused row would show another contact's tick.
			cBox.setChecked(checkBoxState[position]);
			Log.d("adapter2",
			"items list");
			// A new listener is set on each bind so it captures this row's position and contact
			// rather than those of the row it was reused from.
			cBox.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;

					if (cb.isChecked()) {
						checkBoxState[position] = true;
						map3.put(
								assigneesSearch,
								cb.isChecked());
						Log.d("after check postion",
								"postion" + position);

					} else {
						map3.remove(assigneesSearch);
						checkBoxState[position] = false;
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * Rows of the chosen action's assignees; ticking records the badge in map2 and the flag in
	 * checkBoxState2 by position.
	 */
	private class ECListAssigneesAdapter extends ArrayAdapter<ContactEC> {
		public ECListAssigneesAdapter(ArrayList<ContactEC> assignees) {
			super(getActivity(), android.R.layout.simple_list_item_1, assignees);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// If we weren't given a view, inflate one
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.simple_list_item_action, null);
			}

			ContactEC assignees = getItem(position);

			String badge = assignees.getBadge();

			CheckBox cBox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			cBox.setText(assignees.getDisplayName());

			cBox.setTag(badge);

			// checkBoxState2 must have a slot for every position this adapter draws, including
			// rows appended by the search dialog.
			cBox.setChecked(checkBoxState2[position]);
			Log.d("adapter1", "item selected"
					);
			cBox.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;

					if (cb.isChecked()) {
						checkBoxState2[position] = true;
						map2.put(cb.getTag().toString(),cb.isChecked());
						Log.d("badge",
								"badge" + cb.getTag().toString());

					} else {
						// Unticking removes the badge, so map2 only ever holds true values and
						// Next's trim always drops a semicolon.
						map2.remove(cb.getTag().toString());
						checkBoxState2[position] = false;
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * Rows of required procedures; tick state is kept in map keyed by the procedure text, so it
	 * survives row recycling.
	 */
	private class ECListProcedureAdapter extends ArrayAdapter<String> {
		public ECListProcedureAdapter(ArrayList<String> procedures) {
			super(getActivity(), android.R.layout.simple_list_item_1, procedures);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// If we weren't given a view, inflate one
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.simple_list_item_action, null);
			}

			final String procedures = getItem(position);
			CheckBox cBox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			cBox.setText(procedures);
			// A procedure missing from map is shown unticked, because Boolean.TRUE.equals(null) is
			// false.
			cBox.setChecked(Boolean.TRUE.equals(map.get(procedures)));

			cBox.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					// Both ticks and unticks are stored, which is why submit checks each value
					// before joining.
					map.put(cb.getText().toString(), cb.isChecked());
				}
			});

			return convertView;
		}
	}

	/**
	 * Fetches a bitmap from a URL on a background thread and sets it on the given ImageView when
	 * done.
	 */
	private class DownloadImage extends
			AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		String urldisplay;

		public DownloadImage(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			urldisplay = urls[0];
			Bitmap icon = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				icon = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return icon;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

}
