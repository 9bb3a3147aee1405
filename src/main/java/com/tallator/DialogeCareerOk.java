/*
 * Shows a result title with two actions: share through KakaoLink, or open a web address. The
 * constructor stores title, user and url, and onCreate shows the title and routes both buttons to
 * one click listener. The share action builds a feed template from those fields and sends it while
 * the dialog stays open. The open action starts a view intent for url, calls the listener stored
 * by setOnDismissListener and closes. Toasts report whether the share succeeded or failed.
 */
package com.tallator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class DialogeCareerOk extends Dialog implements DialogInterface.OnDismissListener {

	private Context context=null;

	private TextView tvTitle=null;

	private LinearLayout llDlgKakao=null;
	private LinearLayout llDlgStart=null;

	private DialogInterface.OnDismissListener _listener;

	private String url = "";
	private String title = "";
	private String user = "";


	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	public DialogeCareerOk(Context context, String title, String user, String url) {
		super(context);

		this.context = context;
		this.title = title;
		this.url = url;
		this.user = user;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.dialog_career_ok);

		llDlgKakao = findViewById(R.id.llDlgKakao);
		llDlgStart = findViewById(R.id.llDlgStart);

		tvTitle = findViewById(R.id.tvTitle);

		// Appends a fixed suffix to the title passed in.
		tvTitle.setText(this.title + " 결과");

		llDlgKakao.setOnClickListener(onClickListener);
		llDlgStart.setOnClickListener(onClickListener);
	}

	/* ************************************************************************************************************** */
	/* **************************************************** SYSTEM **************************************************** */
	/* ************************************************************************************************************** */

	protected View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			int id = view.getId();

			if(id == R.id.llDlgKakao) {
				// The description is always empty here. The dialog stays open, so the user can
				// share again or still pick the other action.
				sendDefaultFeedTemplate(title, "", url);

			} else if(id == R.id.llDlgStart) {
				// ACTION_VIEW lets the system choose which app handles url. The listener is called
				// before dismiss().
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intent);

				_listener.onDismiss(DialogeCareerOk.this);
				dismiss();
			}
		}
	};

	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		// Kept here instead of handed to Dialog, so only the explicit call in the click handler
		// notifies it.
		_listener = listener;
	}

	/* -------------------------------------------------------------------------------------------------------------- */
	/* ----------------------------------------------- KAKAO START --------------------------------------------------*/
	/* -------------------------------------------------------------------------------------------------------------- */

	private ResponseCallback<KakaoLinkResponse> callback = null;
	/**
	 * Field initializers run before the constructor body, so this map is built once per dialog,
	 * before title, user and url are assigned. getServerCallbackArgs reads no fields, so that
	 * order has no effect on it.
	 */
	private Map<String, String> serverCallbackArgs = getServerCallbackArgs();

	private void sendDefaultFeedTemplate(String title, String description, String url) {

		// Each share creates a new callback, which replaces the previous one.
		callback = new ResponseCallback<KakaoLinkResponse>() {

			@Override
			public void onFailure(ErrorResult errorResult) {
				// Shows the error message returned by the Kakao SDK, using the application
				// context.
				Toast.makeText(context.getApplicationContext(), errorResult.getErrorMessage(),Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(KakaoLinkResponse result) {
				Toast.makeText(context.getApplicationContext(), "공유할 친구를 선택해주세요", Toast.LENGTH_LONG).show();
			}
		};

		// The content text joins url, user and title. With title "Test" and user "A" it reads
		// "<url> ◀ A님의 Test 결과 확인하기". Tapping the content opens url, and the single button opens
		// the app's store page for both the web and mobile links.
		FeedTemplate params = FeedTemplate.newBuilder(
				ContentObject.newBuilder(url + " ◀ " + user +"님의 " + title + " 결과 확인하기", description,
						LinkObject.newBuilder().setWebUrl(url).build())
				.build())
				.addButton(new ButtonObject("앱 설치하기", LinkObject.newBuilder().setWebUrl("https://play.google.com/store/apps/details?id=com.tallator&hl=ko").setMobileWebUrl("https://play.google.com/store/apps/details?id=com.tallator&hl=ko").build()))
				.build();

		// Sends the template with the fixed callback arguments, and the reply arrives through
		// callback.
		KakaoLinkService.getInstance().sendDefault(context, params, serverCallbackArgs, callback);
	}

	private Map<String, String> getServerCallbackArgs() {

		// Builds a new map with the same two fixed entries on every call.
		Map<String, String> serverCallbackArgs = new HashMap<String, String>();

		serverCallbackArgs.put("user_id", "1234");
		serverCallbackArgs.put("title", "프로방스 자동차 여행 !@#$%");

		return serverCallbackArgs;
	}

	/* -------------------------------------------------------------------------------------------------------------- */
	/* ----------------------------------------------- KAKAO END ----------------------------------------------------*/
	/* -------------------------------------------------------------------------------------------------------------- */

	@Override
	public void onDismiss(DialogInterface dialog) {

	}
}
