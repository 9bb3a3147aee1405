/* Stand-in for the KakaoLink SDK, which no registry here serves: only the members that DialogeCareerOk calls. */
package com.kakao.message.template;

public class ContentObject {

	private final String title;
	private final String description;
	private final LinkObject link;

	private ContentObject(String title, String description, LinkObject link) {
		this.title = title;
		this.description = description;
		this.link = link;
	}

	/**
	 * Takes the second argument as the description, where the KakaoLink SDK takes an image URL.
	 */
	public static Builder newBuilder(String title, String description, LinkObject link) {
		return new Builder(new ContentObject(title, description, link));
	}

	@Override
	public String toString() {
		return (description.equals("") ? title : title + "\n" + description) + "\n" + link;
	}

	public static class Builder {

		private final ContentObject content;

		private Builder(ContentObject content) {
			this.content = content;
		}

		public ContentObject build() {
			return content;
		}
	}
}
