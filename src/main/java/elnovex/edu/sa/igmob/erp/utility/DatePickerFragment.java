package elnovex.edu.sa.igmob.erp.utility;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class DatePickerFragment extends DialogFragment {

	private DatePickerDialog.OnDateSetListener ondateSet;
	private int year;
	private int month;
	private int day;

	// Sets the listener that receives the picked date; callers may set it after show().
	public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);

		// "month" is 0-based, as DatePickerDialog expects.
		year = args.getInt("year");
		month = args.getInt("month");
		day = args.getInt("day");
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		// The listener is looked up when a date is set, so one given after show() is still used.
		return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				if (ondateSet != null) {
					ondateSet.onDateSet(view, year, month, day);
				}
			}
		}, year, month, day);
	}
}
