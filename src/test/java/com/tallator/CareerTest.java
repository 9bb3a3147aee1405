/*
 * Robolectric tests of the career flow, driven through MainActivity's career button. Each step
 * takes the newest dialog from ShadowDialog.getLatestDialog and checks started intents through
 * shadowOf(activity).getNextStartedActivity. They cover three paths: load, then result, then
 * start; start over; and sharing to KakaoTalk both before and after the app is registered.
 */
package com.tallator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CareerTest {

	/**
	 * JUnit builds a new test instance for each method, so every test starts from a fresh
	 * activity.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void loadShowsResultAndStartOpensUrl() {
		Dialog load = open();
		assertEquals(activity.getString(R.string.career_text), ((TextView) load.findViewById(R.id.tv1)).getText().toString());
		load.findViewById(R.id.llDlgLoad).performClick();
		// Closing the load dialog fires MainActivity's chained dismiss listener, which shows the
		// result dialog.
		assertFalse(load.isShowing());

		// The result dialog is now the latest because it was shown inside the load dialog's
		// dismiss callback.
		Dialog result = ShadowDialog.getLatestDialog();
		assertTrue(result instanceof DialogeCareerOk && result.isShowing());
		// The title is compared against literal text rather than the career_title resource.
		assertEquals("진로 검사 결과", ((TextView) result.findViewById(R.id.tvTitle)).getText().toString());

		result.findViewById(R.id.llDlgStart).performClick();
		assertViewed();
		assertFalse(result.isShowing());
	}

	@Test
	public void startOverOpensUrlWithoutResult() {
		Dialog load = open();
		load.findViewById(R.id.llDlgInit).performClick();

		assertViewed();
		assertFalse(load.isShowing());
		// No further dialog was shown, because is_load() was false and MainActivity opened the URL
		// instead.
		assertTrue(ShadowDialog.getLatestDialog() == load);
	}

	@Test
	public void shareFailsWithoutKakaoTalkAndHandsTheFeedToIt() throws Exception {
		open().findViewById(R.id.llDlgLoad).performClick();
		Dialog result = ShadowDialog.getLatestDialog();

		result.findViewById(R.id.llDlgKakao).performClick();
		assertEquals("카카오톡이 설치되어 있지 않습니다", ShadowToast.getTextOfLatestToast());
		// The KakaoLinkService stub finds no activity for its send intent, so it reports failure
		// and starts nothing.
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);

		ComponentName kakaoTalk = new ComponentName("com.kakao.talk", "com.kakao.talk.Share");
		// Registering an activity in the com.kakao.talk package with an ACTION_SEND text/plain
		// filter lets the stub's resolveActivity call succeed.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(kakaoTalk);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(kakaoTalk, new IntentFilter(Intent.ACTION_SEND, "text/plain"));

		result.findViewById(R.id.llDlgKakao).performClick();
		assertEquals("공유할 친구를 선택해주세요", ShadowToast.getTextOfLatestToast());
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.kakao.talk", sent.getPackage());
		// The feed text contains the URL because the stub's FeedTemplate.toString includes its
		// links.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.career_url)));
		assertTrue(result.isShowing());
	}

	private Dialog open() {
		activity.findViewById(R.id.btnCareer).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks a single launch.
	 */
	private void assertViewed() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.career_url), intent.getDataString());
	}
}
