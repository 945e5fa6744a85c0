/*
 * Layered drawable that tints its layers with one color and darkens that tint while pressed or
 * focused.
 */
package com.jalnelia.colorpicker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class ColorTintDrawable extends LayerDrawable {

	private int color;

	public ColorTintDrawable(Drawable[] layers, int color) {
		super(layers);
		this.color = color;
	}

	/**
	 * Scales HSV brightness to 70 percent, so a value of 1.0 becomes 0.7 while hue and saturation
	 * stay the same.
	 */
	private int darkenColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.7f;
		return Color.HSVToColor(hsv);
	}

	@Override
	public boolean isStateful() {
		// Reporting itself as stateful makes the view pass state changes to onStateChange.
		return true;
	}

	@Override
	protected boolean onStateChange(int[] states) {
		boolean darken = false;

		for (int state : states) {
			if (state == android.R.attr.state_pressed
					|| state == android.R.attr.state_focused) {
				darken = true;
				break;
			}
		}
		if (darken)
			super.setColorFilter(darkenColor(color), PorterDuff.Mode.SRC_ATOP);
		else
			super.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

		return super.onStateChange(states);
	}

}
