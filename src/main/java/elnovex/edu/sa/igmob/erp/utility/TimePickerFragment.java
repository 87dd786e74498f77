/*
 * Shows a 24-hour TimePickerDialog preset from the "hour" and "minute" Bundle arguments, and
 * passes the picked time to the listener given to setCallBack, which must be set before the dialog
 * is created.
 */
package elnovex.edu.sa.igmob.erp.utility;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class TimePickerFragment extends DialogFragment {

	private TimePickerDialog.OnTimeSetListener ontimeSet;
	private int hour;
	private int minute;

	// Sets the listener that receives the picked time.
	public void setCallBack(TimePickerDialog.OnTimeSetListener ontime) {
		ontimeSet = ontime;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);

		// Bundle.getInt returns 0 for a missing key, so an empty Bundle opens at 00:00; a null
		// args throws NullPointerException here.
		hour = args.getInt("hour");
		minute = args.getInt("minute");
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		return new TimePickerDialog(getActivity(), ontimeSet, hour, minute, true);
	}
}
