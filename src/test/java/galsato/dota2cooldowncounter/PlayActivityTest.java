/*
 * Drives the play screen in Robolectric with real touch and key events, advancing the main
 * looper's clock by hand so countdowns tick deterministically. Each test first calls open, which
 * goes through MainActivityTest.pressStart, reports the speech engine as ready and picks a touch
 * point; the gesture helpers then send events at that point and idle the looper so delayed gesture
 * callbacks and timer ticks run. Assertions read each slot's time text, the spoken text and
 * toasts.
 */
package galsato.dota2cooldowncounter;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PlayActivityTest {
    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<PlayActivity> screen;
    private PlayActivity play;
    /**
     * The touch point set by open; the offsets passed to touch are relative to it.
     */
    private float x;
    private float y;

    /** Reaches the play screen from the main screen's Start button, with the speech engine ready. */
    private void open(int... positions) {
        screen = Robolectric.buildActivity(PlayActivity.class, MainActivityTest.pressStart(positions)).setup();
        play = screen.get();
        // Delivers the engine's init callback with SUCCESS, so the activity sees a ready engine
        // before any countdown ends.
        shadowOf(play.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // A point in the free space below the upgrade panel, where touches reach the activity.
        int[] at = new int[2];
        play.upgradePanel.getLocationInWindow(at);
        x = at[0] + play.upgradePanel.getWidth() / 2f;
        // Horizontally centred on the panel and 100 px below its bottom edge.
        y = at[1] + play.upgradePanel.getHeight() + 100;
    }

    private String time(int slot) {
        return play.txtTime[slot].getText().toString();
    }

    /**
     * Moves the main looper's clock forward and runs everything posted within that span; for
     * example, idleSeconds(1) turns "200" into "199".
     */
    private static void idleSeconds(long seconds) {
        ShadowLooper.idleMainLooper(seconds, SECONDS);
    }

    private void touch(long downTime, long after, int action, float dx, float dy) {
        // All events of one gesture share downTime, and after is the offset of this event from it.
        play.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + after, action, x + dx, y + dy, 0));
    }

    private void singleTap() {
        long t = SystemClock.uptimeMillis();
        touch(t, 0, MotionEvent.ACTION_DOWN, 0, 0);
        touch(t, 10, MotionEvent.ACTION_UP, 0, 0);
        // Waits past the double-tap timeout so the detector settles on a single tap instead of
        // holding it as the possible first half of a double tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 10, MILLISECONDS);
    }

    private void doubleTap() {
        long t = SystemClock.uptimeMillis();
        touch(t, 0, MotionEvent.ACTION_DOWN, 0, 0);
        touch(t, 10, MotionEvent.ACTION_UP, 0, 0);
        // The second tap comes 100 ms after the first, inside the double-tap timeout.
        touch(t + 100, 0, MotionEvent.ACTION_DOWN, 0, 0);
        touch(t + 100, 10, MotionEvent.ACTION_UP, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    private void twoFingerTap() {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] places = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            places[i].x = x + 100 * i;
            places[i].y = y;
        }
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(t, 0, MotionEvent.ACTION_DOWN, 0, 0);
        for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN | second, MotionEvent.ACTION_POINTER_UP | second}) {
            // Two pointers, the second 100 px right of the first, sent with unit precision and
            // zero device, edge, source and flag values.
            play.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, action, 2, fingers, places, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        touch(t, 20, MotionEvent.ACTION_UP, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    private void fling(float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        touch(t, 0, MotionEvent.ACTION_DOWN, 0, 0);
        // Covers the distance in two moves within 30 ms so the motion reads as fast; positive dx
        // goes right and negative dy goes up.
        touch(t, 10, MotionEvent.ACTION_MOVE, dx / 2, dy / 2);
        touch(t, 20, MotionEvent.ACTION_MOVE, dx, dy);
        touch(t, 30, MotionEvent.ACTION_UP, dx, dy);
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        play.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachGestureStartsItsOwnSlotAndItCountsDown() {
        open(9, 10, 11, 12, 14, 16, 17);
        singleTap();
        doubleTap();
        twoFingerTap();
        fling(200, 0);
        fling(-200, 0);
        fling(0, -200);
        fling(0, 200);
        // Start values in slot order: single tap, double tap, two-finger tap, then flings right,
        // left, up and down.
        String[] started = {"200", "60", "55", "100", "170", "140", "160"};
        for (int slot = 0; slot < 7; slot++) {
            assertEquals(started[slot], time(slot));
        }
        idleSeconds(1);
        assertEquals("199", time(0));
        assertEquals("159", time(6));
    }

    @Test
    public void aSlotSetToNoneOrAlreadyRunningIgnoresItsGesture() {
        open(0, 10);
        singleTap();
        // A "None" slot neither shows a time nor creates a timer.
        assertEquals("0", time(0));
        assertEquals(null, play.countDownTimer[0]);
        doubleTap();
        idleSeconds(3);
        // A second double tap 3 s in does not restart the slot: 60 − 3 leaves "57".
        doubleTap();
        assertEquals("57", time(1));
    }

    @Test
    public void anEndedCountdownShowsZeroSaysItsLabelOnlineAndCanStartAgain() {
        open(8);
        singleTap();
        // Ability 8 starts at 35 (see the restart below), so 36 s outlasts it.
        idleSeconds(36);
        assertEquals("0", time(0));
        assertEquals("Ability 8 online", shadowOf(play.tts).getLastSpokenText());
        singleTap();
        assertEquals("35", time(0));
    }

    @Test
    public void theGameClockSpeaksItsReminders() {
        open(0, 2);
        doubleTap();
        // 110 s of game clock yields exactly these five reminders in this order.
        idleSeconds(110);
        assertEquals(Arrays.asList("Pulling time!", "Stacking time!", "Pulling time!", "Stacking time!", "Check runes!"),
                shadowOf(play.tts).getSpokenTextList());
    }

    @Test
    public void tappingATimeTakesFiveSecondsOffAboveSixSecondsOnly() {
        open(8);
        singleTap();
        // One tap cuts 35 to 30.
        click(R.id.txtSFST);
        assertEquals("30", time(0));
        idleSeconds(24);
        assertEquals("6", time(0));
        click(R.id.txtSFST);
        // After 24 s the slot is at 6, and a tap at 6 cuts nothing.
        assertEquals("6", time(0));
    }

    @Test
    public void cancelStopsTheCountdownAndShowsZero() {
        open(0, 10);
        doubleTap();
        click(R.id.cancelSFDT);
        // Two seconds after the cancel the slot still reads "0", so no timer kept ticking; a new
        // double tap restarts it at the full 60.
        idleSeconds(2);
        assertEquals("0", time(1));
        doubleTap();
        assertEquals("60", time(1));
    }

    @Test
    public void checkingAToggleSelectsOnlyItsSlotAndShowsTheUpgrades() {
        open(9, 10);
        // Each click flips the toggle; checking it shows the panel and unchecking it hides it
        // again.
        play.onetap.performClick();
        assertEquals(View.VISIBLE, play.upgradePanel.getVisibility());
        play.twotap.performClick();
        assertFalse(play.onetap.isChecked());
        assertTrue(play.twotap.isChecked());
        assertEquals(View.VISIBLE, play.upgradePanel.getVisibility());
        play.twotap.performClick();
        assertEquals(View.INVISIBLE, play.upgradePanel.getVisibility());
    }

    @Test
    public void anUpgradeCutsTheRunningCountdownAndSetsTheNextOne() {
        open(0, 9);
        doubleTap();
        idleSeconds(100);
        play.twotap.performClick();
        click(R.id.upgradeToL2Btn);
        // Ability 9 starts at 200 and after 100 s reads 100; the level-2 upgrade shows 80, and the
        // next start uses 180.
        assertEquals("80", time(1));
        idleSeconds(81);
        assertEquals("0", time(1));
        doubleTap();
        assertEquals("180", time(1));
    }

    @Test
    public void upgradesApplyOnceOnlyWithAValueAndEndTheCountdownWhenTheCutCoversIt() {
        open(16);
        singleTap();
        idleSeconds(20);
        play.onetap.performClick();
        click(R.id.upgradeTalentBtn);
        // Ability 16 starts at 140 and reads 120 after 20 s; the talent leaves it at 120, the
        // first Aghs cut takes it to 40, and a second Aghs changes nothing.
        assertEquals("120", time(0));
        click(R.id.upgradeAghsBtn);
        assertEquals("40", time(0));
        click(R.id.upgradeAghsBtn);
        assertEquals("40", time(0));
        idleSeconds(25);
        click(R.id.upgradeOctaBtn);
        // At 15 s left the Octa cut covers the rest, so the slot ends at "0" and, as the next
        // check shows, says nothing.
        assertEquals("0", time(0));
        idleSeconds(20);
        assertEquals(Arrays.asList(), shadowOf(play.tts).getSpokenTextList());
        click(R.id.upgradeToL2Btn);
        play.onetap.performClick();
        singleTap();
        // After the level-2 upgrade, a new start reads 45.
        assertEquals("45", time(0));
    }

    @Test
    public void aTalentTakenBeforeALevelCarriesIntoIt() {
        open(0, 9);
        doubleTap();
        idleSeconds(10);
        play.twotap.performClick();
        click(R.id.upgradeTalentBtn);
        // 190 after 10 s; the talent shows 160 and level 2 then shows 143.
        assertEquals("160", time(1));
        click(R.id.upgradeToL2Btn);
        assertEquals("143", time(1));
        click(R.id.cancelSFDT);
        doubleTap();
        // The restart after the cancel shows 153, not level 2's 180, so the talent stays applied.
        assertEquals("153", time(1));
    }

    @Test
    public void volumeUpPausesAndVolumeDownResumes() {
        open(9);
        singleTap();
        idleSeconds(10);
        // true means the activity consumed the key event.
        assertTrue(play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals("PAUSED", ShadowToast.getTextOfLatestToast());
        idleSeconds(5);
        // Five paused seconds leave the 10-s reading of 190.
        assertEquals("190", time(0));
        assertTrue(play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals("RESUMED", ShadowToast.getTextOfLatestToast());
        idleSeconds(1);
        assertEquals("189", time(0));
    }

    @Test
    public void aTimeCutWhilePausedWaitsForResumeAndLeavesOneCountdown() {
        open(0, 9);
        doubleTap();
        idleSeconds(10);
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        click(R.id.txtSFDT);
        idleSeconds(5);
        // A tap made while paused takes 190 to 185, and the value stays there until resume.
        assertEquals("185", time(1));
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idleSeconds(1);
        assertEquals("184", time(1));
        click(R.id.cancelSFDT);
        idleSeconds(2);
        // Reading "0" two seconds after the cancel shows that only one countdown was running,
        // since any other would keep ticking.
        assertEquals("0", time(1));
    }

    @Test
    public void leavingThePlayScreenStopsItsCountdownsAndSpeech() {
        open(8);
        singleTap();
        screen.pause().stop().destroy();
        // Ability 8 lasts 35 s, so 36 s would have ended a countdown that was still running and
        // made it speak.
        idleSeconds(36);
        assertEquals(null, shadowOf(play.tts).getLastSpokenText());
        assertTrue(shadowOf(play.tts).isShutdown());
    }
}
