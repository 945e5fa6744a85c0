/*
 * Mutable holder for a title and an int number, null and zero until set.
 */
package com.jalnelia.model;

public class LabelledItem {
	String title;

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

	public LabelledItem() {
	}

	public LabelledItem(String title) {
		this.title = title;
	}
}
