/*
 * Provides a preference dialog of eight spinners, a main selector that sets how rings are grouped
 * plus one colour choice per ring, where picking "custom" opens a second dialog with hue and
 * saturation bars and a recoloured preview. onCreateDialogView loads the saved string into poses
 * (spinner positions) and hsvs (hue/saturation pairs). onItemSelected records each pick and opens
 * the custom editor, onClick copies the edited pair into hsvs on OK, and onDialogClosed saves all
 * 22 numbers as one underscore-joined string. customs and Initting stop the picks replayed at
 * startup from opening the editor.
 */
package com.dc.bcgl3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public final class MRSelector2 extends DialogPreference implements SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener,
DialogInterface.OnClickListener {
	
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
	private View mView;
	private ImageView mView2;
	/**
	 * Number of spinners whose restored position is the custom entry; each "custom" callback at
	 * startup counts it down by one.
	 */
	int customs = 0;
	boolean Initting = true; //tied to above for custom selection logic

	public MRSelector2(Context context, AttributeSet attrs) { 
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
	 * Recolours a copy pixel by pixel, taking brightness and alpha from the source, hue from
	 * mCurrentValue and saturation from mCurrentValue2 / 100, so the pair (200, 50) gives hue 200
	 * and saturation 0.5.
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
				// Replaces the opaque alpha that HSVToColor returns with the source pixel's own
				// alpha.
				convertPixelColor = (convertPixelColor & 0x00FFFFFF) | (pixelAlpha << 24);
				returnBitmap.setPixel(x, y, convertPixelColor);
			}
		}

		return returnBitmap;
	}

	int[] ringSpinners ={R.id.spinring1,R.id.spinring2,R.id.spinring3,R.id.spinring4,R.id.spinring5,R.id.spinring6,R.id.spinring7};
	/**
	 * Index 0 is spinsel and 1 to 7 are spinring1 to spinring7, in the order of the spinners array
	 * in onCreateDialogView.
	 */
	public int[] poses = new int[8];
	public String[] colors = new String[30];
	public String[] colorvals = new String[30];
	/**
	 * Ring n keeps its hue in hsvs[2n-2] and its saturation in hsvs[2n-1], so ring 3 uses hsvs[4]
	 * and hsvs[5].
	 */
	public int[] hsvs = new int[14]; // hue/saturation pairs for rings 1-7

	/**
	 * True only while spinsel sits at position 0; set in onItemSelected.
	 */
	boolean OddEven = true;

	@Override 
	protected View onCreateDialogView() { 
		// Reset on every open, because the count depends on the positions about to be restored.
		Initting = true;
		customs = 0;
		// The saved layout is 22 numbers joined by "_", 8 spinner positions then 14 hue/saturation
		// values. The two groups are parsed separately, so a bad or missing field resets only its
		// own group to zeros; a string of just 8 fields keeps the positions and zeroes every pair.
		String tmpstr = getPersistedString("0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0");

		String[] vals = tmpstr.split("_");
		try { //get the spinner poses
			for (int k = 0; k < 8; k++) {
				poses[k] = Integer.parseInt(vals[k]);
			}
		} catch (Exception e) {   		
			for (int k = 0; k < 8; k++) poses[k]= 0;
		}
		try { //get the hsv vals
			for (int k = 0; k < 14; k++) { 
				hsvs[k] = Integer.parseInt(vals[k+8]);
			}
		} catch (Exception e) {   		
			for (int k = 0; k < 14; k++) 
				hsvs[k] = 0;
		}
		//  0 to 7: spinner poses, 8+n, n = 0, 2, 4, etc for Hue 
		LayoutInflater myInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resources res = getContext().getResources();
		colors= res.getStringArray(R.array.colsperring);
		colorvals= res.getStringArray(R.array.valsperring);
		mView = myInflater.inflate(R.layout.perringcolor, null); 

		// The listener is attached before setSelection so that the restored positions are reported
		// to onItemSelected.
		int[] spinners ={R.id.spinsel,R.id.spinring1,R.id.spinring2,R.id.spinring3,R.id.spinring4,R.id.spinring5,R.id.spinring6,R.id.spinring7};
		int k = 0;
		for (int spin : spinners) 
		{
			Spinner spinn = (Spinner) mView.findViewById(spin); 
			spinn.setOnItemSelectedListener(this);

			// A position equal to the last index of colorvals counts as custom, while
			// onItemSelected spots the same case by item text containing "custom", so the two must
			// stay in step.
			if (poses[k] == colorvals.length-1) { customs++; }
			spinn.setSelection(poses[k++]); 
		}
		// With no custom position restored, nothing will count down, so Initting is cleared at
		// once and the first user pick of custom opens the editor.
		if (customs == 0) { Initting = false; }
		
		return mView; 
	}

	@Override 
	protected void onDialogClosed(boolean positiveResult) { 
		super.onDialogClosed(positiveResult);

		if (positiveResult) {
			if (shouldPersist()) {
				// Writes positions 0 to 7 and then hsvs 0 to 13, the order that onCreateDialogView
				// parses, for 22 fields in all.
				int k = 0;
				String toSave = String.valueOf(poses[k++]); 
				for (; k < 8; k++) {
					toSave = toSave + "_" + String.valueOf(poses[k]);
				}
				for (k = 0; k < 14; k++) {
					toSave = toSave + "_" + String.valueOf(hsvs[k]);
				}
				persistString(toSave); // poses and hsv values stored in one string
			}
			notifyChanged();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Runs for the bars of the custom editor; each value is the bar minimum plus progress, and
		// the preview goes to mView2, the editor's image.
		if (seek.getId() == R.id.seek_bar3) {

			mCurrentValue = mMinValue + value;
			mValueText.setText(Integer.toString(mCurrentValue));        

		} else {

			mCurrentValue2 = mMinValue2 + value;
			mValueText2.setText(Integer.toString(mCurrentValue2));       
		}

		Bitmap Source = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sample1);
		Bitmap res = changeHue(Source);
		mView2.setImageBitmap(res);

	}

	/**
	 * Id of the spinner last selected; onClick uses it to choose which hsvs pair an OK in the
	 * editor writes.
	 */
	public int mSpinner = 0;
	@Override
	public void onStartTrackingTouch(SeekBar seek) {}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {}

	@Override //on spinner item select
	public void onItemSelected(AdapterView<?> parent, View view,
			int pos, long id) {  //drop down select

		String textselected = parent.getItemAtPosition(pos).toString();
		mSpinner = parent.getId();
		int index;
		// Each ring spinner loads its saved pair into mCurrentValue and mCurrentValue2 so the
		// editor opens on those values, and spinsel leaves them as they were; an id matching none
		// of the named rings falls to index 7.
		if (mSpinner == R.id.spinsel) { index = 0; }
		else if (mSpinner == R.id.spinring1) { mCurrentValue = hsvs[0]; mCurrentValue2 = hsvs[1]; index = 1; } //labeled as inner-most, code will treat as 1st ring
		else if (mSpinner == R.id.spinring2) { mCurrentValue = hsvs[2]; mCurrentValue2 = hsvs[3]; index = 2; }
		else if (mSpinner == R.id.spinring3) { mCurrentValue = hsvs[4]; mCurrentValue2 = hsvs[5]; index = 3; }
		else if (mSpinner == R.id.spinring4) { mCurrentValue = hsvs[6]; mCurrentValue2 = hsvs[7]; index = 4; }
		else if (mSpinner == R.id.spinring5) { mCurrentValue = hsvs[8]; mCurrentValue2 = hsvs[9]; index = 5; }
		else if (mSpinner == R.id.spinring6) { mCurrentValue = hsvs[10]; mCurrentValue2 = hsvs[11]; index = 6; }
		else { mCurrentValue = hsvs[12]; mCurrentValue2 = hsvs[13]; index = 7;	}
		// Recorded so that onDialogClosed saves it; spinsel goes to poses[0].
		poses[index] = pos;
		if (index==0) //only when main selector changed
		{
			if (pos==0) { OddEven = true; } else { OddEven = false; };
		}
		int[] outerRings ={R.id.spinring3,R.id.spinring4,R.id.spinring5,R.id.spinring6,R.id.spinring7};

		if (parent.getId() == R.id.spinsel) // modify visibility of components based on spinsel selection
		{
			int visibility=View.VISIBLE;
			// odd-even hides the spinners for rings 3 to 7 and relabels the first two as odd and
			// even; INVISIBLE keeps their layout space. Any other choice shows them again with
			// per-ring labels.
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

		if(textselected.contains("custom")) {
			// Callbacks from the restored positions arrive here too; each one counts customs down
			// without opening the editor, and Initting clears after the last.
			if (Initting) {  //on startup
				customs--; 
				if (customs == 0) { Initting = false; }
			} else {  //user customize
				// Builds the editor with this class as the OK listener. Cancel does nothing, so
				// hsvs keeps its values while mCurrentValue may still hold a dragged one.
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext()); //create AlertDialog
				
				builder.setCancelable(true);
				
				LayoutInflater myInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = myInflater.inflate(R.layout.hsslider, null); 
				builder.setView(layout); 
				builder.setCancelable(true);
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener () {
					@Override
					public void onClick(DialogInterface dialog,int id) {
					}
				});
				builder.setPositiveButton("OK", this);
	
				AlertDialog dialog = builder.create();
				// Views are looked up after show(), once the dialog holds the inflated layout; the
				// bars are then set from the ring's saved pair, offset by the minima.
				dialog.show();
	
				((TextView) dialog.findViewById(R.id.min_value3)).setText(Integer.toString(mMinValue)); 
				((TextView) dialog.findViewById(R.id.max_value3)).setText(Integer.toString(mMaxValue));
				((TextView) dialog.findViewById(R.id.min_value4)).setText(Integer.toString(mMinValue2));
				((TextView) dialog.findViewById(R.id.max_value4)).setText(Integer.toString(mMaxValue2));
	
				mSeekBar = (SeekBar) dialog.findViewById(R.id.seek_bar3);
				mSeekBar.setMax(mMaxValue - mMinValue);
				mSeekBar.setProgress(mCurrentValue - mMinValue);
				mSeekBar.setOnSeekBarChangeListener(this);      
	
				mView2 = (ImageView) dialog.findViewById(R.id.imageViewS);  // mView is original 1st dialog
	
				mSeekBar2 = (SeekBar) dialog.findViewById(R.id.seek_bar4);
				mSeekBar2.setMax(mMaxValue2 - mMinValue2);
				mSeekBar2.setProgress(mCurrentValue2 - mMinValue2);
				mSeekBar2.setOnSeekBarChangeListener(this);  
	
				mValueText = (TextView) dialog.findViewById(R.id.current_value3);
				mValueText.setText(Integer.toString(mCurrentValue));
	
				mValueText2 = (TextView) dialog.findViewById(R.id.current_value4);
				mValueText2.setText(Integer.toString(mCurrentValue2));	 
	
				Bitmap Source = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sample1);
				Bitmap res = changeHue(Source);
				mView2.setImageBitmap(res);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(DialogInterface dialog,int which) {
			// Clicks from both the main preference dialog and the custom editor arrive here, and a
			// current_value3 view marks the editor.
			TextView HSS = (TextView) ((AlertDialog) dialog).findViewById(R.id.current_value3); 
			if (HSS != null) {
				if (which == DialogInterface.BUTTON_POSITIVE) { //custom value OK selected, store
					// OK stores the editor's values into the pair of the spinner that opened it;
					// the final else covers spinring7 and any other id.
					if (mSpinner == R.id.spinring1) { hsvs[0] = mCurrentValue; hsvs[1] = mCurrentValue2; }
					else if (mSpinner == R.id.spinring2) { hsvs[2] = mCurrentValue; hsvs[3] = mCurrentValue2; }
					else if (mSpinner == R.id.spinring3) { hsvs[4] = mCurrentValue; hsvs[5] = mCurrentValue2; }
					else if (mSpinner == R.id.spinring4) { hsvs[6] = mCurrentValue; hsvs[7] = mCurrentValue2; }
					else if (mSpinner == R.id.spinring5) { hsvs[8] = mCurrentValue; hsvs[9] = mCurrentValue2; }
					else if (mSpinner == R.id.spinring6) { hsvs[10] = mCurrentValue; hsvs[11] = mCurrentValue2;	}
					else { hsvs[12] = mCurrentValue; hsvs[13] = mCurrentValue2;	}
				}
			} else {
				// Forwarded for the outer dialog alone, so DialogPreference records only its
				// button.
				super.onClick(dialog,which);
			}
	}

}
