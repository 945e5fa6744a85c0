/*
 * When run, selects the first item in the fragment's messageList, which scrolls it into view.
 */
package com.jalnelia.fragments;

class ScrollToTopRunnable implements Runnable {
    final AccountMYFragment fragment;

    ScrollToTopRunnable(AccountMYFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.messageList.setSelection(0);

    }
}
