/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<T> {

	public abstract void onFailure(ErrorResult errorResult);

	public abstract void onSuccess(T result);
}
