/*
 * Shows the current notification's attachments and turns a tap into a SOAP download followed by an
 * ACTION_VIEW intent. The list is a fresh copy of NotificationDetailActivity.aryAttachmentList. It
 * is rebuilt in onCreateView and again whenever the pager makes this page current, so files added
 * to the static list later appear on the next show. Clicks index into that copy, and the chosen
 * bean's fileId, fileName and fileContentType drive the request, the cache file name and the
 * viewer's MIME type.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.AttachmentItemBean;
import elnovex.edu.sa.igmob.erp.notification.adapter.AttachmentCustAdapter;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The Attachments tab of NotificationDetailActivity: the files in its static aryAttachmentList.
 * Tapping one downloads it, writes it to the cache folder and opens it with a viewer app.
 */
public class NotificationAttachment extends Fragment {
	private ListView lstAttachment;
	/**
	 * The list the adapter shows; click positions index into it, so it is replaced only together
	 * with the adapter.
	 */
	private ArrayList<AttachmentItemBean> aryAttachment = new ArrayList<>();
	private SoapSerializationEnvelope envelope_download_attachment;

	public NotificationAttachment() {
		/* Required empty public constructor */
	}

	public static NotificationAttachment newInstance(String title) {
		NotificationAttachment fragment = new NotificationAttachment();
		Bundle args = new Bundle(1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		lstAttachment = new ListView(getActivity());
		lstAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				callWebServiceForDownloadAttachment(aryAttachment.get(position));
			}
		});
		showAttachments();
		return lstAttachment;
	}

	/**
	 * The pager calls this with true when this page becomes the current one.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		// lstAttachment is null until onCreateView runs, so an earlier call is ignored and
		// onCreateView fills the list itself.
		if (menuVisible && lstAttachment != null) {
			showAttachments();
		}
	}

	// A copy is given to the adapter, so later appends to the static list cannot change it unseen.
	private void showAttachments() {
		aryAttachment = new ArrayList<>(NotificationDetailActivity.aryAttachmentList);
		lstAttachment.setAdapter(new AttachmentCustAdapter(getActivity(), R.layout.row_notification_attachment, aryAttachment));
	}

	/**
	 * The reply carries the file as Base64 in "file_data"; without it, its "error_msg" is shown.
	 */
	public void callWebServiceForDownloadAttachment(final AttachmentItemBean attachmentItemBean) {
		// Needs the fragment attached, since the preferences, language and progress dialog all
		// come from getActivity().
		SharedPreferences setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
		String URL = "https://erpmobileapp.example" + Constants.DOWNLOAD_ATTACHMENT_URI;
		HashMap<String, String> inputParamMap = new HashMap<>();
		inputParamMap.put("username", setPref.getString("USERNAME", ""));
		inputParamMap.put("language", Utility.getLanguage(getActivity()));
		inputParamMap.put("os", "ANDROID");
		inputParamMap.put("device", Utility.getDeviceName());
		// fileId is the only attachment-specific input; the other fields identify the user and
		// device.
		inputParamMap.put("file_id", attachmentItemBean.getFileId());
		inputParamMap.put("user_name", setPref.getString("USERNAME", ""));
		inputParamMap.put("in_extra1", "");
		inputParamMap.put("in_extra2", "");
		inputParamMap.put("in_extra3", "");

		envelope_download_attachment = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		CallWebService callWebService = new CallWebService("DOWNLOAD_ATTACHMENT", getActivity(), progressDialog, getString(R.string.please_wait), true
				, "http://xmlns.oracle.com/bpel/mobile/GetAttachment", "GetAttachmentREQ", URL, envelope_download_attachment, inputParamMap, new CallWebService.OnAsyncRequestComplete() {
			@Override
			public void asyncResponse(SoapObject output) {
				// A null reply does nothing, so the tap produces no file and no message.
				if (output != null) {
					String fileData = Utility.parseAtribute(output, "file_data");
					if (TextUtils.isEmpty(fileData)) {
						Toast.makeText(getActivity(), Utility.parseAtribute(output, "error_msg"), Toast.LENGTH_SHORT).show();
						return;
					}
					try {
						// Named after the attachment inside the cache folder, so a later download
						// with the same name overwrites the earlier file.
						File file = new File(getActivity().getCacheDir(), attachmentItemBean.getFileName());
						FileOutputStream outputStream = new FileOutputStream(file);
						// The whole file is decoded in memory in one step before it is written.
						outputStream.write(Base64.decode(fileData, Base64.DEFAULT));
						outputStream.close();
						// NotificationDetailActivity's empty VM policy lets a file:// URI leave the app.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), TextUtils.isEmpty(attachmentItemBean.getFileContentType()) ? "*/*" : attachmentItemBean.getFileContentType());
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// Thrown when no installed app handles this URI and type; the decoded file
						// stays in the cache.
						Toast.makeText(getActivity(), "No application found to open this file", Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						// Write failures are only logged: no toast appears and no viewer starts.
						e.printStackTrace();
					}
				}
			}
		});
		callWebService.execute();
	}
}
