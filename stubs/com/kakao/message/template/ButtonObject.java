/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.message.template;

public class ButtonObject {

	private final String title;
	private final LinkObject link;

	public ButtonObject(String title, LinkObject link) {
		this.title = title;
		this.link = link;
	}

	@Override
	public String toString() {
		return title + ": " + link;
	}
}
