/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.network;

public class ErrorResult {

	private final String errorMessage;

	public ErrorResult(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
