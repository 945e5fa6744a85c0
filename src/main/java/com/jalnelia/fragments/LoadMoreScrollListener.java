/*
 * Watches the chat list's scroll position and adds a Load More Messages header button when the
 * user reaches the top of a long history. LoadMoreClickListener then loads the older messages and
 * removes the header again.
 */
package com.jalnelia.fragments;

import android.os.Build;
import android.widget.AbsListView;
import android.widget.Button;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PrivateTweetFragment fragment;

    LoadMoreScrollListener(PrivateTweetFragment fragment) {
        this.fragment = fragment;
    }

    private int firstVisible, visibleCount, totalCount, scrollState;

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        this.firstVisible = firstVisible;
        this.visibleCount = visibleCount;
        this.totalCount = totalCount;
        // The header is only offered on API 19 (KitKat) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            showLoadMoreButton();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        checkScrollEnd();
    }

    private void checkScrollEnd() {
        if ((totalCount - firstVisible) == visibleCount) {

        }
    }

    private void showLoadMoreButton() {
        // Needs the first row visible, more than 30 messages loaded, storedCount above 30 and no
        // header yet; the last check stops a new button being added on every scroll callback.
        if (firstVisible == 0 && fragment.messages.size() > 30 && fragment.storedCount > 30 && fragment.messageList.getHeaderViewsCount() == 0) {
            fragment.headerButton = new Button(fragment);
            String MYBUTTON_TEXT = "Load More Messages";
            fragment.headerButton.setText(MYBUTTON_TEXT);
            fragment.headerButton.setOnClickListener(new LoadMoreClickListener(this));
            fragment.messageList.addHeaderView(fragment.headerButton);
        }
    }
}
