/*
 * Tests the user-setting dialog's six name/date slots. These are saved to SharedPreferences
 * "dataOption" under userN and userY only when every slot is valid. Empty slots are stored as []
 * and slots are joined by *. One toast is shown for each bad slot, and the close button saves
 * nothing.
 */
package com.tallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	/**
	 * This is the same preference file and mode that the dialog is expected to use; Robolectric
	 * clears it between tests.
	 */
	private final SharedPreferences pref = activity.getSharedPreferences("dataOption", Context.MODE_PRIVATE);

	@Test
	public void savesSlotsAndShowsThemOnReopen() {
		Dialog dialog = open();
		fill(dialog, 1, "Kim", "19900101");
		fill(dialog, 3, "Lee", "20001231");
		dialog.findViewById(R.id.llDlgOk).performClick();

		assertFalse(dialog.isShowing());
		// Here slots 2, 4, 5 and 6 are empty, so they are stored as [].
		assertEquals("Kim*[]*Lee*[]*[]*[]", pref.getString("userN", null));
		assertEquals("19900101*[]*20001231*[]*[]*[]", pref.getString("userY", null));

		Dialog reopened = open();
		assertEquals("Kim", edit(reopened, "etUserN1").getText().toString());
		assertEquals("20001231", edit(reopened, "etUserY3").getText().toString());
		// A stored [] comes back as an empty field.
		assertEquals("", edit(reopened, "etUserN2").getText().toString());
	}

	@Test
	public void badSlotsAreEachReportedAndNothingIsSaved() {
		Dialog dialog = open();
		fill(dialog, 1, "Kim", "");
		fill(dialog, 2, "", "19900101");
		// These cases are: a name without a date, a date without a name, today's date, month 13, a
		// valid slot, and a six-digit date.
		fill(dialog, 3, "Lee", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		fill(dialog, 4, "Park", "20001301");
		fill(dialog, 5, "Choi", "19900101");
		fill(dialog, 6, "Jung", "199001");
		dialog.findViewById(R.id.llDlgOk).performClick();

		// Every bad slot is reported on the same click; slot 5 is valid, which gives five toasts.
		assertEquals(5, ShadowToast.shownToastCount());
		for(int slot : new int[] {1, 2, 3, 4, 6}) assertTrue(ShadowToast.showedToast(slot + "번째 슬롯 데이터가 이상합니다"));
		assertTrue(dialog.isShowing());
		assertFalse(pref.contains("userN"));

		fill(dialog, 5, "Choi", "1990a101");
		dialog.findViewById(R.id.llDlgOk).performClick();
		// With slot 5 also bad, all six slots fail on this click, giving 5 + 6 = 11 toasts in
		// total.
		assertEquals(11, ShadowToast.shownToastCount());
		assertFalse(pref.contains("userN"));

		fill(dialog, 1, "Kim", "19900101");
		// Closing discards the edits even after slot 1 was fixed.
		dialog.findViewById(R.id.llDlgClose).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(pref.contains("userN"));
	}

	private Dialog open() {
		activity.findViewById(R.id.btnUserSetting).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static void fill(Dialog dialog, int slot, String name, String date) {
		edit(dialog, "etUserN" + slot).setText(name);
		edit(dialog, "etUserY" + slot).setText(date);
	}

	private static EditText edit(Dialog dialog, String id) {
		// The slot ids are found by name, so "etUserN" plus the slot number must match a layout
		// id; getIdentifier returns 0 when none does.
		return (EditText) dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", "com.tallator"));
	}
}
