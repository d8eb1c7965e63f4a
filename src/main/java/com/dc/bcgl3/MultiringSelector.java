/*
 * Provides a preference dialog with the eight-spinner ring layout, in which choosing odd-even
 * hides the outer ring spinners and choosing custom opens a full-screen dialog with the hue and
 * saturation layout. Selections are not stored, and OK persists the fixed string "100_100".
 */
package com.dc.bcgl3;

import android.app.Dialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

public final class MultiringSelector extends DialogPreference implements AdapterView.OnItemSelectedListener {

    public MultiringSelector(Context context, AttributeSet attrs) { 
        super(context, attrs); 
	}
    
    @Override 
    protected View onCreateDialogView() { 
        // mView is kept so that onItemSelected can find the labels and ring spinners; every
        // spinner reports to this class.
        mView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.perringcolor, null);
        
        int[] spinners ={R.id.spinsel,R.id.spinring1,R.id.spinring2,R.id.spinring3,R.id.spinring4,R.id.spinring5,R.id.spinring6,R.id.spinring7};
        for (int spin : spinners) 
	       {
	        Spinner spinn = (Spinner) mView.findViewById(spin); 
	        spinn.setOnItemSelectedListener(this);
	       }
        
        return mView; 
    }
   
    @Override 
    protected void onDialogClosed(boolean positiveResult) { 
    	super.onDialogClosed(positiveResult);
    	
    	if (positiveResult) {
            if (shouldPersist()) {
                // The same value is written whatever the spinners show.
                persistString("100_100");
            }
            notifyChanged();
        }
    }
    
    View mView;
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {  //drop down select

		String textselected = parent.getItemAtPosition(pos).toString();
		int[] outerRings ={R.id.spinring3,R.id.spinring4,R.id.spinring5,R.id.spinring6,R.id.spinring7};
		
	       if (parent.getId() == R.id.spinsel) // modify visibility of components based on spinsel selection
	       {
	    	   int visibility=View.VISIBLE;
	    	   // odd-even sets rings 3 to 7 INVISIBLE, keeping their space, and relabels the first
	    	   // two rows; any other main choice restores them and the per-ring labels.
	    	   if (textselected.contentEquals("odd-even"))
	    	   {
	    		   visibility=View.INVISIBLE;
	    		   ((TextView)mView.findViewById(R.id.txtring1)).setText("Odd Rings :");
	    		   ((TextView)mView.findViewById(R.id.txtring2)).setText("Even Rings:");
	    	   }
	    	   else {
	    		   ((TextView)mView.findViewById(R.id.txtring1)).setText("Ring 1 (inner):");
				   ((TextView)mView.findViewById(R.id.txtring2)).setText("Ring 2:"); };
			  for (int spin : outerRings)
			  {
				  Spinner s = (Spinner) mView.findViewById(spin);
				  s.setVisibility(visibility);
			  }
	       }
	
		// Opens a Theme_Black dialog showing the hsslider layout for any spinner item whose text
		// contains "custom"; this class reads nothing back from it.
		if(textselected.contains("custom")) {
			Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black);
            dialog.setContentView(R.layout.hsslider);
            dialog.show();      
		}
    }

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
