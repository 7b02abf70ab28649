/*
 * Static helpers that show an indeterminate progress dialog or a two-button alert from any
 * Context. The progress dialog is kept in a static field so that hideProgress can dismiss it
 * later.
 */
package framework.common.widgets.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class UeDialog {

	private static ProgressDialog progress;
	private static AlertDialog.Builder alertDialogBuilder;

	/**
	 * Each call replaces the stored reference, so a later hideProgress dismisses only the newest
	 * progress dialog.
	 */
	public static void showprogressDialog(Context context, String title, String message, boolean cancellable) {

		progress = new ProgressDialog(context);
		progress.setTitle(title);
		progress.setMessage(message);
		progress.setCancelable(cancellable);
		progress.show();

	}

	/**
	 * Does nothing if no progress dialog has been shown or it is already dismissed.
	 */
	public static void hideProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	public static void showAlert(Context context, String title, String message, String positiveButton, String negativeButton,
			DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClick) {
		// A new builder is made on every call; the static field only keeps the most recent one.
		alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton(positiveButton, positiveClick);
		alertDialogBuilder.setNegativeButton(negativeButton, negativeClick);
		alertDialogBuilder.show();

	}

}
