/*
 * Sets up the main screen and sends each of its three buttons to one shared click listener, which
 * picks a dialog by the clicked view's id. The user-setting and luck dialogs end with the no-op
 * dismiss listener. The career flow is chained instead: the load dialog's own dismiss listener
 * asks it whether a result was chosen. If so, it shows the result dialog; otherwise it opens the
 * career URL in a viewer.
 */
package com.tallator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen. Each button opens one of the dialogs; their arguments are settings in strings.xml.
 */
public class MainActivity extends Activity {

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lookups below; otherwise findViewById returns null and
		// setOnClickListener throws.
		setContentView(R.layout.activity_main);

		// The listener is a field initialised during construction, so it is already non-null here,
		// before onCreate runs.
		findViewById(R.id.btnUserSetting).setOnClickListener(onClickListener);
		findViewById(R.id.btnLuck).setOnClickListener(onClickListener);
		findViewById(R.id.btnCareer).setOnClickListener(onClickListener);
	}

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	// The dialogs call their listener without a null check; this one has nothing more to do.
	protected DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			// An id that matches none of the three branches does nothing.
			int id = view.getId();

			if(id == R.id.btnUserSetting) {
				DialogeUserSetting dialog = new DialogeUserSetting(MainActivity.this);
				dialog.setOnDismissListener(onDismissListener);
				dialog.show();

			} else if(id == R.id.btnLuck) {
				DialogeLuck dialog = new DialogeLuck(MainActivity.this, getString(R.string.luck_title), getString(R.string.luck_text1),
						getString(R.string.luck_text2), getString(R.string.luck_image_url), getString(R.string.luck_url));
				dialog.setOnDismissListener(onDismissListener);
				dialog.show();

			} else if(id == R.id.btnCareer) {
				// It is final so that the anonymous dismiss listener can ask it for is_load()
				// after it closes.
				final DialogeCareerLoad dialog = new DialogeCareerLoad(MainActivity.this, getString(R.string.career_text));
				// The career dialog gets its own listener rather than the shared no-op one,
				// because the next step happens only when it is dismissed.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface d) {
						String url = getString(R.string.career_url);

						// CareerTest shows the two outcomes: clicking llDlgLoad leads to the
						// result dialog, and clicking llDlgInit leads straight to the URL.
						if(dialog.is_load()) {
							// The result dialog gets the same career URL and the no-op listener,
							// so the chain ends when it closes.
							DialogeCareerOk dialogOk = new DialogeCareerOk(MainActivity.this, getString(R.string.career_title), getString(R.string.career_user), url);
							dialogOk.setOnDismissListener(onDismissListener);
							dialogOk.show();

						} else {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						}
					}
				});
				dialog.show();
			}
		}
	};
}
