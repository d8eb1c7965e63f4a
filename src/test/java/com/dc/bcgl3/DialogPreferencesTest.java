/*
 * Drives the app's custom dialog preferences through the settings screen as a user would. It
 * checks that each dialog opens on its stored or default values, that moving controls updates its
 * labels and preview, and that only the positive button writes to the store. Multi-value settings
 * are stored as underscore-joined strings, so the asserts compare whole strings. Native graphics
 * mode gives the hue/saturation preview real pixels to inspect.
 */
package com.dc.bcgl3;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogPreferencesTest {
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static SeekBar bar(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Hue comes back in degrees from 0 to 360, and saturation and value as fractions from 0 to 1,
     * which sets the tolerances used below.
     */
    private static float[] hsvAtCentre(Bitmap bitmap) {
        float[] hsv = new float[3];
        Color.colorToHSV(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2), hsv);
        return hsv;
    }

    @Test
    public void hueSaturationOpensOnStoredPairRecoloursPreviewAndStoresOnOk() {
        SettingsActivity activity = Screen.start();
        // huesat starts disabled; clicking nineparms first enables it so that its row can open.
        Screen.click(activity, "nineparms");
        AlertDialog dialog = Screen.open(activity, "huesat");
        // With nothing stored, both bars open at 100.
        assertEquals(100, bar(dialog, R.id.seek_bar3).getProgress());
        assertEquals(100, bar(dialog, R.id.seek_bar4).getProgress());
        bar(dialog, R.id.seek_bar3).setProgress(200);
        bar(dialog, R.id.seek_bar4).setProgress(50);
        assertEquals("200", text(dialog, R.id.current_value3));
        assertEquals("50", text(dialog, R.id.current_value4));

        Bitmap source = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sample1);
        Bitmap shown = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageViewS))
                .getDrawable()).getBitmap();
        // The preview keeps the sample's brightness but takes the chosen hue of 200 degrees and
        // the saturation of 50, read back as 0.5.
        float[] hsv = hsvAtCentre(shown);
        assertEquals(200, hsv[0], 1);
        assertEquals(0.5, hsv[1], 0.01);
        assertEquals(hsvAtCentre(source)[2], hsv[2], 0.01);
        // The corner pixel must still be fully transparent after recolouring.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));

        Screen.press(dialog, BUTTON_POSITIVE);
        assertEquals("200_50", Screen.prefs().getString("huesat", null));
    }

    @Test
    public void ringColoursRestoreStoredPositionsAndKeepACustomRingOnlyOnOk() {
        // Twenty-two fields: the first eight are the selector and seven ring choices, and the rest
        // are hue/saturation pairs, one per ring, with ring 1's pair in fields 9 and 10.
        String stored = "1_4_2_0_0_0_0_0_200_50_0_0_0_0_0_0_0_0_0_0_0_0";
        Screen.prefs().edit().putString("ringcolors", stored).commit();
        SettingsActivity activity = Screen.start();
        AlertDialog dialog = Screen.open(activity, "ringcolors");
        ((Spinner) dialog.findViewById(R.id.spinring3)).setSelection(4);
        Screen.idle();
        Screen.press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        dialog.cancel();
        Screen.idle();
        assertEquals(stored, Screen.prefs().getString("ringcolors", null));

        dialog = Screen.open(activity, "ringcolors");
        // Reopening shows the same ring dialog, back on the stored selector 1 and rings 4 and 2.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spinsel)).getSelectedItemPosition());
        assertEquals(4, ((Spinner) dialog.findViewById(R.id.spinring1)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinring2)).getSelectedItemPosition());

        ((Spinner) dialog.findViewById(R.id.spinring3)).setSelection(4);
        Screen.idle();
        AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
        // The pair dialog is a separate dialog. Its 120 and 30 land in fields 13 and 14, which are
        // ring 3's pair, while field 4 becomes 4 and ring 1's 200_50 is untouched.
        assertNotSame(dialog, custom);
        bar(custom, R.id.seek_bar3).setProgress(120);
        bar(custom, R.id.seek_bar4).setProgress(30);
        Screen.press(custom, BUTTON_POSITIVE);
        Screen.press(dialog, BUTTON_POSITIVE);
        assertEquals("1_4_2_4_0_0_0_0_200_50_0_0_120_30_0_0_0_0_0_0_0_0",
                Screen.prefs().getString("ringcolors", null));
    }

    @Test
    public void ringColoursResetABadHeadOrTailAlone() {
        SettingsActivity activity = Screen.start();
        // A non-number in the head resets all eight head fields to 0 but keeps the tail pairs.
        Screen.prefs().edit().putString("ringcolors", "1_2_x_0_0_0_0_0_200_50_0_0_0_0_0_0_0_0_0_0_0_0").commit();
        Screen.press(Screen.open(activity, "ringcolors"), BUTTON_POSITIVE);
        assertEquals("0_0_0_0_0_0_0_0_200_50_0_0_0_0_0_0_0_0_0_0_0_0", Screen.prefs().getString("ringcolors", null));
        // A tail with too few fields or a bad number resets all fourteen pair fields to 0 and
        // keeps the head.
        Screen.prefs().edit().putString("ringcolors", "1_2_0_0_0_0_0_0_200_x").commit();
        Screen.press(Screen.open(activity, "ringcolors"), BUTTON_POSITIVE);
        assertEquals("1_2_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0_0", Screen.prefs().getString("ringcolors", null));
    }

    @Test
    public void pulseOpensOnDefaultPairAndStoresOnOk() {
        AlertDialog dialog = Screen.open(Screen.start(), "pulse");
        assertEquals("10", text(dialog, R.id.current_value));
        assertEquals("45", text(dialog, R.id.current_value2));
        // The first bar spans 4 to 40 (max 36, so default 10 sits at progress 6), and progress 16
        // stores 20. The second bar starts at 10, so progress 35 shows 45 and progress 50 stores
        // 60.
        assertEquals(36, bar(dialog, R.id.seek_bar).getMax());
        assertEquals(35, bar(dialog, R.id.seek_bar2).getProgress());
        bar(dialog, R.id.seek_bar).setProgress(16);
        bar(dialog, R.id.seek_bar2).setProgress(50);
        Screen.press(dialog, BUTTON_POSITIVE);
        assertEquals("20_60", Screen.prefs().getString("pulse", null));
    }

    @Test
    public void sliderOpensOnDefaultOrStoredIntAndStoresOnlyOnOk() {
        SettingsActivity activity = Screen.start();
        AlertDialog dialog = Screen.open(activity, "brightpref");
        // With nothing stored, the bar opens at the default 255; progress equals value because
        // this slider's minimum is 0.
        assertEquals(255, bar(dialog, R.id.seek_bar).getProgress());
        bar(dialog, R.id.seek_bar).setProgress(100);
        // Cancelling must not create the key at all.
        Screen.press(dialog, BUTTON_NEGATIVE);
        assertFalse(Screen.prefs().contains("brightpref"));
        dialog = Screen.open(activity, "brightpref");
        bar(dialog, R.id.seek_bar).setProgress(100);
        assertEquals("100", text(dialog, R.id.current_value));
        Screen.press(dialog, BUTTON_POSITIVE);
        assertEquals(100, Screen.prefs().getInt("brightpref", 0));
        // A fresh dialog reads the stored 100 back.
        assertEquals(100, bar(Screen.open(activity, "brightpref"), R.id.seek_bar).getProgress());
    }

    @Test
    public void freeAndNineActivitiesStartFromTheManifestOnTheFreeLayout() throws Exception {
        for (Class<? extends Activity> type : new Class[] {FreeActivity.class, NineActivity2.class}) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // getActivityInfo throws when the component is not declared in the manifest, which is
            // why the method declares throws Exception.
            activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            assertEquals(activity.getString(R.string.freemsg),
                    ((TextView) activity.findViewById(R.id.textlink)).getText().toString());
        }
    }
}
