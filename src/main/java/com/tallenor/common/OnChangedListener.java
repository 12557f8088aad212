/*
 * Callback that receives the new boolean check state when a checked value changes.
 */
package com.tallenor.common;

public interface OnChangedListener {
	
	void OnChanged(boolean CheckState);
	
}
