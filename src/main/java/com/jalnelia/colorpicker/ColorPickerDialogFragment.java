/*
 * Builds and shows a full-screen color picker dialog. onCreateDialog inflates the layout and loads
 * the color strings from a resource array. It wires the grid to a ColorAdapter and
 * ColorItemClickListener and the close icon to CloseClickListener, and keeps the built dialog and
 * colors in fields that those listeners read. onStart then stretches the window to fill the
 * screen.
 */
package com.jalnelia.colorpicker;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnelia.chat.R;

@TargetApi(11)
public class ColorPickerDialogFragment extends DialogFragment {
	TextView title;
	Dialog dialog;
	String[] colors;
	View dialogView;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void show(FragmentManager manager, String tag) {
		// Skipping when a fragment already holds this tag stops repeated taps from stacking a
		// second picker.
		if ((manager.findFragmentByTag(tag) != null))
			return;
		else
			super.show(manager, tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		try {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			dialogView = inflater.inflate(R.layout.mydialog,
					(ViewGroup) getActivity().findViewById(R.id.layout_root));
			title = (TextView) dialogView.findViewById(R.id.tv_default);
			title.setText("Choose Background Color..");
			colors = getActivity().getResources().getStringArray(
					R.array.default_item_choice_values);
			GridView colorGrid = (GridView) dialogView
					.findViewById(R.id.color_gridview);
			
			colorGrid.setAdapter(new ColorAdapter(getActivity(), colors));
			colorGrid.setOnItemClickListener(new ColorItemClickListener (this));
			ImageView close = (ImageView) dialogView.findViewById(R.id.close);
			close.setOnClickListener(new CloseClickListener (this));

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setView(dialogView);
			// The dialog field is set only here, and both listeners dismiss through it.
			dialog = builder.create();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null check skips the resize when building failed and no dialog exists.
		if (dialog != null)
			getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
	}
}
