/*
 * Edits six slots, each a name paired with an eight-digit date, and stores them in the
 * "dataOption" preferences. onCreate loads the stored userN and userY strings into twelve fields.
 * OK checks every slot with errorCheck, and only if none fails does it write both strings back,
 * call the listener stored by setOnDismissListener and close. Close dismisses without saving or
 * notifying, so the listener hears only about saved changes. outText and inText convert between an
 * empty field and the "[]" marker used in storage.
 */
package com.tallator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DialogeUserSetting extends Dialog implements DialogInterface.OnDismissListener {

	private Context context=null;

	private SharedPreferences pref;
	private SharedPreferences.Editor edit;

	private LinearLayout llDlgOk=null;
	private LinearLayout llDlgClose=null;

	private EditText etUserN1=null;
	private EditText etUserN2=null;
	private EditText etUserN3=null;
	private EditText etUserN4=null;
	private EditText etUserN5=null;
	private EditText etUserN6=null;

	private EditText etUserY1=null;
	private EditText etUserY2=null;
	private EditText etUserY3=null;
	private EditText etUserY4=null;
	private EditText etUserY5=null;
	private EditText etUserY6=null;

	private DialogInterface.OnDismissListener _listener;

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	public DialogeUserSetting(Context context) {
		super(context);

		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.dialog_usersetting);

		//데이터 파일 생성
		pref = context.getSharedPreferences("dataOption", Context.MODE_PRIVATE);

		llDlgOk = findViewById(R.id.llDlgOk);
		llDlgClose = findViewById(R.id.llDlgClose);

		etUserN1 = findViewById(R.id.etUserN1);
		etUserN2 = findViewById(R.id.etUserN2);
		etUserN3 = findViewById(R.id.etUserN3);
		etUserN4 = findViewById(R.id.etUserN4);
		etUserN5 = findViewById(R.id.etUserN5);
		etUserN6 = findViewById(R.id.etUserN6);

		etUserY1 = findViewById(R.id.etUserY1);
		etUserY2 = findViewById(R.id.etUserY2);
		etUserY3 = findViewById(R.id.etUserY3);
		etUserY4 = findViewById(R.id.etUserY4);
		etUserY5 = findViewById(R.id.etUserY5);
		etUserY6 = findViewById(R.id.etUserY6);

		llDlgOk.setOnClickListener(onClickListener);
		llDlgClose.setOnClickListener(onClickListener);

		// Each value holds six '*'-separated slots, with "[]" marking an empty one. split takes a
		// regex, so the '*' must be escaped. The default holds ten empty slots, and only the first
		// six are read.
		String[] readDateN = pref.getString("userN", "[]*[]*[]*[]*[]*[]*[]*[]*[]*[]").split("\\*");
		String[] readDateY = pref.getString("userY", "[]*[]*[]*[]*[]*[]*[]*[]*[]*[]").split("\\*");

		// inText turns the "[]" marker back into an empty field.
		inText(etUserN1, readDateN[0]);
		inText(etUserN2, readDateN[1]);
		inText(etUserN3, readDateN[2]);
		inText(etUserN4, readDateN[3]);
		inText(etUserN5, readDateN[4]);
		inText(etUserN6, readDateN[5]);

		inText(etUserY1, readDateY[0]);
		inText(etUserY2, readDateY[1]);
		inText(etUserY3, readDateY[2]);
		inText(etUserY4, readDateY[3]);
		inText(etUserY5, readDateY[4]);
		inText(etUserY6, readDateY[5]);
	}

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			int id = view.getId();

			if(id == R.id.llDlgOk) {
				// All six checks run even after one fails, so each bad slot gets its own toast.
				Boolean hasError = false;

				if(errorCheck(etUserN1, etUserY1)) {
					Toast.makeText(context, "1번째 슬롯 데이터가 이상합니다", Toast.LENGTH_SHORT).show();
					hasError = true;
				}

				if(errorCheck(etUserN2, etUserY2)) {
					Toast.makeText(context, "2번째 슬롯 데이터가 이상합니다", Toast.LENGTH_SHORT).show();
					hasError = true;
				}

				if(errorCheck(etUserN3, etUserY3)) {
					Toast.makeText(context, "3번째 슬롯 데이터가 이상합니다", Toast.LENGTH_SHORT).show();
					hasError = true;
				}

				if(errorCheck(etUserN4, etUserY4)) {
					Toast.makeText(context, "4번째 슬롯 데이터가 이상합니다", Toast.LENGTH_SHORT).show();
					hasError = true;
				}

				if(errorCheck(etUserN5, etUserY5)) {
					Toast.makeText(context, "5번째 슬롯 데이터가 이상합니다", Toast.LENGTH_SHORT).show();
					hasError = true;
				}

				if(errorCheck(etUserN6, etUserY6)) {
					Toast.makeText(context, "6번째 슬롯 데이터가 이상합니다", Toast.LENGTH_SHORT).show();
					hasError = true;
				}

				if(!hasError) {
					// If only slot 1 is filled, with "A", this gives "A*[]*[]*[]*[]*[]". The
					// marker keeps every segment non-empty, because split drops trailing empty
					// strings and a shorter array would break the indexing at load.
					String writeDataN = outText(etUserN1) + "*" + outText(etUserN2) + "*" + outText(etUserN3) + "*" + outText(etUserN4) + "*" + outText(etUserN5) + "*" + outText(etUserN6);
					String writeDataY = outText(etUserY1) + "*" + outText(etUserY2) + "*" + outText(etUserY3) + "*" + outText(etUserY4) + "*" + outText(etUserY5) + "*" + outText(etUserY6);

					edit = pref.edit();

					edit.putString("userN", writeDataN);
					edit.putString("userY", writeDataY);

					// commit() writes synchronously, so the listener called next already sees the
					// new values.
					edit.commit();

					_listener.onDismiss(DialogeUserSetting.this);
					dismiss();
				}

			} else if(id == R.id.llDlgClose) {
				// Leaves the preferences untouched and skips the listener.
				dismiss();
			}
		}
	};

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		// Not passed to Dialog, so only the explicit call after a successful save notifies it.
		_listener = listener;
	}

	/* -------------------------------------------------------------------------------------------------------------- */
	/* -------------------------------------------------- DILOGUE DEF -------------------------------------------------*/
	/* -------------------------------------------------------------------------------------------------------------- */

	public String outText(EditText editText) {
		// An empty field becomes "[]", so no slot is ever stored as an empty segment.
		if(!editText.getText().toString().equals("")) return editText.getText().toString(); else return "[]";
	}

	public void inText(EditText editText, String text) {
		if(text.equals("[]")) editText.setText(""); else editText.setText(text);
	}

	// true when a slot has a name without a valid past yyyyMMdd date, or a date without a name
	public Boolean errorCheck(EditText editTextN, EditText editTextY) {
		if(!editTextN.getText().toString().equals("")) {
			// The length check comes first, so any entry that is not eight characters fails before
			// it is parsed.
			if(editTextY.getText().toString().equals("") || editTextY.getText().length() != 8) return true;

			try {
				SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

				// Both values are 8-digit yyyyMMdd numbers, so comparing them as integers orders
				// them the same way as the calendar. A non-digit throws NumberFormatException.
				int inputDate = Integer.valueOf(editTextY.getText().toString());
				int todayDate = Integer.valueOf(format1.format(Calendar.getInstance().getTime()));

				// Only dates strictly before today pass. Today or any later date returns true.
				if(inputDate < todayDate) {
					SimpleDateFormat dateFormatParser = new SimpleDateFormat("yyyyMMdd");
					// Strict parsing rejects impossible dates, such as month 13 or day 32, which
					// the integer comparison lets through.
					dateFormatParser.setLenient(false);

					dateFormatParser.parse(editTextY.getText().toString());

				} else return true;

			} catch (ParseException | NumberFormatException e) {
				return true;
			}

		} else {
			// A date with no name also fails. Both fields empty counts as a valid empty slot.
			if(!editTextY.getText().toString().equals("")) return true;
		}

		return false;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
