/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

public class FeedTemplate {

	private final ContentObject content;
	private final List<ButtonObject> buttons = new ArrayList<ButtonObject>();

	private FeedTemplate(ContentObject content) {
		this.content = content;
	}

	public static Builder newBuilder(ContentObject content) {
		return new Builder(new FeedTemplate(content));
	}

	/** The feed as the text that KakaoLinkService hands to KakaoTalk: its content, then a line a button. */
	@Override
	public String toString() {
		String text = content.toString();
		for(ButtonObject button : buttons) text += "\n" + button;
		return text;
	}

	public static class Builder {

		private final FeedTemplate template;

		private Builder(FeedTemplate template) {
			this.template = template;
		}

		public Builder addButton(ButtonObject button) {
			template.buttons.add(button);
			return this;
		}

		public FeedTemplate build() {
			return template;
		}
	}
}
