/*
 * Shows the R.layout.free screen as this activity's content when it is created.
 */
package com.dc.bcgl3;

import android.app.Activity;
import android.os.Bundle;

public class FreeActivity extends Activity {
	
	 
	@Override	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.free);
	}
}
