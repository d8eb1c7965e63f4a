/*
 * Provides a preference dialog with two seek bars that pick a hue and a saturation, shows a
 * recoloured sample image as they move, and saves both as one "hue_saturation" string.
 * onCreateDialogView parses the saved string into mCurrentValue and mCurrentValue2, wires both
 * bars to this listener and draws the first preview. onProgressChanged updates the matching value
 * and redraws through changeHue, and onDialogClosed writes the pair back only on a positive
 * result. The view fields are set in onCreateDialogView, so onProgressChanged relies on that
 * having run first.
 */
package com.dc.bcgl3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class HSSlider extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    
    private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.dc.bcgl3";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    
    private static final String ATTR_MIN_VALUE = "minValue";
    private static final String ATTR_MAX_VALUE = "maxValue";
    private static final String ATTR_DEFAULT_VALUE = "defaultValue";
    private static final String ATTR_MIN_VALUE2 = "minValue";
    private static final String ATTR_MAX_VALUE2 = "maxValue";
    private static final String ATTR_DEFAULT_VALUE2 = "defaultValue";
    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_MAX_VALUE = 360;
    private static final int DEFAULT_MIN_VALUE2 = 0;
    private static final int DEFAULT_MAX_VALUE2 = 100;
   
    private SeekBar mSeekBar;
    private SeekBar mSeekBar2;
    private TextView mValueText;
	  private TextView mValueText2;
    private int mCurrentValue;
    private int mCurrentValue2;
    private final int mMinValue;
    private final int mMaxValue;
    private final int mDefaultValue;
    private final int mMinValue2;
    private final int mMaxValue2;
    private final int mDefaultValue2;
    private ImageView mView;

	/**
	 * Reads the ranges and defaults from XML attributes and falls back to the class constants when
	 * an attribute is absent, so a missing max gives 360 for hue and 100 for saturation.
	 */
	public HSSlider(Context context, AttributeSet attrs) { 
        super(context, attrs); 
        mMinValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE, DEFAULT_MIN_VALUE);
        mMaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE, DEFAULT_MAX_VALUE);
        mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
        
        mMinValue2 = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE2, DEFAULT_MIN_VALUE2);
        mMaxValue2 = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE2, DEFAULT_MAX_VALUE2);
        mDefaultValue2 = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE2, DEFAULT_CURRENT_VALUE2);
              
	}
	
	private static final int DEFAULT_CURRENT_VALUE = 304;
    private static final int DEFAULT_CURRENT_VALUE2 = 100;
   
/**
 * Returns a new bitmap of the same size and config in which each pixel keeps its own brightness
 * (HSV value) and alpha but takes mCurrentValue as hue and mCurrentValue2 / 100 as saturation, so
 * 75 gives saturation 0.75; the source bitmap is only read.
 */
public Bitmap changeHue(Bitmap sourceBitmap) {
        
	// Get height and width.
    int width = sourceBitmap.getWidth();
    int height = sourceBitmap.getHeight();
    Bitmap returnBitmap = Bitmap.createBitmap(width, height, sourceBitmap.getConfig());
     
   for(int x = 0; x < width; x++) {
        for(int y = 0; y < height; y++) {
            int pixelColor = sourceBitmap.getPixel(x, y);
            
            float[] hsv = new float[3];
            Color.colorToHSV(pixelColor, hsv);
            hsv[0] = mCurrentValue; // value between 0 and 360
            hsv[1] = (float)mCurrentValue2/100;
            int convertPixelColor = Color.HSVToColor(hsv);
            int pixelAlpha = Color.alpha(pixelColor);
            // HSVToColor yields an opaque colour, so the low 24 RGB bits are kept and the source
            // pixel's alpha goes back into the top byte; a pixel with alpha 0 stays transparent.
            convertPixelColor = (convertPixelColor & 0x00FFFFFF) | (pixelAlpha << 24);
            returnBitmap.setPixel(x, y, convertPixelColor);
        }
    }
    
    return returnBitmap;
}
	
    @Override 
    protected View onCreateDialogView() { 
    	// The persisted form is "hue_saturation"; with nothing saved, "100_100" gives hue 100 and
    	// saturation 100, while fewer than two fields or a non-number makes the parse throw.
    	String tmpstr = getPersistedString("100_100");
    	
    	String[] vals = tmpstr.split("_");
    	mCurrentValue = Integer.parseInt(vals[0]);
    	mCurrentValue2 = Integer.parseInt(vals[1]);
        View view = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hsslider, null);
        
        ((TextView) view.findViewById(R.id.min_value3)).setText(Integer.toString(mMinValue));
        ((TextView) view.findViewById(R.id.max_value3)).setText(Integer.toString(mMaxValue));
        ((TextView) view.findViewById(R.id.min_value4)).setText(Integer.toString(mMinValue2));
        ((TextView) view.findViewById(R.id.max_value4)).setText(Integer.toString(mMaxValue2));
        
        mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar3);
        // Progress starts at 0, so each bar spans max minus min and holds its value offset by the
        // minimum; with min 0 and max 360, hue 100 is progress 100 of 360.
        mSeekBar.setMax(mMaxValue - mMinValue);
        mSeekBar.setProgress(mCurrentValue - mMinValue);
        mSeekBar.setOnSeekBarChangeListener(this);      
       
        mView = (ImageView) view.findViewById(R.id.imageViewS);
        mSeekBar2 = (SeekBar) view.findViewById(R.id.seek_bar4);
        mSeekBar2.setMax(mMaxValue2 - mMinValue2);
        mSeekBar2.setProgress(mCurrentValue2 - mMinValue2);
        mSeekBar2.setOnSeekBarChangeListener(this);  
        
        mValueText = (TextView) view.findViewById(R.id.current_value3);
        mValueText.setText(Integer.toString(mCurrentValue));
        
        mValueText2 = (TextView) view.findViewById(R.id.current_value4);
        mValueText2.setText(Integer.toString(mCurrentValue2));
        
        // Drawn here so that the image matches the saved values before any bar moves.
        Bitmap Source = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sample1);
        Bitmap res = changeHue(Source);
        mView.setImageBitmap(res);
        
        return view; 
    }
   
    @Override 
    protected void onDialogClosed(boolean positiveResult) { 
    	super.onDialogClosed(positiveResult);
    	
    	// Only OK saves, so cancelling leaves the persisted string as it was; the fields keep the
    	// dragged values until the next onCreateDialogView reloads them.
    	if (positiveResult) {
            if (shouldPersist()) {
                persistString(String.valueOf(mCurrentValue) + "_" + String.valueOf(mCurrentValue2)); // hue and saturation stored in one string
            }
            notifyChanged();
        }
    }
    

	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Any bar other than seek_bar3 is treated as the saturation bar. Each change decodes the
		// sample resource afresh and recolours all of it, so the preview follows every step of a
		// drag.
		if (seek.getId() == R.id.seek_bar3) {
       
			mCurrentValue = mMinValue + value;
			mValueText.setText(Integer.toString(mCurrentValue));        
			
		} else {

			mCurrentValue2 = mMinValue2 + value;
		    mValueText2.setText(Integer.toString(mCurrentValue2));       
		}
		
		Bitmap Source = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sample1);
        Bitmap res = changeHue(Source);
        mView.setImageBitmap(res);
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {}
}
