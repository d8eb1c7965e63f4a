/*
 * Settings screen backed by the preferences file named BCsettings, which also drives several
 * custom dialogs. Preference clicks arrive in onPreferenceTreeClick, which toggles which related
 * preferences are enabled and opens or wires dialogs. The latest of these dialogs is kept in
 * dialog1 and searched by the click and spinner callbacks. The nine-box colour dialog copies its
 * nine text boxes into a colour matrix previewed on an image, and Accept stores the boxes as one
 * underscore-joined string. Preference changes raise warning toasts through the registered change
 * listener, which is removed in onDestroy.
 */
package com.dc.bcgl3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener ,AdapterView.OnItemSelectedListener{
	/**
	 * Constant true, so the free-version dialog opens on every onCreate.
	 */
	private final boolean IsFree = true;
	private final boolean IsAmazon = false;
	/**
	 * Shared by the about, per-ring colour and nine-box dialogs; whichever was opened last is the
	 * one onClick and onItemSelected search.
	 */
	private Dialog dialog1;

	// 4x5 colour matrix, starts as identity
	float[] CMArgs = { 1, 0, 0, 0, 0,
			0, 1, 0, 0, 0,
			0, 0, 1, 0, 0,
			0, 0, 0, 1, 0
	};
	/**
	 * Filled in row-major order, box00 to box22, when nineparms2 is clicked; Apply and Accept read
	 * them, so that click must come first.
	 */
	EditText[] Edits = new EditText[9];
	/**
	 * Preview image inside the nine-box dialog; Apply draws its colour filter on it.
	 */
	public ImageView mView;

	private DialogInterface.OnDismissListener ColorDismisser = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Must precede addPreferencesFromResource so the preferences read and write this file
		// rather than the default one.
		getPreferenceManager().setSharedPreferencesName("BCsettings");
		addPreferencesFromResource(R.xml.settings_form);

		// Paired with the unregister in onDestroy.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		if (IsFree) {
			Dialog dialog = new Dialog(this, android.R.style.Theme_Black);
				dialog.setContentView(R.layout.free);
				dialog.setTitle("Thank you!");
				dialog.show();
				dialog.setOnDismissListener(new onDismissListener(this));
				Button buttonOK = (Button) dialog.findViewById(R.id.buttonOK);
				Button buttonNO = (Button) dialog.findViewById(R.id.buttonNO);

				// Both buttons share one listener class, which branches on the clicked id.
				buttonOK.setOnClickListener(new OKListener(dialog));
				buttonNO.setOnClickListener(new OKListener(dialog));
			
		}

		// Startup state of huesat: off when multitone is on, on when only nineparms is on, and
		// otherwise left as the XML declares it.
		if (getPreferenceManager().getSharedPreferences().getBoolean(
				"multitone", false)) {
			findPreference("huesat").setEnabled(false);
		} else if (getPreferenceManager().getSharedPreferences().getBoolean(
				"nineparms", false)) {
			findPreference("huesat").setEnabled(true);
		}
		

	}

	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		// Keyless preferences skip every branch and go straight to the default handling; the key
		// checks are separate ifs, but each key matches at most one.
		if (preference.getKey() != null) {

			if (preference.getKey().contentEquals("modcolors")) {
				Context context = getApplicationContext();
				CharSequence text = "NB: Color transforms are slow to apply. Please be patient.";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, text, duration);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
			if (preference.getKey().contentEquals("nineparms")) {
				Context context = getApplicationContext();
				CharSequence text = "NB: Color transforms are slow to apply. Please be patient.";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, text, duration);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
				// Turning nineparms on disables modcolors and enables huesat unless multitone is
				// on; turning it off re-enables modcolors and disables huesat.
				if (preference.getSharedPreferences().getBoolean("nineparms",
						false)) {
					preferenceScreen.findPreference("modcolors")
							.setEnabled(false);
					if (!preference.getSharedPreferences().getBoolean(
							"multitone", false)) {
						preferenceScreen.findPreference("huesat").setEnabled(
								true);
					}

				} else
				{
					preferenceScreen.findPreference("modcolors")
							.setEnabled(true);
					preferenceScreen.findPreference("huesat").setEnabled(false);
				}
			}
			if (preference.getKey().contentEquals("about")) {

				dialog1 = new Dialog(this, android.R.style.Theme_Black);
				dialog1.setContentView(R.layout.paid);
				dialog1.show();

			}

			// huesat is disabled while multitone is on, and enabled when it goes off only if
			// nineparms is on.
			if (preference.getKey().contentEquals("multitone")) {
				if (preference.getSharedPreferences().getBoolean("multitone",
						false)) {
					preferenceScreen.findPreference("huesat").setEnabled(false);

				} else if (preference.getSharedPreferences().getBoolean(
						"nineparms", false)) {
					preferenceScreen.findPreference("huesat").setEnabled(true);
				}
			}
			
			if (preference.getKey().contentEquals("multscreen")) {
				dialog1 = new Dialog(this, android.R.style.Theme_Black);
				dialog1.setContentView(R.layout.perringcolor);
				dialog1.show();
				// The selector spinner and seven ring spinners all report to onItemSelected.
				Spinner[]sarr= { (Spinner)	dialog1.findViewById(R.id.spinsel),
						(Spinner)	dialog1.findViewById(R.id.spinring1),
						 (Spinner)	dialog1.findViewById(R.id.spinring2),
						 (Spinner)	dialog1.findViewById(R.id.spinring3),
						 (Spinner)	dialog1.findViewById(R.id.spinring4),
						 (Spinner)	dialog1.findViewById(R.id.spinring5),
						 (Spinner)	dialog1.findViewById(R.id.spinring6),
						 (Spinner)	dialog1.findViewById(R.id.spinring7)	};
				for (Spinner spin : sarr) {
					 spin.setOnItemSelectedListener(this);
				}
			}

			// The colour matrix dialog is the preference's own; its boxes, preview and buttons
			// report to this activity.
			if (preference.getKey().contentEquals("nineparms2")) {
				// The cast requires the preference with this key to be a NineBoxActivity; any
				// other type throws ClassCastException.
				dialog1 = ((NineBoxActivity) preference).getDialog();
				int[] boxes = { R.id.box00, R.id.box01, R.id.box02, R.id.box10, R.id.box11,
						R.id.box12, R.id.box20, R.id.box21, R.id.box22 };
				// Edits[k] matches boxes[k], so row r and column c land at index 3*r+c; for
				// example, box12 lands at 5.
				for (int k = 0; k < 9; k++) {
					Edits[k] = (EditText) dialog1.findViewById(boxes[k]);
				}
				mView = (ImageView) dialog1.findViewById(R.id.imageView1);
				int[] buttons = { R.id.buttonApply, R.id.buttonAccept, R.id.buttonCancel,
						R.id.up00, R.id.up01, R.id.up02, R.id.up10, R.id.up11, R.id.up12,
						R.id.up20, R.id.up21, R.id.up22, R.id.down00, R.id.down01, R.id.down02,
						R.id.down10, R.id.down11, R.id.down12, R.id.down20, R.id.down21, R.id.down22 };
				// Apply, Accept, Cancel and the eighteen up and down buttons all go to onClick.
				for (int b : buttons) {
					dialog1.findViewById(b).setOnClickListener(this);
				}
			}

		}
		// Runs for keyed and keyless clicks alike, so the default handling still follows the
		// custom branches.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.contentEquals("Y_Offset")) {
			Context context = getApplicationContext();
			CharSequence text = "Swipe homescreen left or right for change to activate!";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}

		// Checked on every change, whatever the key: brightpref 50 with seekBarPreference 60 and a
		// fade style other than "off" warns. Missing keys fall back to 255, 60 and "linearfade",
		// which do not warn.
		if (sharedPreferences.getInt("brightpref", 255) < sharedPreferences
				.getInt("seekBarPreference", 60)
				&& !sharedPreferences.getString("fadestyle", "linearfade")
						.equals("off")) {
			Context context = getApplicationContext();
			CharSequence text = "Do not set max brightness less than min fade!";
			int duration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}

	}

	/**
	 * Holds the activity it was built with; its onDismiss does nothing, so dismissing the free
	 * dialog only closes it.
	 */
	protected class onDismissListener implements android.content.DialogInterface.OnDismissListener {
		PreferenceActivity powner;

		public onDismissListener(PreferenceActivity owner) {
			powner = owner;

		}

		 
		public void onDismiss(DialogInterface dialog) {

		}

	}

	protected class OKListener implements View.OnClickListener {
		private Dialog dialog;

		public OKListener(Dialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View v) {

			// NO dismisses; any other id, here buttonOK, opens the market details URI with
			// ACTION_VIEW and leaves the dialog open.
			if (v.getId() == R.id.buttonNO) {
				dialog.dismiss();
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.dc.mhp"));
				startActivity(intent);
			}
		}
	}

	/**
	 * Copies the nine boxes into the RGB part of the matrix, with box row r, column c going to
	 * CMArgs[5*r+c], so box11 (Edits[4]) lands at index 6. The offset column and the alpha row
	 * keep their values. A box that fails to parse, such as an empty one, stops the copy there:
	 * earlier entries stay updated, the preview is unchanged and a toast is shown.
	 */
	public void Apply() {
		

		ColorMatrix cm = new ColorMatrix();
		try {

			CMArgs[0] = Float.parseFloat(Edits[0].getText().toString());
			CMArgs[1] = Float.parseFloat(Edits[1].getText().toString());
			CMArgs[2] = Float.parseFloat(Edits[2].getText().toString());

			CMArgs[5] = Float.parseFloat(Edits[3].getText().toString());
			CMArgs[6] = Float.parseFloat(Edits[4].getText().toString());
			CMArgs[7] = Float.parseFloat(Edits[5].getText().toString());

			CMArgs[10] = Float.parseFloat(Edits[6].getText().toString());
			CMArgs[11] = Float.parseFloat(Edits[7].getText().toString());
			CMArgs[12] = Float.parseFloat(Edits[8].getText().toString());

			cm.set(CMArgs);

			ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);

			mView.setColorFilter(cmcf);

		} catch (Exception ex) {
			Context context = getApplicationContext();
			CharSequence text = "Problem!";
			int duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
		}
	}

	/**
	 * Routes every button in the nine-box dialog; the up and down buttons fall through to Apply
	 * and only re-apply the boxes as they stand.
	 */
	public void onClick(View v) {
		
		
		// Same copy as Apply, but a parse failure shows a different message.
		if (v.getId() == R.id.buttonApply) {
			ColorMatrix cm = new ColorMatrix();
			try {

				CMArgs[0] = Float.parseFloat(Edits[0].getText().toString());
				CMArgs[1] = Float.parseFloat(Edits[1].getText().toString());
				CMArgs[2] = Float.parseFloat(Edits[2].getText().toString());

				CMArgs[5] = Float.parseFloat(Edits[3].getText().toString());
				CMArgs[6] = Float.parseFloat(Edits[4].getText().toString());
				CMArgs[7] = Float.parseFloat(Edits[5].getText().toString());

				CMArgs[10] = Float.parseFloat(Edits[6].getText().toString());
				CMArgs[11] = Float.parseFloat(Edits[7].getText().toString());
				CMArgs[12] = Float.parseFloat(Edits[8].getText().toString());

				cm.set(CMArgs);

				ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);

				mView.setColorFilter(cmcf);

			} catch (Exception ex) {
				Context context = getApplicationContext();
				CharSequence text = "No empty boxes";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, text, duration);
				toast.setGravity(Gravity.TOP, 0, 0);
				toast.show();
			}
		} else if (v.getId() == R.id.buttonAccept) {
			SharedPreferences.Editor ed = getPreferenceManager().getSharedPreferences().edit();
			// Joins the box texts with underscores, so an identity grid gives "1_0_0_0_1_0_0_0_1";
			// empty boxes become empty fields, since nothing is parsed here.
			String sRep=Edits[0].getText().toString();
			for (int k=1;k<9;k++)
			{
				sRep = sRep+"_"+Edits[k].getText().toString();
			}
			ed.putString("nineparms2", sRep);
			ed.commit(); 
			// The commit is synchronous and completes before finish closes the whole settings
			// activity, not just the dialog.
			finish();
		}
		else if (v.getId() == R.id.buttonCancel)
		{
			dialog1.dismiss();
			
		}
		else {
			Apply();
		}
	}

	/**
	 * Only the selector spinner changes anything; ring spinner selections arrive here and are
	 * ignored.
	 */
	@Override public void onItemSelected(AdapterView<?> parent, View view, 
            int position, long id) { 
        String textselected = parent.getItemAtPosition(position).toString();
        int visibility;
        // Rings 3 to 7; rings 1 and 2 stay visible in both modes.
        int[] outerRings={R.id.spinring3,
				R.id.spinring4,
				R.id.spinring5,
				R.id.spinring6,
				R.id.spinring7};
        
        	if (parent.getId() == R.id.spinsel) {
        		// odd-even needs only the first two ring spinners
        		if (textselected.contentEquals("odd-even" ))
   			 {		 visibility = View.INVISIBLE;
        	 ( (TextView) dialog1.findViewById(R.id.txtring1)).setText( "Odd Rings :" );
        	 ( (TextView) dialog1.findViewById(R.id.txtring2)).setText( "Even Rings:" );
   			 }
   			 else
   			 {
   				 visibility = View.VISIBLE ;
   				 ( (TextView) dialog1.findViewById(R.id.txtring1)).setText( "Ring 1 (inner):" );
   	        	 ( (TextView) dialog1.findViewById(R.id.txtring2)).setText( "Ring 2:" );
   			 }

        		// INVISIBLE keeps the hidden spinners' space in the layout, so the dialog does not
        		// reflow.
        		for (int t : outerRings)
        		{
        			Spinner s = (Spinner) dialog1.findViewById(t);
        			s.setVisibility(visibility);
        		}
			
        	}
    } 

	public void onNothingSelected(AdapterView<?> parent) { 
		
	
	};	

}
