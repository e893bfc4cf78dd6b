/*
 * Robolectric tests of the main screen: they check the seven spinners' contents and default, that
 * both banners show "Ad space" once loaded, the tips dialog, and that Start launches the play
 * screen with its seven toggles labelled from the chosen positions. pressStart and SPINNERS are
 * shared with PlayActivityTest, which builds its play screen from the Intent that pressStart
 * returns.
 */
package galsato.dota2cooldowncounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Slot order matters: positions[i] in pressStart selects in SPINNERS[i], and the play tests
     * map the same order onto the seven toggles and time fields.
     */
    static final int[] SPINNERS = {R.id.sfst_spinner, R.id.sfdt_spinner, R.id.dfst_spinner,
            R.id.rswipe_spinner, R.id.lswipe_spinner, R.id.uswipe_spinner, R.id.dswipe_spinner};

    /** Picks the given positions in the spinners, slot by slot, presses Start and returns what it started. */
    static Intent pressStart(int... positions) {
        // Each call builds a fresh main screen, so no selection carries over between calls.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Fewer than seven positions leave the later spinners at position 0, which the first test
        // shows is "None"; for example, pressStart(0, 10) sets only the first two slots.
        for (int slot = 0; slot < positions.length; slot++) {
            ((Spinner) main.findViewById(SPINNERS[slot])).setSelection(positions[slot]);
        }
        main.findViewById(R.id.startButton).performClick();
        // The shadow only records the Intent and launches nothing, so callers build the started
        // activity from it themselves.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Takes the newest dialog in the process and asserts that it is showing, so a stale or
     * dismissed dialog fails the test.
     */
    private static String tipsMessage() {
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tips.isShowing());
        return shadowOf(tips).getMessage().toString();
    }

    @Test
    public void opensWithSevenSpinnersOfCooldownsAndTwoBanners() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int id : SPINNERS) {
            Spinner spinner = main.findViewById(id);
            // Each spinner holds 95 entries with "None" at position 0 and "Game clock" at position
            // 2.
            assertEquals(95, spinner.getAdapter().getCount());
            assertEquals("None", spinner.getSelectedItem().toString());
            assertEquals("Game clock", spinner.getAdapter().getItem(2).toString());
        }
        // AdView.loadAd sets this text, so seeing it on both banners proves both were asked for an
        // ad.
        assertEquals("Ad space", ((TextView) main.findViewById(R.id.adView)).getText().toString());
        assertEquals("Ad space", ((TextView) main.findViewById(R.id.adView2)).getText().toString());
    }

    @Test
    public void tipsButtonShowsTheMainTips() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.helpButton).performClick();
        assertEquals(main.getString(R.string.msgMain), tipsMessage());
    }

    @Test
    public void startOpensThePlayScreenWithTheChosenLabels() {
        // Position 9 labels its toggle "Ability 9", 2 gives "Game clock", 94 gives "Ability 94"
        // and 0 gives "None".
        Intent intent = pressStart(9, 0, 2, 0, 0, 0, 94);
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();

        // The play screen opens its own tips dialog as soon as it is set up.
        assertEquals(play.getString(R.string.msgPlay), tipsMessage());
        assertEquals("Ad space", ((TextView) play.findViewById(R.id.adView)).getText().toString());
        ToggleButton[] toggles = {play.onetap, play.twotap, play.twofingertap, play.rightswipe,
                play.leftswipe, play.upswipe, play.downswipe};
        String[] labels = {"Ability 9", "None", "Game clock", "None", "None", "None", "Ability 94"};
        for (int slot = 0; slot < 7; slot++) {
            assertEquals(labels[slot], toggles[slot].getText().toString());
            boolean none = labels[slot].equals("None");
            // A "None" slot is not clickable and has its background dimmed to alpha 60; any other
            // slot keeps full alpha 255.
            assertEquals(!none, toggles[slot].isClickable());
            assertEquals(none ? 60 : 255, toggles[slot].getBackground().getAlpha());
        }
    }
}
