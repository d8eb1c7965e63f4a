/*
 * Shows a dialog with a seek bar for one integer preference, bounded by a minimum and maximum read
 * from XML attributes, and stores the chosen value only when the dialog is accepted. Each opening
 * rereads the stored int, so a value that was dragged and then cancelled is dropped. The bar works
 * in offsets from the minimum, and the listener turns each offset back into a value for the label
 * and for later persisting.
 */
package com.mnm.seekbarpreference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dc.bcgl3.R;

/**
 * Holds one bounded integer, persisted as an int. The seek bar stores the value minus the minimum.
 */
public final class SeekBarPreference extends DialogPreference implements
        SeekBar.OnSeekBarChangeListener {
    /**
     * Namespaces searched for the attributes: the default value comes from the platform namespace
     * and the two bounds come from the app's own namespace.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String PREFERENCE_NS = "http://schemas.android.com/apk/res/com.dc.bcgl3";
    private static final int DEFAULT_MAX_VALUE = 100;
    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int DEFAULT_CURRENT_VALUE = 50;
    private static final String ATTR_DEFAULT_VALUE = "defaultValue";
    private static final String ATTR_MAX_VALUE = "maxValue";
    private static final String ATTR_MIN_VALUE = "minValue";
    /**
     * Fixed at inflation; when an attribute is absent, the matching default constant above is used
     * instead.
     */
    private final int mMaxValue, mMinValue, mDefaultValue;

    private int mCurrentValue;
    private TextView mValueText;

    public SeekBarPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mMinValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MIN_VALUE, DEFAULT_MIN_VALUE);
        mMaxValue = attrs.getAttributeIntValue(PREFERENCE_NS, ATTR_MAX_VALUE, DEFAULT_MAX_VALUE);
        mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS, ATTR_DEFAULT_VALUE, DEFAULT_CURRENT_VALUE);
    }

    @Override
    protected View onCreateDialogView() {
        // Rereading here, rather than keeping the last dragged value, is what throws away the
        // changes from a cancelled dialog.
        mCurrentValue = getPersistedInt(mDefaultValue);
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_slider, null);

        ((TextView) view.findViewById(R.id.min_value)).setText(Integer.toString(mMinValue));
        ((TextView) view.findViewById(R.id.max_value)).setText(Integer.toString(mMaxValue));
        // Must be assigned before the listener is attached, because onProgressChanged writes to
        // it.
        mValueText = (TextView) view.findViewById(R.id.current_value);
        mValueText.setText(Integer.toString(mCurrentValue));
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        // The bar runs from 0 to max minus min: with min 5 and max 20 its max is 15, and a stored
        // 12 becomes progress 7.
        seekBar.setMax(mMaxValue - mMinValue);
        seekBar.setProgress(mCurrentValue - mMinValue);
        // Attached after setProgress, so setting the initial position does not call back into
        // onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // A negative close leaves the store untouched; on a positive close, notifyChanged runs
        // even when persisting is off, so the preference's views still refresh.
        if (positiveResult) {
            if (shouldPersist()) {
                persistInt(mCurrentValue);
            }
            notifyChanged();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch)
    {
        // Also fires for a programmatic setProgress; progress 8 with min 5 gives 13.
        mCurrentValue = mMinValue + value;
        mValueText.setText(Integer.toString(mCurrentValue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {}

    @Override
    public void onStopTrackingTouch(SeekBar seek) {}
}
