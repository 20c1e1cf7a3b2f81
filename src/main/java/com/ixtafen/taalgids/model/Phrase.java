package com.ixtafen.taalgids.model;

/**
 * An empty url makes TalkMainItemClickListener treat the entry as a category. Favorites are
 * removed by text. Details are split by SoundPlayer into line fields. The icon is set only
 * through the constructor.
 */
public final class Phrase {
	private String text;
	private String url;
	private String icon;
	private String details;

	public Phrase(String text, String url, String icon, String details) {
		this.text = text;
		this.url = url;
		this.icon = icon;
		this.details = details;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getDetails() {
		return details;
	}

	public final void setDetails(String details) {
		this.details = details;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getIcon() {
		return icon;
	}
}
