/*
 * A confirmation dialog built from an inflated layout. Each constructor stores the texts and
 * options it receives, then calls initview. initview finds the views, hides the title bar when
 * there is no title, and switches between a fixed message and an editable field. It also applies
 * text alignment and button labels, routes both buttons through one click handler, and sizes the
 * window to 80% of the screen width. Button taps are forwarded to the ClickListenerInterface given
 * to setClicklistener, which should be set before the dialog is shown because the handler calls it
 * directly.
 */
package framework.common.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hk.m4s.cheyitong.R;

public class ConfirmDialog extends Dialog {
	private Context context;
	private TextView confirm_dialog_title_text;
	private EditText confirm_dialog_edit;
	private TextView confirm_dialog_text;
	private TextView confirm_dialog_sure_text;
	private TextView confirm_dialog_cancle_text;
	private LinearLayout confirm_dialog_title;
	private LinearLayout confirm_dialog_sure;
	private LinearLayout confirm_dialog_cancle;
	private String title, text, confirmButtonText, cacelButtonText;
	private ClickListenerInterface clickListenerInterface;
	/**
	 * When true, initview shows the EditText and hides the message text; only the constructor
	 * ending in a boolean sets it.
	 */
	private boolean editFlag = false;

	/**
	 * Values accepted for gravity; any other value, including the default 0, keeps the alignment
	 * defined in the layout.
	 */
	public static final int TEXTLEFT = 1, TEXTRIGHT = 2;

	/**
	 * doConfirm receives whatever the edit field holds at tap time, even when the field is hidden
	 * because editFlag is false.
	 */
	public interface ClickListenerInterface {
		public void doConfirm(String edit);

		public void doCancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Set only by the constructor taking an int; compared against TEXTLEFT and TEXTRIGHT in
	 * initview.
	 */
	private int gravity;

	/**
	 * A single handler type serves both buttons and tells them apart by view id; other ids are
	 * ignored.
	 */
	private class clickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm_dialog_sure:
				clickListenerInterface.doConfirm(confirm_dialog_edit.getText().toString());
				break;
			case R.id.confirm_dialog_cancle:
				clickListenerInterface.doCancel();
				break;
			default:
				break;
			}
		}
	}

	public ConfirmDialog(Context context, String text) {
		super(context, R.style.report_dialog);
		this.context = context;
		this.text = text;
		// All fields must be assigned before this call, since initview reads them to build the
		// view.
		initview();
	}

	public ConfirmDialog(Context context, String title, String text) {
		super(context, R.style.report_dialog);
		this.context = context;
		this.title = title;
		this.text = text;
		initview();
	}

	public ConfirmDialog(Context context, String title, String text, int gravity) {
		super(context, R.style.report_dialog);
		this.context = context;
		this.title = title;
		this.text = text;
		this.gravity = gravity;
		initview();
	}

	public ConfirmDialog(Context context, String text, String confirmButtonText, String cacelButtonText) {
		super(context, R.style.report_dialog);
		this.context = context;
		this.text = text;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		initview();
	}

	public ConfirmDialog(Context context, String title, String text, String confirmButtonText, String cacelButtonText) {
		super(context, R.style.report_dialog);
		this.context = context;
		this.title = title;
		this.text = text;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		initview();
	}

	public ConfirmDialog(Context context, String title, String confirmButtonText, String cacelButtonText, boolean editFlag) {
		super(context, R.style.report_dialog);
		this.context = context;
		this.title = title;
		this.editFlag = editFlag;
		this.confirmButtonText = confirmButtonText;
		this.cacelButtonText = cacelButtonText;
		// In edit mode no message is stored, so text stays null; the message view it is written to
		// is hidden.
		initview();
	}

	public void initview() {

		setCanceledOnTouchOutside(false);
		View view = LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null);
		setContentView(view);
		setTitle(null);
		confirm_dialog_title = (LinearLayout) view.findViewById(R.id.confirm_dialog_title);
		confirm_dialog_title_text = (TextView) view.findViewById(R.id.confirm_dialog_title_text);
		confirm_dialog_sure = (LinearLayout) view.findViewById(R.id.confirm_dialog_sure);
		confirm_dialog_cancle = (LinearLayout) view.findViewById(R.id.confirm_dialog_cancle);
		confirm_dialog_sure_text = (TextView) view.findViewById(R.id.confirm_dialog_sure_text);
		confirm_dialog_cancle_text = (TextView) view.findViewById(R.id.confirm_dialog_cancle_text);
		confirm_dialog_text = (TextView) view.findViewById(R.id.confirm_dialog_text);
		confirm_dialog_edit = (EditText) view.findViewById(R.id.confirm_dialog_edit);

		// A null or empty title hides the whole title container, not just its text.
		if (title != null && !"".equals(title)) {
			confirm_dialog_title_text.setText(title);
		} else {
			confirm_dialog_title.setVisibility(View.GONE);
		}
		if (editFlag) {
			confirm_dialog_edit.setVisibility(View.VISIBLE);
			confirm_dialog_text.setVisibility(View.GONE);
		} else {
			confirm_dialog_edit.setVisibility(View.GONE);
			confirm_dialog_text.setVisibility(View.VISIBLE);
		}
		if (gravity == TEXTLEFT) {
			confirm_dialog_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		if (gravity == TEXTRIGHT) {
			confirm_dialog_text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
		confirm_dialog_text.setText(text);
		// If either label is non-empty, both are written, so confirm "OK" with a null cancel label
		// replaces the layout's default cancel text with empty text.
		if ((confirmButtonText != null && !"".equals(confirmButtonText)) || (cacelButtonText != null && !"".equals(cacelButtonText))) {
			confirm_dialog_sure_text.setText(confirmButtonText);
			confirm_dialog_cancle_text.setText(cacelButtonText);
		}

		confirm_dialog_sure.setOnClickListener(new clickListener());
		confirm_dialog_cancle.setOnClickListener(new clickListener());

		// dialog takes 80% of the screen width
		Window mWindow = this.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, a 1080-pixel-wide screen gives a dialog 864 pixels wide; the cast truncates
		// any fraction.
		lp.width = (int) (metrics.widthPixels * 0.80);
		mWindow.setAttributes(lp);
	}

	/**
	 * Passing true leaves only the confirm button; false shows cancel again.
	 */
	public void onlyconfirm(boolean cancel) {
		if (cancel) {
			confirm_dialog_cancle.setVisibility(View.GONE);
		} else {
			confirm_dialog_cancle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passing true leaves only the cancel button; false shows confirm again.
	 */
	public void onlycancle(boolean sure) {
		if (sure) {
			confirm_dialog_sure.setVisibility(View.GONE);
		} else {
			confirm_dialog_sure.setVisibility(View.VISIBLE);
		}
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
}
