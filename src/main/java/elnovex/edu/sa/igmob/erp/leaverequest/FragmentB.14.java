package elnovex.edu.sa.igmob.erp.leaverequest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.AttachmentListBean;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.FileUtil;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapObject;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

public class FragmentB extends Fragment{


    private EditText edit_title, edit_description;
    private ListView lstAttachment;
    private TextView txtAttachmentCategory;
    private CustomListViewAdapter customListViewAdapter;
    private String filePath = "";
    private String selectedFile = "";
    private String destinationUri = "";
    private File destination = null;
    private TextView selectedView;
    private ArrayList<LovBean> aryAttachmentCategory = null;
    private String selectedAttachmentCategoryId = "";
    private AlertDialog alertAttachment = null;
    private TextView txtSelecctedFile;
    private AttachmentListBean attachmentListBean;
    private SoapSerializationEnvelope envelope_attachment_category_lov = null;
    private SharedPreferences setPref;

    public static ArrayList<AttachmentListBean> aryAttachment = new ArrayList<>();
    public void displayAttachmentDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the attachment dialog layout

        final View dialogLayout;

        if (Utility.getLanguage(getActivity()).equals("US")) {
            dialogLayout = inflater.inflate(
                    R.layout.custom_dialog_attachment, null);
        } else {
            dialogLayout = inflater.inflate(
                    R.layout.custom_dialog_attachment, null);
        }

        txtSelecctedFile = dialogLayout
                .findViewById(R.id.txtSelecctedFile);
        txtAttachmentCategory = dialogLayout
                .findViewById(R.id.txtCategory);

        edit_title = dialogLayout
                .findViewById(R.id.edit_title);
        edit_description = dialogLayout
                .findViewById(R.id.edit_description);
        Button btnSelect = (Button) dialogLayout
                .findViewById(R.id.btnSelectAttachment);
        Button btnCancle = (Button) dialogLayout
                .findViewById(R.id.btnCancle);
        Button btnSubmit = (Button) dialogLayout
                .findViewById(R.id.btnSubmitAttachment);

