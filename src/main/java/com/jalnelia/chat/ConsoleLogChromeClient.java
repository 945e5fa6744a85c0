/*
 * WebView chrome client that swallows page console output: the current callback forwards to the
 * older three-argument one, whose body is empty.
 */
package com.jalnelia.chat;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class ConsoleLogChromeClient extends WebChromeClient{
	
	final WebsiteActivity activity;
	ConsoleLogChromeClient(WebsiteActivity a){
		this.activity = a;
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		
	}
	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {    
		onConsoleMessage(cm.message(), cm.lineNumber(), cm.sourceId()); //pass through to old handler
		// Returning true marks the message as handled, so WebView skips its default console
		// logging.
		return true;
	}
}
