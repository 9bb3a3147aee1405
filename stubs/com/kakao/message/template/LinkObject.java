/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.message.template;

public class LinkObject {

	private String webUrl = "";
	private String mobileWebUrl = "";

	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return mobileWebUrl.equals("") || mobileWebUrl.equals(webUrl) ? webUrl : webUrl + " " + mobileWebUrl;
	}

	public static class Builder {

		private final LinkObject link = new LinkObject();

		public Builder setWebUrl(String webUrl) {
			link.webUrl = webUrl;
			return this;
		}

		public Builder setMobileWebUrl(String mobileWebUrl) {
			link.mobileWebUrl = mobileWebUrl;
			return this;
		}

		public LinkObject build() {
			return link;
		}
	}
}
