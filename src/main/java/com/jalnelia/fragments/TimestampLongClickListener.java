/*
 * On a long press, reads the row's trimmed timestamp text and passes it with the row position to
 * showDeletePostDialog. Returning false leaves the press unconsumed, so the list may also treat it
 * as a normal click.
 */
package com.jalnelia.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnelia.chat.R;

class TimestampLongClickListener implements AdapterView.OnItemLongClickListener {
    final AccountMYFragment fragment;

    TimestampLongClickListener(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.showDeletePostDialog(((TextView) view.findViewById(R.id.timestamp)).getText().toString().trim(), i);
        return false;
    }
}
