package com.peltanix.science.ui.living.keyboard;

/**
 * Receives the new keyboard height together with the current orientation whenever either changes.
 */
public interface KeyboardHeightObserver {

	// call this method when keyboard open/close or orientation change
	// pass keyboard height && orientation (LANDSCAPE or PORTRAIT)
	void onKeyboardHeightChanged(int height, int orientation);
}
