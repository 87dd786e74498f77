/*
 * Base for alert dialogs whose subclasses supply each setting through abstract methods: icon,
 * cancelable flag, title, message, three buttons with their click listeners, a dismiss listener
 * and whether to show at once. The constructor creates an AlertDialog.Builder, applies every
 * supplied value to it and shows it when setAutoShow returns true. Callers can later fetch the
 * same builder through either getter to change it or show it themselves.
 */
package elnovex.edu.sa.igmob.erp.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;

public abstract class BaseAlertDialog {

    /**
     * Public and shared with both getters, so changes made after construction only affect dialogs
     * shown after that change.
     */
    public AlertDialog.Builder alertDialog;

    // Abstract Methods .................

    public abstract Drawable setBaseAlertDialogIcon();

    public abstract boolean setBaseAlertDialogCancelable();

    public abstract String setBaseAlertDialogTitle();

    public abstract String setBaseAlertDialogMessage();

    public abstract DialogInterface.OnDismissListener setOnDismissListener();

    public abstract String setBaseAlertDialogNegativeButtonText();

    public abstract DialogInterface.OnClickListener setBaseAlertDialogNegativeButtonClick();

    public abstract String setBaseAlertDialogPositiveButtonText();

    public abstract DialogInterface.OnClickListener setBaseAlertDialogPositiveButtonClick();

    public abstract String setBaseAlertDialogNeutralButtonText();

    public abstract DialogInterface.OnClickListener setBaseAlertDialogNeutralButtonClick();

    public abstract boolean setAutoShow();


    /**
     * setUI runs inside this constructor, so subclass overrides are called before the subclass's
     * own field initializers and constructor body run. Values they return must not depend on
     * subclass fields.
     */
    public BaseAlertDialog(final Context context) {
        alertDialog = new AlertDialog.Builder(context);

        setUI();
    }

    /**
     * Applies the subclass settings to the builder and shows it if auto show is on
     */
    private synchronized void setUI() {
        // An exception from any override is printed and stops the remaining settings, leaving the
        // builder partly configured.
        try {
            alertDialog.setCancelable(setBaseAlertDialogCancelable());

            alertDialog.setTitle(setBaseAlertDialogTitle());

            alertDialog.setMessage(setBaseAlertDialogMessage());

            alertDialog.setIcon(setBaseAlertDialogIcon());

            alertDialog.setPositiveButton(setBaseAlertDialogPositiveButtonText(), setBaseAlertDialogPositiveButtonClick());

            alertDialog.setNegativeButton(setBaseAlertDialogNegativeButtonText(), setBaseAlertDialogNegativeButtonClick());

            alertDialog.setNeutralButton(setBaseAlertDialogNeutralButtonText(), setBaseAlertDialogNeutralButtonClick());

            alertDialog.setOnDismissListener(setOnDismissListener());

            // Each show creates a new dialog from the builder. Subclasses that return false here
            // can show it later through getBaseDialog.
            if (setAutoShow()) alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Call it from outside
     */
    public AlertDialog.Builder getBaseDialog() {
        return alertDialog;
    }

    /**
     * Call it from outside
     */
    public AlertDialog.Builder getBaseAlertDialog() {
        // Returns the same builder as getBaseDialog.
        return alertDialog;
    }

}
