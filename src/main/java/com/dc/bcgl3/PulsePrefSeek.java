/*
 * Dialog preference that edits two integers with two seek bars and stores them together as one
 * string: the first value, an underscore, then the second. The constructor fixes each slider's
 * range from XML attributes. Opening the dialog parses the stored pair into the current values.
 * The listener keeps those values and their labels in step while the bars move, and only a
 * positive close writes the pair back.
 */
package com.dc.bcgl3;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class PulsePrefSeek extends DialogPreference implements
        SeekBar.OnSeekBarChangeListener {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace for the app's own minValue and maxValue attributes; defaultValue is read from the
     * platform namespace instead.
     */
    private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.dc.bcgl3";
    /**
     * Range and start value for the first slider when the XML gives none; 10 is also the first
     * half of the fallback stored string.
     */
    private static final int DEFAULT_MAX_VALUE  = 40;
    private static final int DEFAULT_MIN_VALUE  = 4;
    private static final int DEFAULT_CURRENT_VALUE  = 10;
    private final int mMaxValue, mMinValue,mDefaultValue;   
    /**
     * Same fallbacks for the second slider; 45 forms the second half of the fallback string
     * "10_45".
     */
    private static final int  DEFAULT_MAX_VALUE2  = 100;
    private static final int DEFAULT_MIN_VALUE2  = 10;
    private static final int DEFAULT_CURRENT_VALUE2  = 45;    
    private final int mMaxValue2, mMinValue2 , mDefaultValue2;  
    /**
     * These hold the same names as the first slider's keys, so one XML attribute sets both
     * sliders, and the two sets differ only in their fallbacks.
     */
    private static final String ATTR_DEFAULT_VALUE2 = "defaultValue"; 
    private static final String ATTR_MAX_VALUE2 = "maxValue";  
    private static final String ATTR_MIN_VALUE2 = "minValue";    
     private static final String ATTR_DEFAULT_VALUE = "defaultValue"; 
    private static final String ATTR_MAX_VALUE = "maxValue";  
    private static final String ATTR_MIN_VALUE = "minValue";    
  
    /**
     * Live values shown in the dialog, loaded from storage on open and updated while dragging;
     * persisted only on a positive close.
     */
    private int mCurrentValue; 
    private int mCurrentValue2; 
    private TextView mValueText,mValueText2;
    private SeekBar mSeekBar,mSeekBar2;     
    
    private ImageView mView;
 
    public PulsePrefSeek(Context context, AttributeSet attrs) 
    {         
        super(context, attrs);             
        
        //reading MIN value set in xml / or set locally default to DEFAULT_MIN_VALUE
        mMinValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE, DEFAULT_MIN_VALUE);
        //reading MAX value set in xml / or set locally default to DEFAULT_MAX_VALUE
        mMaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE, DEFAULT_MAX_VALUE);
        mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
        mMinValue2 = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE2, DEFAULT_MIN_VALUE2);
        //reading MAX value set in xml / or set locally default to DEFAULT_MAX_VALUE2
        mMaxValue2 = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE2, DEFAULT_MAX_VALUE2);
        mDefaultValue2 = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE2, DEFAULT_CURRENT_VALUE2);
    }
     
    @Override
    protected View onCreateDialogView() { 
    	View view = null ;
    	// With nothing stored the fallback is "10_45". A stored string without an underscore, or
    	// with a part that is not an integer, makes the indexing or parsing below throw.
    	String sval=getPersistedString(DEFAULT_CURRENT_VALUE+"_"+DEFAULT_CURRENT_VALUE2);
    	String[] sarr=sval.split("_");
 		mCurrentValue = Integer.parseInt(sarr[0]);
 		mCurrentValue2 = Integer.parseInt(sarr[1]);
 		
        if (view == null) 
        {   
            LayoutInflater inflater =
                    (LayoutInflater)getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.multislider, null);        
 
	        ((TextView)view.findViewById(R.id.min_value)).setText(Integer.toString(mMinValue));
	        ((TextView)view.findViewById(R.id.max_value)).setText(Integer.toString(mMaxValue));   
	        ((TextView)view.findViewById(R.id.min_value2)).setText(Integer.toString(mMinValue2));
	        ((TextView)view.findViewById(R.id.max_value2)).setText(Integer.toString(mMaxValue2));
	        
            mSeekBar = (SeekBar)view.findViewById(R.id.seek_bar);
            // Seek bars count from zero, so the range is shifted: with min 4 and max 40 the bar
            // runs 0 to 36, and a stored 10 becomes progress 6.
            mSeekBar.setMax(mMaxValue - mMinValue);
            // Progress is set before the listener is attached, so no onProgressChanged call
            // arrives while mValueText is still unassigned.
            mSeekBar.setProgress(mCurrentValue - mMinValue); 
            // Both bars share this listener, which tells them apart by id.
            mSeekBar.setOnSeekBarChangeListener(this);
            
           
            mView=(ImageView) view.findViewById(R.id.imageView1) ;
           
            
            mSeekBar2 = (SeekBar)view.findViewById(R.id.seek_bar2);
            mSeekBar2.setMax(mMaxValue2 - mMinValue2);
            mSeekBar2.setProgress(mCurrentValue2 - mMinValue2 );  
            mSeekBar2.setOnSeekBarChangeListener(this);
            mValueText = (TextView)view.findViewById(R.id.current_value);
            mValueText.setText(Integer.toString(mCurrentValue));   
            mValueText2 = (TextView)view.findViewById(R.id.current_value2);
            mValueText2.setText(Integer.toString(mCurrentValue2)); 
        }
         
        return view;        
    }   
    
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
 
        // Values moved but not confirmed stay only in memory; the next open reloads from storage,
        // so a cancel leaves nothing behind.
        if (positiveResult) {
            if (shouldPersist()) {
            	// Values 14 and 30 are stored as "14_30".
            	persistString(String.valueOf(mCurrentValue)+"_"+String.valueOf(mCurrentValue2));
            }
            notifyChanged();
        }
    }
 
    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) 
    {
    	// Any bar other than seek_bar is treated as the second one.
    	if(seek.getId()==R.id.seek_bar)
    	{
         // Progress 6 with min 4 gives 14.
         mCurrentValue = mMinValue + value;
         mValueText.setText(Integer.toString(mCurrentValue));
    	}
    	else
    	{
    		// Progress 20 with min 10 gives 30.
    		mCurrentValue2 = mMinValue2 + value;
            mValueText2.setText(Integer.toString(mCurrentValue2));
    	}
    }
  
    @Override
    public void onStartTrackingTouch(SeekBar seek) {}
 
    @Override
    public void onStopTrackingTouch(SeekBar seek) {}
}
