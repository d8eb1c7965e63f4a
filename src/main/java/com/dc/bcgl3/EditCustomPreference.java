package com.dc.bcgl3;

import android.content.Context;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Preference whose dialog never receives the EditText: the override of onAddEditTextToDialogView
 * does not call super, so the field is never placed in the dialog view.
 */
public class EditCustomPreference extends EditTextPreference {
    
    public EditCustomPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public EditCustomPreference(Context context) {
        super(context);
    }
    public EditCustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onBindDialogView(View v) {              
        super.onBindDialogView(v);
    }
    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }
    /**
     * The dialog view's visibility is changed here, in place of the default insertion of the
     * field.
     */
    @Override
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {

        dialogView.setVisibility(View.GONE);
           }

    /**
     * Shows no edit dialog. Dismissing it from onAddEditTextToDialogView came before
     * DialogPreference created it, and EditTextPreference.showDialog fails on raising the keyboard
     * for the field that is never placed in the dialog view, so the dialog is not made at all.
     */
    @Override
    protected void showDialog(Bundle state) {
    }
    
    
}
