/*
 * Shows a text message with two choices, load or init, and reports which one was tapped. onCreate
 * fills the message and wires both buttons to one click listener. A tap records the choice in
 * is_load, calls the listener stored by setOnDismissListener, then closes the dialog. The caller
 * tells the two choices apart by reading is_load() inside that callback.
 */
package com.tallator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogeCareerLoad extends Dialog implements DialogInterface.OnDismissListener {

	private Context context=null;

	private TextView tv1=null;

	private LinearLayout llDlgLoad=null;
	private LinearLayout llDlgInit=null;

	private DialogInterface.OnDismissListener _listener;
	private String text = null;

	/**
	 * Starts true, so is_load() reports load if it is read before any tap. Each tap overwrites it.
	 */
	private Boolean is_load = true;

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	public DialogeCareerLoad(Context context, String text) {
		super(context);

		this.context = context;
		this.text = text;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.dialog_career_load);

		llDlgLoad = findViewById(R.id.llDlgLoad);
		llDlgInit = findViewById(R.id.llDlgInit);

		tv1 = findViewById(R.id.tv1);

		// The text comes from the constructor and is shown unchanged.
		tv1.setText(this.text);

		llDlgLoad.setOnClickListener(onClickListener);
		llDlgInit.setOnClickListener(onClickListener);
	}

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			int id = view.getId();

			// is_load is set before the listener runs, so a listener that calls is_load() sees the
			// choice just made. Both branches then close the dialog.
			if(id == R.id.llDlgLoad) {
				is_load = true;
				_listener.onDismiss(DialogeCareerLoad.this);
				dismiss();

			} else if(id == R.id.llDlgInit) {
				is_load = false;
				_listener.onDismiss(DialogeCareerLoad.this);
				dismiss();
			}
		}
	};

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		// Keeps the listener here instead of passing it to Dialog, so dismiss() alone does not
		// call it. The click handler calls it directly before closing.
		_listener = listener;
	}

	/* -------------------------------------------------------------------------------------------------------------- */
	/* ------------------------------------------------- DILOGUE END -------------------------------------------------*/
	/* -------------------------------------------------------------------------------------------------------------- */

	public Boolean is_load() {
		return is_load;
	}

	/**
	 * Required by the interface, and does nothing.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
