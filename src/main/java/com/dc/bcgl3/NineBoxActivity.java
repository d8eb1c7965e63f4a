/*
 * Preference whose dialog body is the ninebox layout, inflated anew each time the dialog is built;
 * its own click handler does nothing, so the settings screen attaches listeners to the dialog's
 * controls.
 */
package com.dc.bcgl3;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class NineBoxActivity extends DialogPreference implements View.OnClickListener {
    
   public NineBoxActivity(Context context, AttributeSet attrs)
   {   	
      super(context, attrs);        
   }
   @Override
   public void onClick(View view)
   {
	   
   }
   
   @Override
   protected View onCreateDialogView()
   {
	   Context context=getContext();
	   LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
       // Inflated with a null parent; the dialog attaches the view itself.
       View view =inflater.inflate(R.layout.ninebox, null);  
       return view;
   } 
}
