/*
 * Mutable holder for title, subtitle and detail strings and an int number. The no-argument
 * constructor leaves the strings null and number zero until setters fill them.
 */
package com.jalnelia.model;

public class DetailedItem {
	String title;
	String subtitle;
	String detail;

	public String getTitle() {
		return title;
	}

	int number;

	public void setNumber(int number) {
		this.number = number;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DetailedItem() {
	}

	public DetailedItem(String title, String subtitle, String detail) {
		this.title = title;
		this.subtitle = subtitle;
		this.detail = detail;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
