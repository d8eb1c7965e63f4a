/*
 * Creates an activity whose content is the same R.layout.free screen, with no further behaviour.
 */
package com.dc.bcgl3;

import android.app.Activity;
import android.os.Bundle;

public class NineActivity2 extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.free);
	}
}
