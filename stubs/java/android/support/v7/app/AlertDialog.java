// Stand-in for the Android Support Library's v7 AlertDialog: only the Builder members this app calls.
// The dialog is a framework android.app.AlertDialog, set up with what the Builder was given.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * Here a subclass of the framework AlertDialog; the library's AlertDialog extends AppCompatDialog,
 * so it is not an android.app.AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle, mMessage;
        private Drawable mIcon;
        private boolean mCancelable = true;
        private CharSequence mPositiveText, mNegativeText, mNeutralText;
        private DialogInterface.OnClickListener mPositiveListener, mNegativeListener, mNeutralListener;
        private DialogInterface.OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            mIcon = icon;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mNeutralText = text;
            mNeutralListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public AlertDialog show() {
            // Built with the context's default dialog theme; the library's Builder resolves the
            // alertDialogTheme of an AppCompat theme.
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.setTitle(mTitle);
            dialog.setMessage(mMessage);
            dialog.setIcon(mIcon);
            dialog.setCancelable(mCancelable);
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // A button with no text is not shown.
            dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            dialog.setButton(BUTTON_NEUTRAL, mNeutralText, mNeutralListener);
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.show();
            return dialog;
        }
    }
}
