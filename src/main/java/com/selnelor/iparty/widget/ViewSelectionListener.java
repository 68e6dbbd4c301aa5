/*
 * Callback that reports a selected view together with its position.
 */
package com.selnelor.iparty.widget;

import android.view.View;

public interface ViewSelectionListener {
	
	public void onViewSelected(View view, int position);
}
