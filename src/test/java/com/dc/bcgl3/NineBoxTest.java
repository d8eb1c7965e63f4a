/*
 * Checks the nine-box colour dialog, whose nine edit boxes form a 3x3 matrix that tints a preview
 * image. Apply copies the boxes into the preview's colour filter, Accept stores them and finishes
 * the activity, and Cancel only closes the dialog. An empty box is refused with a toast.
 */
package com.dc.bcgl3;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NineBoxTest {
    /**
     * Reads back the preview filter's 4x5 colour matrix as a flat row-major array of 20 floats.
     */
    private static float[] filterOf(AlertDialog dialog) {
        ColorMatrix matrix = new ColorMatrix();
        ImageView preview = dialog.findViewById(R.id.imageView1);
        ((ColorMatrixColorFilter) preview.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void applySetsTheBoxesAsThePreviewFilter() {
        AlertDialog dialog = Screen.open(Screen.start(), "nineparms2");
        dialog.findViewById(R.id.buttonApply).performClick();
        // The default boxes give the identity matrix.
        assertArrayEquals(new ColorMatrix().getArray(), filterOf(dialog), 0);
        ((EditText) dialog.findViewById(R.id.box12)).setText("-0.5");
        dialog.findViewById(R.id.buttonApply).performClick();
        float[] expected = new ColorMatrix().getArray();
        // Box 12 maps to row 1, column 2 of the colour matrix: index 1*5+2 = 7.
        expected[7] = -0.5f;
        assertArrayEquals(expected, filterOf(dialog), 0);
    }

    @Test
    public void anEmptyBoxIsRefusedByApplyAndTheArrows() {
        AlertDialog dialog = Screen.open(Screen.start(), "nineparms2");
        ((EditText) dialog.findViewById(R.id.box21)).setText("");
        dialog.findViewById(R.id.buttonApply).performClick();
        // The arrow buttons also read the boxes, so they refuse an empty one too, with a different
        // message.
        assertEquals("No empty boxes", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.down02).performClick();
        assertEquals("Problem!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acceptStoresTheBoxesAndFinishes() {
        SettingsActivity activity = Screen.start();
        AlertDialog dialog = Screen.open(activity, "nineparms2");
        dialog.findViewById(R.id.buttonAccept).performClick();
        // Stored row by row as nine underscore-joined values; the defaults form the 3x3 identity.
        assertEquals("1_0_0_0_1_0_0_0_1", Screen.prefs().getString("nineparms2", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheDialog() {
        AlertDialog dialog = Screen.open(Screen.start(), "nineparms2");
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
