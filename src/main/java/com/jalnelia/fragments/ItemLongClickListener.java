/*
 * On a long press of a list row, reads that row's trimmed textView1 text and passes it with the
 * row position to confirmPostDeletion. Returning true consumes the press, so no click follows.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnelia.chat.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AccountMYFragment fragment;

    ItemLongClickListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, final View view, int i, long l) {
        fragment.confirmPostDeletion(((TextView) view.findViewById(R.id.textView1)).getText().toString().trim(), i);
        return true;
    }
}
