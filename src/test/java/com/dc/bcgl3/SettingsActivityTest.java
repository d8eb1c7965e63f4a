/*
 * Checks the settings screen's start-up state and the rules that link its preferences. The
 * nine-parameter switch swaps which colour settings are enabled, multitone disables
 * hue/saturation, and store changes and clicks raise toasts. Side dialogs (the free notice, about,
 * and ring choice) are checked as the user sees them. Values committed before start shape the
 * initial state.
 */
package com.dc.bcgl3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mnm.seekbarpreference.SeekBarPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final String SLOW = "NB: Color transforms are slow to apply. Please be patient.";
    private static final String WARNING = "Do not set max brightness less than min fade!";

    @Test
    public void startsOnSettingsFormKeptInBCsettingsWithFreeDialog() {
        SettingsActivity activity = Screen.start();
        // Thirteen top-level preferences.
        assertEquals(13, activity.getPreferenceScreen().getPreferenceCount());
        assertTrue(activity.findPreference("brightpref") instanceof SeekBarPreference);
        assertFalse(activity.findPreference("huesat").isEnabled());
        // Starting the screen writes the default fade style into the store.
        assertEquals("linearfade", Screen.prefs().getString("fadestyle", null));
        // The free-version notice is shown straight away on start.
        Dialog free = ShadowDialog.getLatestDialog();
        assertTrue(free.isShowing());
        assertEquals("Thank you!", shadowOf(free).getTitle());
    }

    @Test
    public void freeDialogOkOpensStoreListingAndNoDismisses() {
        SettingsActivity activity = Screen.start();
        Dialog free = ShadowDialog.getLatestDialog();
        free.findViewById(R.id.buttonOK).performClick();
        // OK starts a view intent for the store listing yet leaves the notice open; only NO
        // dismisses it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.dc.mhp", intent.getDataString());
        assertTrue(free.isShowing());
        free.findViewById(R.id.buttonNO).performClick();
        assertFalse(free.isShowing());
    }

    @Test
    public void huesatAtStartIsOffWhileMultitoneElseOnWithNineparms() {
        // huesat is enabled on start only when nineparms is on and multitone is off.
        Screen.prefs().edit().putBoolean("nineparms", true).commit();
        assertTrue(Screen.start().findPreference("huesat").isEnabled());
        Screen.prefs().edit().putBoolean("multitone", true).commit();
        assertFalse(Screen.start().findPreference("huesat").isEnabled());
    }

    @Test
    public void nineparmsClickSwapsModcolorsAndHuesatWithToast() {
        SettingsActivity activity = Screen.start();
        Preference modcolors = activity.findPreference("modcolors");
        Preference huesat = activity.findPreference("huesat");
        // Each click flips nineparms. Turning it on disables modcolors, enables huesat and shows
        // the slowness toast; a second click reverses the two states.
        Screen.click(activity, "nineparms");
        assertEquals(SLOW, ShadowToast.getTextOfLatestToast());
        assertFalse(modcolors.isEnabled());
        assertTrue(huesat.isEnabled());
        Screen.click(activity, "nineparms");
        assertTrue(modcolors.isEnabled());
        assertFalse(huesat.isEnabled());
    }

    @Test
    public void multitoneClickTurnsHuesatOffAndBack() {
        SettingsActivity activity = Screen.start();
        Preference huesat = activity.findPreference("huesat");
        // With multitone on, turning nineparms on still leaves huesat disabled; toggling multitone
        // afterwards flips huesat while nineparms stays on.
        Screen.click(activity, "multitone");
        Screen.click(activity, "nineparms");
        assertFalse(huesat.isEnabled());
        Screen.click(activity, "multitone");
        assertTrue(huesat.isEnabled());
        Screen.click(activity, "multitone");
        assertFalse(huesat.isEnabled());
    }

    @Test
    public void modcolorsClickAndYOffsetChangeShowToasts() {
        SettingsActivity activity = Screen.start();
        Screen.click(activity, "modcolors");
        assertEquals(SLOW, ShadowToast.getTextOfLatestToast());
        // This toast comes from a change listener on the store rather than from a click, so a
        // direct commit is enough to raise it.
        Screen.prefs().edit().putInt("Y_Offset", 3).commit();
        assertEquals("Swipe homescreen left or right for change to activate!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brightnessBelowMinFadeWarnsUnlessFadeIsOff() {
        Screen.start();
        SharedPreferences prefs = Screen.prefs();
        // With fade off, a low brightness raises no toast; the warning then appears when the fade
        // style changes, not only when the brightness changes.
        prefs.edit().putString("fadestyle", "off").putInt("brightpref", 50).commit();
        assertEquals(0, ShadowToast.shownToastCount());
        prefs.edit().putString("fadestyle", "linearfade").commit();
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutClickShowsAboutDialogAndNoEditDialog() {
        SettingsActivity activity = Screen.start();
        // about opens its own plain Dialog instead of the preference's edit dialog, so getDialog
        // stays null.
        EditCustomPreference about = (EditCustomPreference) Screen.click(activity, "about");
        assertNull(about.getDialog());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown instanceof AlertDialog);
        assertTrue(shown.isShowing());
        // The about text is the first child of the content view.
        TextView body = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.description), body.getText().toString());
    }

    @Test
    public void multscreenOddEvenRelabelsAndHidesOuterRings() {
        SettingsActivity activity = Screen.start();
        // The ring dialog opens in odd/even mode: two labels cover all rings and the outer ring
        // spinners are hidden.
        Screen.click(activity, "multscreen");
        Dialog rings = ShadowDialog.getLatestDialog();
        TextView ring1 = rings.findViewById(R.id.txtring1);
        TextView ring2 = rings.findViewById(R.id.txtring2);
        assertEquals("Odd Rings :", ring1.getText().toString());
        assertEquals("Even Rings:", ring2.getText().toString());
        assertEquals(View.INVISIBLE, rings.findViewById(R.id.spinring3).getVisibility());
        assertEquals(View.INVISIBLE, rings.findViewById(R.id.spinring7).getVisibility());
        ((Spinner) rings.findViewById(R.id.spinsel)).setSelection(1);
        Screen.idle();
        assertEquals("Ring 1 (inner):", ring1.getText().toString());
        assertEquals("Ring 2:", ring2.getText().toString());
        assertEquals(View.VISIBLE, rings.findViewById(R.id.spinring3).getVisibility());
        assertEquals(View.VISIBLE, rings.findViewById(R.id.spinring7).getVisibility());
    }
}
