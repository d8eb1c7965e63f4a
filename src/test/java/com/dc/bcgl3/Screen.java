/*
 * Test helper that starts the settings activity and drives it through its list rows and dialog
 * buttons, rather than calling preference methods directly, so the app's own click handling runs.
 * Every click is followed by draining the main looper, so posted work such as showing dialogs and
 * running listeners is done before the asserts.
 */
package com.dc.bcgl3;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the settings screen and clicks its rows as a user does. */
final class Screen {
    /**
     * The private store named "BCsettings", which is the same one the settings screen keeps its
     * values in.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BCsettings", Context.MODE_PRIVATE);
    }

    static SettingsActivity start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks the row of the preference with this key in the screen's list. */
    static Preference click(SettingsActivity activity, String key) {
        Preference preference = activity.findPreference(key);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        // Rows are matched by identity with the preference object; a key with no row in this list
        // ends in the AssertionError below.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                idle();
                return preference;
            }
        }
        throw new AssertionError("no row for " + key);
    }

    /** Clicks the row of a dialog preference and gives back the dialog that it shows. */
    static AlertDialog open(SettingsActivity activity, String key) {
        // Fails with a ClassCastException when the key's preference is not a DialogPreference.
        return (AlertDialog) ((DialogPreference) click(activity, key)).getDialog();
    }

    /** Presses one of a dialog's own buttons, such as DialogInterface.BUTTON_POSITIVE. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    static void idle() {
        // Runs every task queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