        edit_title.setText("");
        edit_description.setText("");
        txtSelecctedFile.setText("");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is gated only on a file having been picked; title, description and
                // category may be empty. filePath and selectedFile are set together in
                // onActivityResult, so a non-empty selectedFile implies filePath holds a parseable
                // URI string.
                if (!TextUtils.isEmpty(selectedFile)) {

                    Uri file_uri = Uri.parse(filePath);
                    // The upload reuses the envelope made when the category list was first loaded;
                    // if the category list was never opened this envelope is still null.
                    callWebServiceForUploadAttachment(envelope_attachment_category_lov,
                            file_uri,
                            "PQH_SS_ATTACHMENT",
                            "Supporting Document",
                            "I",
                            edit_title.getText().toString(),
                            FileUtil.getFileName(getActivity(), file_uri),
                            edit_description.getText().toString(),
                            "",
                            0);
                } else {
                    Toast.makeText(getActivity(), "Plesae Select File", Toast.LENGTH_SHORT).show();
                }


            }
        });

        btnSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the previous choice first means cancelling the picker leaves no file
                // selected, so Submit shows the prompt instead of re-sending an old file.
                selectedFile = "";
                filePath = "";
                chooseAttachmentDailog();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertAttachment.dismiss();
            }
        });

        txtAttachmentCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the category field clears any earlier choice before a new one is made,
                // so a stale id is never kept next to a new label.
                selectedAttachmentCategoryId = "";
                txtAttachmentCategory.setText("");
                selectedView = txtAttachmentCategory;
                // The category list is fetched from the service only while the cached list is
                // empty; later taps show the cached list directly.
                if (aryAttachmentCategory.size() == 0) {

                    envelope_attachment_category_lov = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                    callWebServiceLov("LOCATION_OF_TRAINING_TRAINING_LEAVE", envelope_attachment_category_lov);

                } else {
                    displayDialog();
                }
            }
        });

        alert.setView(dialogLayout);
        alertAttachment = alert.show();

    }


    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            displayAttachmentDialog();
        }
    }

    private void requestPermission() {

        // From API 23 storage and camera are requested at runtime; the dialog opens from
        // onRequestPermissionsResult. On older versions install-time permissions apply, so the
        // check runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            checkPermission();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // Only the first result, storage, decides whether the dialog opens; a denied
                // camera permission does not block it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                } else {
                    // When the system would still show a rationale the user simply declined, so a
                    // toast is enough. Otherwise the user chose not to be asked again and only the
                    // app settings screen can grant it.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(getActivity(), "Permission Denied, You can not attach attachment.", Toast.LENGTH_SHORT).show();
                    } else {
                        showStoragePermissionRationale();
                    }
                }
                break;
        }
    }

    public void showStoragePermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Permissions Required").setMessage("You have forcefully denied permission.  Without permission, you will not allow to attach attachment. Please open settings, go to permissions and allow them.").setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                // NEW_TASK lets the settings screen start as its own task, separate from this
                // app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false).create().show();
    }


    public void chooseAttachmentDailog() {

        AlertDialog.Builder dioBuild = new AlertDialog.Builder(getActivity());
        dioBuild.setTitle("Choose Attachment From");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("Take A Photo");
        arrayAdapter.add("From Gallery");

        dioBuild.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dioBuild.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                dialog.dismiss();
                // The chosen label is passed on and matched as text, so these strings must stay
                // identical to the ones in openFileChooser.
                openFileChooser(strName);
            }
        });
        dioBuild.show();
    }

    // Request code 1 picks a file, request code 2 captures a photo.
    private void openFileChooser(String Name) {
        if (Name.equals("From Gallery")) {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            startActivityForResult(intent, 1);
        } else if (Name.equals("Take A Photo")) {
            // The photo is named by the capture time to the second, e.g. 2024-03-05-02-15-09.jpg.
            // hh is a 12-hour field with no AM/PM, so two photos twelve hours apart on the same
            // day get the same name and the later one overwrites the earlier.
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd-hh-mm-ss");
            Date now = new Date();
            destinationUri = dateFormatter.format(now) + ".jpg";

            destination = new File(Environment.getExternalStorageDirectory(),
                    destinationUri);

            Intent intentPicture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            intentPicture.putExtra("return-data", true);
            // The camera writes the full image to this file; onActivityResult reads it from the
            // destination field rather than from the returned intent.
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(destination));

            startActivityForResult(intentPicture, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave filePath and selectedFile as cleared by the select
        // button, so nothing is attached.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // For a picked file the content URI string is kept as filePath and its display
                // name as selectedFile.
                filePath = data.getDataString();
                Uri file_uri = Uri.parse(filePath);
                selectedFile = FileUtil.getFileName(getActivity(), file_uri);
                txtSelecctedFile.setText(FileUtil.getFileName(getActivity(), file_uri));
            } else if (requestCode == 2) {
                // For a photo, filePath is the file URI of the capture target and the label shows
                // only the generated file name, not the full path.
                filePath = Uri.fromFile(destination).toString();
                selectedFile = destination.getPath();
                txtSelecctedFile.setText(destinationUri);


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Operation flag "I" uploads a new attachment; any other flag deletes the given document.
    public void callWebServiceForUploadAttachment(SoapSerializationEnvelope envelope,
                                                  Uri file_path,
                                                  String entity_name,
                                                  String category_name,
                                                  String operation_flag,
                                                  String title,
                                                  String file_name,
                                                  String description,
                                                  String document_id,
                                                  int position) {

        String webSite = "https://erp.example";
        String SOAP_ACTION = "http://xmlns.oracle.com/bpel/mobile/AttachDocuments";
        String METHOD_NAME = "AttachDocumentsREQ";
        String res = "UPLOAD_ATTACHMENT";
        final String URL = webSite + Constants.UPLOAD_ATTACHMENT_URI;

        HashMap<String, String> hashAttribute = new HashMap<>();
        // The upload branch sends the file as Base64 together with entity, category, title and
        // description, and document_id empty. The delete branch below blanks all of these and
        // sends only document_id with flag "D".
        if (operation_flag.equals("I")) {
            hashAttribute.put("username", setPref.getString("USERNAME", ""));
            hashAttribute.put("language", Utility.getLanguage(getActivity()));
            hashAttribute.put("os", "ANDROID");
            hashAttribute.put("device", Utility.getDeviceName());
            hashAttribute.put("entity_name", entity_name);
            hashAttribute.put("category_name", category_name);
            hashAttribute.put("operation_flag", operation_flag);
            hashAttribute.put("file_data", FileUtil.convertFileToBase64String(getActivity(), file_path));
            hashAttribute.put("document_id", "");
            hashAttribute.put("file_name", file_name);
            hashAttribute.put("title", title);
            hashAttribute.put("p_description", description);
            hashAttribute.put("in_extra1", "");
            hashAttribute.put("in_extra2", "");
            hashAttribute.put("in_extra3", "");
            hashAttribute.put("user_name", setPref.getString("USERNAME", ""));
        } else {
            hashAttribute.put("username", setPref.getString("USERNAME", ""));
            hashAttribute.put("language", Utility.getLanguage(getActivity()));
            hashAttribute.put("os", "ANDROID");
            hashAttribute.put("device", Utility.getDeviceName());
            hashAttribute.put("entity_name", "");
            hashAttribute.put("category_name", "");
            // The flag is sent as "D" whatever non-"I" value the caller passed.
            hashAttribute.put("operation_flag", "D");
            hashAttribute.put("file_data", "");
            hashAttribute.put("document_id", document_id);
            hashAttribute.put("file_name", "");
            hashAttribute.put("title", "");
            hashAttribute.put("p_description", "");
            hashAttribute.put("in_extra1", "");
            hashAttribute.put("in_extra2", "");
            hashAttribute.put("in_extra3", "");
            hashAttribute.put("user_name", setPref.getString("USERNAME", ""));
        }


        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        CallWebService callWebService = new CallWebService(res,
                getActivity(), progressDialog, getString(R.string.please_wait),
                false, SOAP_ACTION, METHOD_NAME, URL, envelope,
                hashAttribute, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject result) {
                if (result != null) {
                    String res = Utility.parseAtribute(result, "p_result");
                    // A p_result of "0" means success; any other value shows error_msg from the
                    // response and leaves the list and the dialog unchanged. A null result does
                    // nothing at all.
                    if (res.equals("0")) {
                        // The response handler re-reads operation_flag, so only the literal "I"
                        // counts as an upload here; any other value is treated as a delete on
                        // success, matching the request built above.
                        if (operation_flag.equals("I")) {

                            attachmentListBean = new AttachmentListBean();
                            attachmentListBean.setFileId(Utility.parseAtribute(result, "document_id"));
                            attachmentListBean.setFileName(file_name);
                            // aryAttachment is static, so the list outlives this fragment instance
                            // and is shared by every FragmentB; entries added here stay visible
                            // when the fragment is recreated.
                            aryAttachment.add(attachmentListBean);
                            // A new adapter is built over the same static list on every upload, so
                            // customListViewAdapter always points at the latest one; the delete
                            // branch relies on it being set by an earlier upload.
                            customListViewAdapter = new CustomListViewAdapter(getActivity(), R.layout.custom_textview_attachment_list, aryAttachment);
                            customListViewAdapter.notifyDataSetChanged();

                            lstAttachment.setAdapter(customListViewAdapter);

                            // The attachment dialog is closed only after a successful upload, so
                            // on failure the user keeps the entered title, description and file
                            // and can retry.
                            alertAttachment.dismiss();

                        } else {
                            // Deletion removes by list index, so the position passed in must still
                            // point at the row for document_id when the response arrives; another
                            // insert or removal in between would shift it and drop the wrong row.
                            aryAttachment.remove(position);
                            customListViewAdapter.notifyDataSetChanged();

                        }
                    } else {
                        Toast.makeText(getActivity(), Utility.parseAtribute(result, "error_msg"), Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
        callWebService.execute();

    }
}
