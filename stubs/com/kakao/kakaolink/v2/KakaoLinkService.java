/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;

/**
 * Hands the feed to KakaoTalk, another app, as a text share; fails when the device has no KakaoTalk.
 */
public class KakaoLinkService {

	private static final KakaoLinkService instance = new KakaoLinkService();

	public static KakaoLinkService getInstance() {
		return instance;
	}

	public void sendDefault(Context context, FeedTemplate template, Map<String, String> serverCallbackArgs, ResponseCallback<KakaoLinkResponse> callback) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.kakao.talk").setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, template.toString());

		for(Map.Entry<String, String> arg : serverCallbackArgs.entrySet()) intent.putExtra(arg.getKey(), arg.getValue());

		if(context.getPackageManager().resolveActivity(intent, 0) == null) {
			callback.onFailure(new ErrorResult("카카오톡이 설치되어 있지 않습니다"));
			return;
		}

		context.startActivity(intent);
		callback.onSuccess(new KakaoLinkResponse());
	}
}
