/*
 * Clicks each main-screen button in turn and checks that the newest dialog is of the matching type
 * and showing.
 */
package com.tallator;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void eachButtonOpensItsDialog() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.findViewById(R.id.btnUserSetting).performClick();
		assertShowing(DialogeUserSetting.class);

		activity.findViewById(R.id.btnLuck).performClick();
		assertShowing(DialogeLuck.class);

		activity.findViewById(R.id.btnCareer).performClick();
		assertShowing(DialogeCareerLoad.class);
	}

	/**
	 * The dialogs are never closed between clicks, so each check reads whichever dialog was shown
	 * last.
	 */
	private static void assertShowing(Class<? extends Dialog> type) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(type.isInstance(dialog) && dialog.isShowing());
	}
}
