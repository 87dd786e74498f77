/*
 * Follows an annual leave request into step 2 and checks the attachment dialog from start to
 * finish. The runtime permission request comes first, then the refusal to submit without a file. A
 * file is picked through a content chooser and uploaded to the server, then appears in step 2's
 * list and again on the review screen. Finally it is deleted from the list. It relies on
 * LeaveRequestTest's helpers to open the dashboard, fill step 1 and catch dialogs.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.leaverequest.LeaveRequestMainActivity;
import elnovex.edu.sa.igmob.erp.leaverequest.LeaveRequestReviewActivity;

/** Documents attached to a leave request in its step 2, uploaded to and deleted from the server. */
@RunWith(RobolectricTestRunner.class)
public class LeaveAttachmentTest {

    @Test
    public void pickedFileIsUploadedListedReviewedAndDeletedButSubmitWantsAFile() throws Exception {
        DashboardActivity dash = LeaveRequestTest.dashboard();
        // The click handler is called directly; a null view is passed because it is not needed to
        // open the request screen.
        dash.AnnualLeaveRequest(null);
        LeaveRequestMainActivity req = (LeaveRequestMainActivity) follow(dash);
        View step2 = LeaveRequestTest.stepOne(req, LocalDate.of(2029, 6, 3), LocalDate.of(2029, 6, 4));

        // the user grants what the code asks for, then the dialog opens
        step2.findViewById(R.id.lblAttachment).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(req).getLastRequestedPermission();
        // Consumes the permission screen's start so that the next getNextStartedActivity call
        // returns the gallery intent.
        shadowOf(req).getNextStartedActivity(); // the system's permission screen
        // Both permissions must be asked for together, in this order.
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        shadowOf(req.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not answer the permission request itself, so the grant is recorded on
        // the application and then delivered through the result callback.
        req.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSubmitAttachment).performClick();
        // Submitting with a title and description but no file is refused with this exact toast.
        assertEquals("Plesae Select File", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.edit_title)).setText("Ticket");
        ((EditText) dialog.findViewById(R.id.edit_description)).setText("Flight booking");
        // The select button opens a chooser dialog; its item at position 1 starts an
        // ACTION_GET_CONTENT pick.
        AlertDialog from = LeaveRequestTest.dialogOf(dialog.findViewById(R.id.btnSelectAttachment), AlertDialog.class);
        from.getListView().performItemClick(null, 1, 1);
        // Runs the work posted by the item click so the started intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(req).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File file = File.createTempFile("booking", ".pdf");
        file.deleteOnExit();
        // A small file starting with a PDF header, deleted when the JVM exits.
        Files.write(file.toPath(), "%PDF-1.4 booking".getBytes());
        shadowOf(req).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getName(), ((TextView) dialog.findViewById(R.id.txtSelecctedFile)).getText().toString());

        dialog.findViewById(R.id.btnSubmitAttachment).performClick();
        ListView listed = step2.findViewById(R.id.lstAttachment);
        waitFor("the upload", () -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
        // Builds the first row with no view to reuse, so its text comes fresh from the adapter's
        // data.
        View row = listed.getAdapter().getView(0, null, listed);
        assertEquals(file.getName(), ((TextView) row.findViewById(R.id.txtAttachmentName)).getText().toString());

        // the request validated with it lists it for review; back on step 2, deleting takes the server's id
        step2.findViewById(R.id.btnNext).performClick();
        LeaveRequestReviewActivity review = (LeaveRequestReviewActivity) follow(req);
        assertEquals(List.of(file.getName()), LeaveRequestTest.texts(review.findViewById(R.id.linearLayoutAttachments)));
        // Cancel returns to step 2, where the earlier row still refers to the uploaded file.
        review.findViewById(R.id.btnCancel).performClick();
        // This row control deletes the attachment using the id the server gave it; the list
        // emptying shows the delete finished.
        row.findViewById(R.id.txtDownlaod).performClick();
        waitFor("the delete", () -> listed.getAdapter().getCount() == 0);
    }
}
