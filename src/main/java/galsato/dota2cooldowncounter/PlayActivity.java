/*
 * Runs up to seven cooldown countdowns, one per gesture slot: single tap, double tap, two-finger
 * tap and the four swipe directions, indexed 0 to 6 in every per-slot array. Intent extras give
 * each slot a position into the cdtime table and a spoken label, and a position of 0 leaves the
 * slot unusable. A gesture starts its slot through setTimer only while that slot's countDownTimer
 * is null; each tick writes the whole seconds left to timeLeft and to the slot's text, and the
 * finish clears the slot and speaks its label. The toggle group picks one slot for the upgrade
 * buttons, which rewrite that slot's Cooldown cd and shorten a running countdown, while the volume
 * keys pause and resume all slots together.
 */
package galsato.dota2cooldowncounter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Implementing both detector listener interfaces lets gestureDetector deliver flings, confirmed
 * single taps and double taps straight to this activity's own methods.
 */
public class PlayActivity extends AppCompatActivity implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Seven toggles, one per slot, kept as a group in which at most one is checked; upgradeChecked
     * turns the checked one into the slot index that the upgrade buttons act on.
     */
    ToggleButton onetap;
    ToggleButton twotap;
    ToggleButton twofingertap;
    ToggleButton rightswipe;
    ToggleButton leftswipe;
    ToggleButton upswipe;
    ToggleButton downswipe;
    /**
     * Shown only while one of the toggles is checked, so the upgrade buttons normally have a slot
     * to work on.
     */
    LinearLayout upgradePanel;
    /**
     * Slot-indexed like timeLeft; each shows that slot's whole seconds left, or 0 when it is idle.
     */
    TextView[] txtTime = new TextView[7];

    /**
     * pull, stack and rune each hold the game-clock second at which their last reminder was
     * spoken. They start at 0, so only a fixed second can trigger the first reminder of each kind;
     * the tick in setTimer compares the current second against them.
     */
    long pull;
    long stack;
    long rune;

    private AdView mAdView;

    /**
     * Written on every tick and zeroed on finish or cancel; pause and resume, decrementTimer and
     * all five upgrade methods work from this value.
     */
    long[] timeLeft = {0,0,0,0,0,0,0};      // Seconds left per timer: 0 = SFST, 1 = SFDT, 2 = DFST, 3 = RSWIPE, 4 = LSWIPE, 5 = USWIPE, 6 = DSWIPE ;
    /**
     * Position per slot from the intent, used as the cdtime index. 0 marks a slot with no ability,
     * and the gesture paths check for it before indexing, because cdtime[0] is never filled.
     */
    int[] POS = new int[7];
    /**
     * Labels per slot from the intent, spoken by cdAlert when that slot's countdown ends.
     */
    String[]STR = new String[7];
    boolean paused = false;                 // Boolean used for global pause/resume;
    /**
     * Set only for slots whose running countdown was cancelled by volume up; while set, setTimer
     * just shows the new number instead of starting a countdown.
     */
    boolean[] boolPause = {false, false, false, false, false, false, false};
    /**
     * Once-only flags per slot for the five upgrade buttons. The level methods also read the aghs
     * flag, and the talent and octa flags decide whether later upgrades reapply those reductions
     * when they rebuild cd.
     */
    boolean[] alreadyUpgradedL2 = {false, false, false, false, false, false, false};
    boolean[] alreadyUpgradedL3 = {false, false, false, false, false, false, false};
    boolean[] alreadyUpgradedAghs = {false, false, false, false, false, false, false};
    boolean[] alreadyUpgradedOcta = {false, false, false, false, false, false, false};
    boolean[] alreadyUpgradedTal = {false, false, false, false, false, false, false};

    /**
     * null means the slot is idle and may be started by its gesture. A paused slot keeps its
     * cancelled timer here, so gestures still skip it until it is resumed, cancelled or reset by
     * an upgrade.
     */
    CountDownTimer countDownTimer [] = new CountDownTimer [7];
    /**
     * Sized 95 so positions 1 to 94 index it directly; index 0 is left empty.
     */
    Cooldown [] cdtime = new Cooldown[95];
    /**
     * Fed by onTouchEvent, reporting its taps and flings to this activity.
     */
    GestureDetector gestureDetector;
    private GestureDetector gesture;
    /**
     * Speaks the finish alerts and the game-clock reminders; onInit sets its language.
     */
    TextToSpeech tts;
    private View.OnTouchListener gestureListener;


    /**
     * Builds the screen, shows the tips dialog, wires the detector, loads slot data from the
     * intent, then hooks up the toggle group and the speech engine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // Must come first: loadAd, dudCheck, setBtnText and the toggle listeners below all use the
        // views it looks up.
        initViews();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The tips text comes from the string resources and is shown once each time the screen is
        // created.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.msgPlay).setTitle("Tips");
        AlertDialog dialog = alert.create();
        dialog.show();

        // Passing this activity as the listener sends the detector's taps and flings here, and the
        // next line adds the double-tap callbacks that onSingleTapConfirmed and onDoubleTap depend
        // on.
        gestureDetector = new GestureDetector(this, this);
        gestureDetector.setOnDoubleTapListener(this);

        gesture = new GestureDetector(getApplicationContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }
                });

        gestureListener = new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return gesture.onTouchEvent(event);
            }
        };
        // POS and STR are read from the intent, then the table is built and the toggles dimmed and
        // labelled. All of this runs in onCreate, before any touch can reach a gesture method that
        // indexes cdtime.
        initExtras();
        initCooldowns();
        dudCheck();
        setBtnText();

        // Checking a toggle unchecks the other six and only then shows the panel. Unchecking a
        // toggle that was checked fires its own listener with false, which hides the panel, so
        // showing it last keeps it visible: with twotap checked, checking onetap hides the panel
        // through twotap and then shows it again. Toggles that are already unchecked do not fire.
        // Unchecking the current toggle hides the panel.
        onetap.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    twotap.setChecked(false);
                    twofingertap.setChecked(false);
                    rightswipe.setChecked(false);
                    leftswipe.setChecked(false);
                    upswipe.setChecked(false);
                    downswipe.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);

            }
        });
        // Same group rule for the double-tap slot: the other six are cleared before the panel is
        // shown.
        twotap.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    onetap.setChecked(false);
                    twofingertap.setChecked(false);
                    rightswipe.setChecked(false);
                    leftswipe.setChecked(false);
                    upswipe.setChecked(false);
                    downswipe.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);

            }
        });
        // Same group rule for the two-finger slot.
        twofingertap.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    twotap.setChecked(false);
                    onetap.setChecked(false);
                    rightswipe.setChecked(false);
                    leftswipe.setChecked(false);
                    upswipe.setChecked(false);
                    downswipe.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);
            }
        });

        // Same group rule for the right-swipe slot.
        rightswipe.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    twotap.setChecked(false);
                    twofingertap.setChecked(false);
                    onetap.setChecked(false);
                    leftswipe.setChecked(false);
                    upswipe.setChecked(false);
                    downswipe.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);
            }
        });
        // Same group rule for the left-swipe slot.
        leftswipe.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    twotap.setChecked(false);
                    twofingertap.setChecked(false);
                    rightswipe.setChecked(false);
                    onetap.setChecked(false);
                    upswipe.setChecked(false);
                    downswipe.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);
            }
        });
        // Same group rule for the up-swipe slot.
        upswipe.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    twotap.setChecked(false);
                    twofingertap.setChecked(false);
                    rightswipe.setChecked(false);
                    leftswipe.setChecked(false);
                    onetap.setChecked(false);
                    downswipe.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);
            }
        });
        // Same group rule for the down-swipe slot, the last of the seven.
        downswipe.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    twotap.setChecked(false);
                    twofingertap.setChecked(false);
                    rightswipe.setChecked(false);
                    leftswipe.setChecked(false);
                    upswipe.setChecked(false);
                    onetap.setChecked(false);
                    upgradePanel.setVisibility(LinearLayout.VISIBLE);
                }
                else
                    upgradePanel.setVisibility(LinearLayout.INVISIBLE);
            }
        });

        // The engine starts in the background; the language is set to US English only when onInit
        // reports success.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener(){
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS ) {
                    tts.setLanguage(Locale.US);
                }
            }
        });

    }



    //decrement cooldown timer by 5 seconds
    public void decrementTimer(View v){
        // Slot 0 is the default, so any view other than the six listed ids, the single-tap time
        // text included, acts on the single-tap slot.
        int buttonNumber = 0;
        if (v.getId() == R.id.txtSFDT) {
            buttonNumber = 1;
        }
        if (v.getId() == R.id.txtDFST) {
            buttonNumber = 2;
        }
        if (v.getId() == R.id.txtRSWIPE){
            buttonNumber = 3;
        }
        if (v.getId() == R.id.txtLSWIPE){
            buttonNumber = 4;
        }
        if (v.getId() == R.id.txtUSWIPE){
            buttonNumber = 5;
        }
        if (v.getId() == R.id.txtDSWIPE){
            buttonNumber = 6;
        }
        // Only time above 6 seconds is cut, so the result is at least 2: 10 becomes 5 and restarts
        // as a 5-second countdown, while 6 or less stays unchanged. A paused slot passes too,
        // since its cancelled timer stays in the array, and setTimer then only shows the new
        // number.
        if (timeLeft[buttonNumber] > 6) {
            countDownTimer[buttonNumber].cancel();
            timeLeft[buttonNumber] = (timeLeft[buttonNumber] - 5);
            setTimer(timeLeft[buttonNumber], buttonNumber);
        }
    }

    //checks which ability is currently selected and reports its slot index as an integer
    public int upgradeChecked(){
        // Returns the first checked slot in this order. The group keeps at most one toggle
        // checked, so the order matters only when none is, and then 0, the single-tap slot, is
        // returned.
        if (onetap.isChecked()){
            return 0;
        }
        if (twotap.isChecked()){
            return 1;
        }
        if (twofingertap.isChecked()){
            return 2;
        }
        if (leftswipe.isChecked()){
            return 4;
        }
        if (rightswipe.isChecked()){
            return 3;
        }
        if (upswipe.isChecked()){
            return 5;
        }
        if (downswipe.isChecked()){
            return 6;
        }
        return 0;
    }

    //a level or scepter cooldown with the talent and octarine reductions already taken on the selected slot
    public long reducedCd(long value){
        // Applies the reductions in the same order the upgrade methods use to build cd: the talent
        // percent first, then a quarter off. With value 180, talent 25 and both flags set,
        // 180*75/100 = 135, then 135*75/100 = 101, as integer division drops the fraction.
        if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
            value = (value * (100 - cdtime[POS[upgradeChecked()]].talent))/100;
        }
        // The octa value of the entry is not checked here, because upgradeOcta sets this flag only
        // when that value is above 0.
        if (alreadyUpgradedOcta[upgradeChecked()]) {
            value = (value * 75) / 100;
        }
        return value;
    }

    //upgrades the cooldown to its level2 value if one exists. Reduces current cooldown as necessary
    public void upgradeToL2(View v){
        // Each upgrade applies at most once per slot, only when lvl2 is above 0, and not after the
        // scepter upgrade, whose cd a level leaves in place. The cut is taken against lvl2 with the
        // talent and octarine reductions already taken. cd is stored on the Cooldown entry chosen
        // by POS, so slots sharing a position share the new cd, while the alreadyUpgraded flags
        // stay per slot.
        if(cdtime[POS[upgradeChecked()]].lvl2 > 0 && !alreadyUpgradedL2[upgradeChecked()] && !alreadyUpgradedAghs[upgradeChecked()]) {
            // A non-null timer means the slot is running or paused; either way it is cancelled and
            // re-timed from timeLeft.
            if (countDownTimer[upgradeChecked()] != null) {
                countDownTimer[upgradeChecked()].cancel();
                // The cut is the old cd less the reduced lvl2. With cd 200 and a reduced lvl2 of
                // 180 the cut is 20: 15 seconds left lands here and the slot becomes ready, while
                // 50 left goes to the else branch and resumes at 30.
                if (timeLeft[upgradeChecked()] <= (cdtime[POS[upgradeChecked()]].cd - reducedCd(cdtime[POS[upgradeChecked()]].lvl2))) {  //check if time evaluates to less than zero once factoring in cooldown reduction
                    // The slot is reset as if it had finished, but no alert is spoken; clearing
                    // boolPause keeps volume down from restarting it.
                    timeLeft[upgradeChecked()] = 0;
                    txtTime[upgradeChecked()].setText("0");
                    countDownTimer[upgradeChecked()] = null;
                    boolPause[upgradeChecked()] = false;
                    //check if talent tree is leveled
                    if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                        // The new cd is built from lvl2 itself, not from the old cd, with talent
                        // and then a quarter off. It therefore equals reducedCd(lvl2), so the cut
                        // tested above is exactly the old cd less the new one.
                        cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].lvl2* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                    }
                    else {
                        cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].lvl2;   //adjusting hero cooldown
                    }
                    //check if octarine was leveled and adjust cooldown accordingly
                    if (alreadyUpgradedOcta[upgradeChecked()]) {
                        cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                    }
                }
                else {
                    // Subtracts the same cut as the test above, and since this branch needs
                    // timeLeft above the cut, at least 1 second remains.
                    timeLeft[upgradeChecked()] = (timeLeft[upgradeChecked()] - (cdtime[POS[upgradeChecked()]].cd - reducedCd(cdtime[POS[upgradeChecked()]].lvl2)));      //counter has not run out with level 2 factored in, subtract out difference to get real remaining time
                    //check if talent tree was leveled and adjust hero cooldown accordingly
                    if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                        cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].lvl2* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                    }
                    else {
                        cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].lvl2;
                    }
                    //check if octarine was leveled and adjust cooldown accordingly
                    if (alreadyUpgradedOcta[upgradeChecked()]) {
                        cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                    }
                    // Restarts with the shortened time. A paused slot still has boolPause set, so
                    // setTimer only updates the text, and volume down later resumes from the new
                    // timeLeft.
                    setTimer(timeLeft[upgradeChecked()], upgradeChecked());
                }
                // Set in both branches, so this slot cannot take the level 2 upgrade twice.
                alreadyUpgradedL2[upgradeChecked()] = true;   //Upgraded to Level 2 flag is set
            }
            else {          //if counter isnt going, just adjust cooldown to level 2 value
                //check if talent was leveled and adjust hero cooldown accordingly
                if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                    // Idle slot: only cd changes, and the next gesture starts from it.
                    cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].lvl2* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                }
                else {
                    cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].lvl2;
                }
                //check if octarine was leveled and adjust cooldown accordingly
                if (alreadyUpgradedOcta[upgradeChecked()]) {
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                }
                alreadyUpgradedL2[upgradeChecked()] = true;     //Upgraded to Level 2 flag is set
            }
        }
    }

    //adjust cooldown to the level3 cooldown if it exists
    //works similarly to level2 function
    public void upgradeToL3(View v){
        // Same shape as upgradeToL2, using lvl3. The new cd is built from lvl3 itself: with cd at
        // 180 after level 2, lvl3 160 and no talent or octa, the cut is 20 and cd becomes 160. The
        // condition does not check alreadyUpgradedL2.
        if(cdtime[POS[upgradeChecked()]].lvl3 > 0 && !alreadyUpgradedL3[upgradeChecked()] && !alreadyUpgradedAghs[upgradeChecked()]) {
            if (countDownTimer[upgradeChecked()] != null) {
                countDownTimer[upgradeChecked()].cancel();
                // Remaining time at or below the old cd less the reduced lvl3 means the shortened
                // cooldown has already passed.
                if (timeLeft[upgradeChecked()] <= (cdtime[POS[upgradeChecked()]].cd - reducedCd(cdtime[POS[upgradeChecked()]].lvl3))) {      //if the spell is skilled up while on cooldown
                    // Reset as ready, with no alert and no resume on volume down.
                    timeLeft[upgradeChecked()] = 0;
                    txtTime[upgradeChecked()].setText("0");
                    countDownTimer[upgradeChecked()] = null;
                    boolPause[upgradeChecked()] = false;
                    if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                        cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].lvl3* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                    }
                    else {
                        cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].lvl3;
                    }
                    if (alreadyUpgradedOcta[upgradeChecked()]) {
                        cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                    }

                }
                else {
                    // Remaining time drops by the same cut, and the slot restarts below.
                    timeLeft[upgradeChecked()] = (timeLeft[upgradeChecked()] - (cdtime[POS[upgradeChecked()]].cd - reducedCd(cdtime[POS[upgradeChecked()]].lvl3)));
                    if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                        cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].lvl3* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                    }
                    else {
                        cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].lvl3;
                    }
                    if (alreadyUpgradedOcta[upgradeChecked()]) {
                        cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                    }
                    // A paused slot only has its text updated here.
                    setTimer(timeLeft[upgradeChecked()], upgradeChecked());
                }
                // Set in both branches so level 3 applies once per slot.
                alreadyUpgradedL3[upgradeChecked()] = true;
            }
            else {
                // Idle slot: only cd changes.
                if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                    cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].lvl3* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                }
                else {
                    cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].lvl3;
                }
                if (alreadyUpgradedOcta[upgradeChecked()]) {
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                }
                alreadyUpgradedL3[upgradeChecked()] = true;
            }
        }
    }

    //if relevant, adjust cooldown to factor in Aghanim's scepter cooldown in place of normal cooldown
    //works same as level 2/level 3
    public void upgradeAghs(View v){
        // Replaces cd with the reduced aghs value, whichever level cd was at; once this flag is
        // set, upgradeToL2 and upgradeToL3 refuse the slot. With cd 140 and a reduced aghs of 60,
        // a slot with 50 seconds left becomes ready, while one with 100 left resumes at 20.
        if(cdtime[POS[upgradeChecked()]].aghs > 0 && !alreadyUpgradedAghs[upgradeChecked()]) {
            if (countDownTimer[upgradeChecked()] != null) {
                countDownTimer[upgradeChecked()].cancel();
                // The same ready-or-shorten test as in the level methods.
                if (timeLeft[upgradeChecked()] <= (cdtime[POS[upgradeChecked()]].cd - reducedCd(cdtime[POS[upgradeChecked()]].aghs))) {
                    timeLeft[upgradeChecked()] = 0;
                    txtTime[upgradeChecked()].setText("0");
                    countDownTimer[upgradeChecked()] = null;
                    boolPause[upgradeChecked()] = false;
                    // The new cd is the reduced aghs value, which matches the cut just tested.
                    if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                        cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].aghs* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                    }
                    else {
                        cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].aghs;
                    }
                    if (alreadyUpgradedOcta[upgradeChecked()]) {
                        cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                    }

                }
                else {
                    timeLeft[upgradeChecked()] = (timeLeft[upgradeChecked()] - (cdtime[POS[upgradeChecked()]].cd - reducedCd(cdtime[POS[upgradeChecked()]].aghs)));
                    if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]){
                        cdtime[POS[upgradeChecked()]].cd =  ((cdtime[POS[upgradeChecked()]].aghs* (100 - cdtime[POS[upgradeChecked()]].talent))/100);  //adjusting hero cooldown based on talent tree cooldown reduction
                    }
                    else {
                        cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].aghs;
                    }
                    if (alreadyUpgradedOcta[upgradeChecked()]) {
                        cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                    }
                    // Paused slots only get the new text; running ones restart from the shortened
                    // time.
                    setTimer(timeLeft[upgradeChecked()], upgradeChecked());
                }
                // Blocks a second aghs upgrade and, through the level conditions, any later level
                // change.
                alreadyUpgradedAghs[upgradeChecked()] = true;
            }
            else {
                // Idle slot: only cd changes.
                if (cdtime[POS[upgradeChecked()]].talent > 0 && alreadyUpgradedTal[upgradeChecked()]) {
                    cdtime[POS[upgradeChecked()]].cd = ((cdtime[POS[upgradeChecked()]].aghs * (100 - cdtime[POS[upgradeChecked()]].talent))/100);
                }
                else {
                    cdtime[POS[upgradeChecked()]].cd = cdtime[POS[upgradeChecked()]].aghs;
                }
                if (alreadyUpgradedOcta[upgradeChecked()]) {
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd * 75) / 100;
                }
                alreadyUpgradedAghs[upgradeChecked()] = true;
            }
        }
    }

    //adjust cooldown to factor in octarine: the cooldown is reduced by a quarter
    public void upgradeOcta(View v){
        // Takes a quarter off the current cd, whatever level or aghs value it holds, using integer
        // division: cd 70 gives a cut of 17 and a new cd of 53. Later level or aghs upgrades
        // reapply the quarter because alreadyUpgradedOcta is set.
        if(cdtime[POS[upgradeChecked()]].octa > 0 && !alreadyUpgradedOcta[upgradeChecked()]) {
            if (countDownTimer[upgradeChecked()] != null) {
                countDownTimer[upgradeChecked()].cancel();
                // With cd 70 the cut is 17: a slot with 12 seconds left becomes ready, while one
                // with 30 left resumes at 13.
                if (timeLeft[upgradeChecked()] <= (cdtime[POS[upgradeChecked()]].cd / 4)) {
                    timeLeft[upgradeChecked()] = 0;
                    txtTime[upgradeChecked()].setText("0");
                    countDownTimer[upgradeChecked()] = null;
                    boolPause[upgradeChecked()] = false;
                    // The cut is a quarter of the old cd, read before this assignment replaces it.
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd - (cdtime[POS[upgradeChecked()]].cd / 4));
                }
                else {
                    // Must run before the cd update on the next line, since the cut is a quarter
                    // of the old cd.
                    timeLeft[upgradeChecked()] = (timeLeft[upgradeChecked()] - (cdtime[POS[upgradeChecked()]].cd / 4));
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd - (cdtime[POS[upgradeChecked()]].cd / 4));
                    setTimer(timeLeft[upgradeChecked()], upgradeChecked());
                }
                // Set in both branches so the quarter is taken once per slot.
                alreadyUpgradedOcta[upgradeChecked()] = true;
            }
            else {
                // Idle slot: only cd shrinks.
                cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd - (cdtime[POS[upgradeChecked()]].cd / 4));
                alreadyUpgradedOcta[upgradeChecked()] = true;
            }
        }
    }

    //adjust cooldown to account for applicable talents cooldown reduction
    public void upgradeTalent(View v){
        // Takes the talent percent off the current cd, multiplying before dividing so that small
        // values keep some precision: cd 100 with talent 20 gives a cut of 20 and cd 80, and
        // 7*20/100 gives a cut of 1. Later level and aghs upgrades reapply the percent because
        // alreadyUpgradedTal is set.
        if(cdtime[POS[upgradeChecked()]].talent > 0 && !alreadyUpgradedTal[upgradeChecked()]) {
            if (countDownTimer[upgradeChecked()] != null) {
                countDownTimer[upgradeChecked()].cancel();
                // With cd 100 and talent 20, 20 or fewer seconds left makes the slot ready; 45
                // left resumes at 25.
                if (timeLeft[upgradeChecked()] <= (cdtime[POS[upgradeChecked()]].cd*cdtime[POS[upgradeChecked()]].talent/100)) {
                    timeLeft[upgradeChecked()] = 0;
                    txtTime[upgradeChecked()].setText("0");
                    countDownTimer[upgradeChecked()] = null;
                    boolPause[upgradeChecked()] = false;
                    // The cut is computed from the old cd before this assignment overwrites it.
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd - (cdtime[POS[upgradeChecked()]].cd*cdtime[POS[upgradeChecked()]].talent/100));
                }
                else {
                    // Must run before the cd update on the next line, since the cut is taken from
                    // the old cd.
                    timeLeft[upgradeChecked()] = timeLeft[upgradeChecked()] - (cdtime[POS[upgradeChecked()]].cd*cdtime[POS[upgradeChecked()]].talent/100);
                    cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd - (cdtime[POS[upgradeChecked()]].cd*cdtime[POS[upgradeChecked()]].talent/100));
                    setTimer(timeLeft[upgradeChecked()], upgradeChecked());
                }
                // Set in both branches so the talent reduction is taken once per slot.
                alreadyUpgradedTal[upgradeChecked()] = true;
            }
            else {
                // Idle slot: only cd shrinks.
                cdtime[POS[upgradeChecked()]].cd = (cdtime[POS[upgradeChecked()]].cd - (cdtime[POS[upgradeChecked()]].cd*cdtime[POS[upgradeChecked()]].talent/100));
                alreadyUpgradedTal[upgradeChecked()] = true;
            }
        }
    }


    /*checks the position value for each ability/combo
    if a ability has no position or slot, the button is unavailable
    */
    public void dudCheck(){
        // A missing extra reads as 0, the no-ability position. The dimmed toggle cannot be checked
        // by a click, and alpha 60 out of 255 marks it as unavailable; the gesture paths make
        // their own POS check.
        if (getIntent().getIntExtra("SFST_POS", 0) == 0){
            onetap.setClickable(false);
            onetap.getBackground().setAlpha(60);
        }
        else {
            // A slot with a position gets full alpha and stays clickable.
            onetap.setClickable(true);
            onetap.getBackground().setAlpha(255);
        }
        if (getIntent().getIntExtra("SFDT_POS", 0) == 0){
            twotap.setClickable(false);
            twotap.getBackground().setAlpha(60);
        }
        else {
            twotap.setClickable(true);
            twotap.getBackground().setAlpha(255);
        }
        if (getIntent().getIntExtra("DFST_POS", 0) == 0){
            twofingertap.setClickable(false);
            twofingertap.getBackground().setAlpha(60);
        }
        else {
            twofingertap.setClickable(true);
            twofingertap.getBackground().setAlpha(255);
        }
        if (getIntent().getIntExtra("RSWIPE_POS", 0) == 0){
            rightswipe.setClickable(false);
            rightswipe.getBackground().setAlpha(60);
        }
        else {
            rightswipe.setClickable(true);
            rightswipe.getBackground().setAlpha(255);
        }
        if (getIntent().getIntExtra("LSWIPE_POS", 0) == 0){
            leftswipe.setClickable(false);
            leftswipe.getBackground().setAlpha(60);
        }
        else {
            leftswipe.setClickable(true);
            leftswipe.getBackground().setAlpha(255);
        }
        if (getIntent().getIntExtra("USWIPE_POS", 0) == 0){
            upswipe.setClickable(false);
            upswipe.getBackground().setAlpha(60);
        }
        else {
            upswipe.setClickable(true);
            upswipe.getBackground().setAlpha(255);
        }
        if (getIntent().getIntExtra("DSWIPE_POS", 0) == 0){
            downswipe.setClickable(false);
            downswipe.getBackground().setAlpha(60);
        }
        else {
            downswipe.setClickable(true);
            downswipe.getBackground().setAlpha(255);
        }
    }

    //Adjusts the text on the toggle buttons to reflect ability or modifier name
    public void setBtnText(){
        // The same label is used for text, textOn and textOff, so the toggle reads the same
        // whether it is checked or not.
        onetap.setText(getIntent().getStringExtra("SFST_STRING"));
        onetap.setTextOn(getIntent().getStringExtra("SFST_STRING"));
        onetap.setTextOff(getIntent().getStringExtra("SFST_STRING"));

        twotap.setText(getIntent().getStringExtra("SFDT_STRING"));
        twotap.setTextOn(getIntent().getStringExtra("SFDT_STRING"));
        twotap.setTextOff(getIntent().getStringExtra("SFDT_STRING"));

        twofingertap.setText(getIntent().getStringExtra("DFST_STRING"));
        twofingertap.setTextOn(getIntent().getStringExtra("DFST_STRING"));
        twofingertap.setTextOff(getIntent().getStringExtra("DFST_STRING"));

        rightswipe.setText(getIntent().getStringExtra("RSWIPE_STRING"));
        rightswipe.setTextOn(getIntent().getStringExtra("RSWIPE_STRING"));
        rightswipe.setTextOff(getIntent().getStringExtra("RSWIPE_STRING"));

        leftswipe.setText(getIntent().getStringExtra("LSWIPE_STRING"));
        leftswipe.setTextOn(getIntent().getStringExtra("LSWIPE_STRING"));
        leftswipe.setTextOff(getIntent().getStringExtra("LSWIPE_STRING"));

        upswipe.setText(getIntent().getStringExtra("USWIPE_STRING"));
        upswipe.setTextOn(getIntent().getStringExtra("USWIPE_STRING"));
        upswipe.setTextOff(getIntent().getStringExtra("USWIPE_STRING"));

        downswipe.setText(getIntent().getStringExtra("DSWIPE_STRING"));
        downswipe.setTextOn(getIntent().getStringExtra("DSWIPE_STRING"));
        downswipe.setTextOff(getIntent().getStringExtra("DSWIPE_STRING"));

    }

    //All of the Cooldown data on the Cooldown object
    //indexed by the ability position passed in the intent, starting at 1
    public void initCooldowns(){
        // Position 0 stays null, and the gesture paths never index it. Entry 2 is the 900-second
        // countdown that setTimer's tick treats as the game clock for reminders. Zeros mark absent
        // optional values: each upgrade method acts only when its value is above 0.
        cdtime[1] = new Cooldown(300, 0, 0, 0, 0, 0);
        cdtime[2] = new Cooldown(900, 0, 0, 0, 0, 0);
        cdtime[3] = new Cooldown(300, 0, 0, 0, 0, 0);
        cdtime[4] = new Cooldown(300, 0, 0, 0, 0, 0);
        cdtime[5] = new Cooldown(300, 0, 0, 0, 0, 0);
        cdtime[6] = new Cooldown(300, 0, 0, 0, 0, 0);
        cdtime[7] = new Cooldown(300, 0, 0, 0, 0, 0);
        cdtime[8] = new Cooldown(35, 0, 0, 0, 0, 25);
        cdtime[9] = new Cooldown(200, 180, 160, 0, 15, 25);
        cdtime[10] = new Cooldown(60, 50, 40, 0, 20, 25);
        cdtime[11] = new Cooldown(55, 50, 45, 0, 45, 25);
        cdtime[12] = new Cooldown(100, 80, 60, 0, 0, 25);
        cdtime[13] = new Cooldown(55, 0, 0, 0, 0, 25);
        cdtime[14] = new Cooldown(170, 0, 0, 0, 0, 25);
        cdtime[15] = new Cooldown(55, 0, 0, 0, 0, 25);
        cdtime[16] = new Cooldown(140, 130, 120, 60, 0, 25);
        cdtime[17] = new Cooldown(160, 120, 80, 0, 0, 25);
        cdtime[18] = new Cooldown(40, 0, 0, 0, 0, 25);
        cdtime[19] = new Cooldown(85, 0, 0, 0, 0, 25);
        cdtime[20] = new Cooldown(80, 0, 0, 0, 0, 25);
        cdtime[21] = new Cooldown(70, 0, 0, 0, 0, 25);
        cdtime[22] = new Cooldown(30, 25, 20, 0, 15, 25);
        cdtime[23] = new Cooldown(145, 0, 0, 0, 0, 25);
        cdtime[24] = new Cooldown(70, 65, 60, 0, 0, 25);
        cdtime[25] = new Cooldown(50, 0, 0, 0, 0, 25);
        cdtime[26] = new Cooldown(100, 0, 0, 0, 75, 25);
        cdtime[27] = new Cooldown(150, 130, 110, 0, 0, 25);
        cdtime[28] = new Cooldown(140, 0, 0, 0, 0, 25);
        cdtime[29] = new Cooldown(115, 0, 0, 0, 0, 25);
        cdtime[30] = new Cooldown(30, 0, 0, 0, 0, 25);
        cdtime[31] = new Cooldown(120, 110, 100, 0, 0, 25);
        cdtime[32] = new Cooldown(135, 0, 0, 0, 0, 25);
        cdtime[33] = new Cooldown(80, 70, 60, 0, 0, 25);
        cdtime[34] = new Cooldown(100, 65, 30, 0, 0, 25);
        cdtime[35] = new Cooldown(120, 110, 100, 0, 0, 25);
        cdtime[36] = new Cooldown(160, 100, 40, 0, 40, 25);
        cdtime[37] = new Cooldown(40, 0, 0, 0, 0, 25);
        cdtime[38] = new Cooldown(100, 80, 60, 0, 15, 25);
        cdtime[39] = new Cooldown(90, 0, 0, 0, 0, 25);
        cdtime[40] = new Cooldown(70, 0, 0, 15, 30, 25);
        cdtime[41] = new Cooldown(110, 100, 90, 0, 0, 25);
        cdtime[42] = new Cooldown(60, 50, 40, 0, 0, 25);
        cdtime[43] = new Cooldown(45, 0, 0, 0, 0, 25);
        cdtime[44] = new Cooldown(130, 0, 0, 0, 0, 25);
        cdtime[45] = new Cooldown(80, 0, 0, 0, 0, 25);
        cdtime[46] = new Cooldown(180, 170, 160, 0, 0, 25);
        cdtime[47] = new Cooldown(160, 140, 120, 0, 0, 25);
        cdtime[48] = new Cooldown(180, 150, 120, 0, 0, 25);
        cdtime[49] = new Cooldown(70, 55, 40, 12, 0, 25);
        cdtime[50] = new Cooldown(36, 0, 0, 0, 0, 25);
        cdtime[51] = new Cooldown(40, 0, 0, 0, 0, 25);
        cdtime[52] = new Cooldown(45, 0, 0, 0, 20, 25);
        cdtime[53] = new Cooldown(70, 60, 50, 0, 0, 25);
        cdtime[54] = new Cooldown(60, 0, 0, 0, 0, 25);
        cdtime[55] = new Cooldown(70, 0, 0, 0, 71, 25);
        cdtime[56] = new Cooldown(155, 0, 0, 0, 0, 25);
        cdtime[57] = new Cooldown(140, 120, 100, 0, 0, 25);
        cdtime[58] = new Cooldown(160, 100, 40, 0, 0, 25);
        cdtime[59] = new Cooldown(100, 80, 60, 20, 0, 25);
        cdtime[60] = new Cooldown(45, 0, 0, 10, 0, 25);
        cdtime[61] = new Cooldown(40, 0, 0, 0, 15, 25);
        cdtime[62] = new Cooldown(130, 120, 110, 70, 0, 25);
        cdtime[63] = new Cooldown(145, 0, 0, 0, 12, 25);
        cdtime[64] = new Cooldown(140, 120, 100, 60, 0, 25);
        cdtime[65] = new Cooldown(90, 80, 70, 45, 0, 25);
        cdtime[66] = new Cooldown(140, 120, 100, 0, 65, 25);
        cdtime[67] = new Cooldown(150, 0, 0, 0, 25, 25);
        cdtime[68] = new Cooldown(120, 0, 0, 80, 0, 25);
        cdtime[69] = new Cooldown(120, 110, 100, 0, 40, 25);
        cdtime[70] = new Cooldown(120, 0, 0, 0, 0, 25);
        cdtime[71] = new Cooldown(70, 0, 0, 0, 50, 25);
        cdtime[72] = new Cooldown(60, 0, 0, 40, 0, 25);
        cdtime[73] = new Cooldown(160, 0, 0, 0, 0, 25);
        cdtime[74] = new Cooldown(60, 0, 0, 30, 0, 25);
        cdtime[75] = new Cooldown(130, 105, 80, 0, 12, 25);
        cdtime[76] = new Cooldown(160, 120, 80, 0, 0, 25);
        cdtime[77] = new Cooldown(135, 0, 0, 40, 12, 25);
        cdtime[78] = new Cooldown(90, 75, 60, 0, 0, 25);
        cdtime[79] = new Cooldown(90, 80, 70, 0, 0, 25);
        cdtime[80] = new Cooldown(130, 0, 0, 0, 0, 25);
        cdtime[81] = new Cooldown(120, 0, 0, 0, 0, 25);
        cdtime[82] = new Cooldown(120, 80, 40, 0, 88, 25);
        cdtime[83] = new Cooldown(110, 0, 0, 0, 0, 25);
        cdtime[84] = new Cooldown(60, 50, 40, 0, 8, 25);
        cdtime[85] = new Cooldown(100, 80, 60, 0, 0, 25);
        cdtime[86] = new Cooldown(90, 0, 0, 0, 15, 25);
        cdtime[87] = new Cooldown(60, 50, 40, 60, 0, 25);
        cdtime[88] = new Cooldown(50, 45, 40, 0, 0, 25);
        cdtime[89] = new Cooldown(50, 40, 30, 10, 0, 25);
        cdtime[90] = new Cooldown(100, 0, 0, 0, 15, 25);
        cdtime[91] = new Cooldown(40, 0, 0, 0, 0, 25);
        cdtime[92] = new Cooldown(80, 0, 0, 0, 0, 25);
        cdtime[93] = new Cooldown(60, 0, 0, 0, 0, 25);
        cdtime[94] = new Cooldown(130, 110, 90, 0, 0, 25);
    }

    //initializes all views and ad banner
    public void initViews() {
        // The ad banner has to be found here because onCreate loads it right after this call.
        mAdView = findViewById(R.id.adView);
        onetap = findViewById(R.id.onetap);
        twotap = findViewById(R.id.twotap);
        twofingertap = findViewById(R.id.twofingertap);
        rightswipe = findViewById(R.id.rightswipe);
        leftswipe = findViewById(R.id.leftswipe);
        upswipe = findViewById(R.id.upswipe);
        downswipe = findViewById(R.id.downswipe);
        upgradePanel = findViewById(R.id.upgradePanel);
        for (int i = 0; i < 7; i++){
            txtTime[i] = new TextView(this);
        }
        // The order here is the slot order used by timeLeft; decrementTimer maps these same ids to
        // the same indexes.
        txtTime[0] = findViewById(R.id.txtSFST);
        txtTime[1] = findViewById(R.id.txtSFDT);
        txtTime[2] = findViewById(R.id.txtDFST);
        txtTime[3] = findViewById(R.id.txtRSWIPE);
        txtTime[4] = findViewById(R.id.txtLSWIPE);
        txtTime[5] = findViewById(R.id.txtUSWIPE);
        txtTime[6] = findViewById(R.id.txtDSWIPE);
    }

    //gets positional data from the intent
    public void initExtras(){
        // The keys follow slot order 0 to 6, the same order that dudCheck and setBtnText use.
        POS[0] = getIntent().getIntExtra("SFST_POS", 0);
        POS[1] = getIntent().getIntExtra("SFDT_POS", 0);
        POS[2] = getIntent().getIntExtra("DFST_POS", 0);
        POS[3] = getIntent().getIntExtra("RSWIPE_POS", 0);
        POS[4] = getIntent().getIntExtra("LSWIPE_POS", 0);
        POS[5] = getIntent().getIntExtra("USWIPE_POS", 0);
        POS[6] = getIntent().getIntExtra("DSWIPE_POS", 0);
        STR[0] = getIntent().getStringExtra("SFST_STRING");
        STR[1] = getIntent().getStringExtra("SFDT_STRING");
        STR[2] = getIntent().getStringExtra("DFST_STRING");
        STR[3] = getIntent().getStringExtra("RSWIPE_STRING");
        STR[4] = getIntent().getStringExtra("LSWIPE_STRING");
        STR[5] = getIntent().getStringExtra("USWIPE_STRING");
        STR[6] = getIntent().getStringExtra("DSWIPE_STRING");
    }

    //text to speech: alerts when specific cooldown is finished
    public void cdAlert(int n){
        // QUEUE_FLUSH drops whatever is queued or being spoken, so when two slots finish together
        // only the later alert is heard; a slot labelled X says "X online".
        tts.speak(STR[n] + " online", TextToSpeech.QUEUE_FLUSH, null);
    }

    //cancels the specific countdown timer and resets the time
    public void cancelBtn(View v){
        // Slot 0 is the default for any other view, as in decrementTimer.
        int cancelButton = 0;
        if (v.getId() == R.id.cancelSFDT)
            cancelButton = 1;
        if (v.getId() == R.id.cancelDFST)
            cancelButton = 2;
        if (v.getId() == R.id.cancelRSWIPE)
            cancelButton = 3;
        if (v.getId() == R.id.cancelLSWIPE)
            cancelButton = 4;
        if (v.getId() == R.id.cancelUSWIPE)
            cancelButton = 5;
        if (v.getId() == R.id.cancelDSWIPE)
            cancelButton = 6;
        // An idle slot has no timer to cancel, so only the reset below applies to it.
        if (countDownTimer[cancelButton] != null) {
            countDownTimer[cancelButton].cancel();
        }
        countDownTimer[cancelButton] = null;
        // Clearing boolPause keeps volume down from restarting a slot cancelled while paused; the
        // global paused flag is left unchanged.
        boolPause[cancelButton] = false;
        timeLeft[cancelButton] = 0;
        txtTime[cancelButton].setText("0");
    }



    /**
     * Only the start and end points decide the direction. The two velocity arguments are not read,
     * and every fling is reported as handled.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        //checks if a swipe occured
        //timers 3-6: checks if greater than 50 px, and if the distance was vertical or horizontal
        // if true, check first to make sure that ability has cooldown (upswipe, downswipe, leftswipe, rightswipe)
        //first if: up swipe
        //second if: down swipe
        //third if: left swipe
        //fourth if: right swipe
        if (motionEvent.getY() - motionEvent1.getY() > 50 && motionEvent.getY() - motionEvent1.getY() > motionEvent.getX() - motionEvent1.getX() && (motionEvent.getY() - motionEvent1.getY())> (motionEvent1.getX() - motionEvent.getX())) {
            // Reached when the finger rose more than 50 px and more than it moved sideways in
            // either direction: from (100,500) to (120,300) it rises 200 against a 20 px drift. A
            // slot that is already counting or paused ignores the swipe.
            if (POS[5] != 0 && countDownTimer[5] == null ) {
                setTimer(cdtime[POS[5]].cd, 5);
            }
            return true;
        }
        // Down swipe: a drop of more than 50 px that is larger than the sideways move. The
        // vertical tests come first, and an exact diagonal, such as 100 px down and 100 px across,
        // passes none of the four tests.
        if (motionEvent1.getY() - motionEvent.getY() > 50 && motionEvent1.getY() - motionEvent.getY() > motionEvent.getX() - motionEvent1.getX() && motionEvent1.getY() - motionEvent.getY() > (motionEvent1.getX() - motionEvent.getX())) {
            if (POS[6] != 0 && countDownTimer[6] == null ) {
                setTimer(cdtime[POS[6]].cd, 6);
            }
            return true;
        }
        // Left swipe: a move of more than 50 px to the left that is larger than the vertical move
        // in either direction.
        if (motionEvent.getX() - motionEvent1.getX() > 50 && motionEvent.getX() - motionEvent1.getX()> motionEvent1.getY() - motionEvent.getY() && motionEvent.getX() - motionEvent1.getX() > motionEvent.getY() - motionEvent1.getY()) {
            if (POS[4] != 0 && countDownTimer[4] == null ) {
                setTimer(cdtime[POS[4]].cd, 4);
            }
            return true;
        }
        // Right swipe: the mirror of the left test, with the end point more than 50 px to the
        // right.
        if (motionEvent1.getX() - motionEvent.getX() > 50 && motionEvent1.getX() - motionEvent.getX()> motionEvent1.getY() - motionEvent.getY() && motionEvent1.getX() - motionEvent.getX() > motionEvent.getY() - motionEvent1.getY()) {
            if (POS[3] != 0 && countDownTimer[3] == null ) {
                setTimer(cdtime[POS[3]].cd, 3);
            }
            return true;
        }
        // A fling that matches no direction is still reported as handled and starts nothing.
        return true;
    }

    /**
     * Receives only touches that no view in the layout consumed, as Activity.onTouchEvent does.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //checks if one of two fingers has been lifted (2 finger tap)
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // With exactly 2 pointers this marks one of two fingers leaving, so lifting from three
            // fingers does not start this slot.
            if (event.getPointerCount() == 2 && POS[2] != 0 && countDownTimer[2] == null) {
                // Starts the two-finger slot when it has a position and is idle.
                setTimer(cdtime[POS[2]].cd, 2);
            }
            // The event still goes to the detector, so tap and fling tracking sees every event,
            // this one included.
            return this.gestureDetector.onTouchEvent(event);
        }
        else
            return this.gestureDetector.onTouchEvent(event);
    }


    /**
     * The detector calls this only after the double-tap timeout passes with no second tap, so a
     * double tap starts slot 1 without also starting slot 0.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (POS[0] != 0) {
            if (countDownTimer[0] == null) {
                setTimer(cdtime[POS[0]].cd, 0);
            }
        }
        return true;
    }
    //Method that houses the countdown timer
    public void setTimer(long time, final int clockNumber){
            // The new timer overwrites the slot without cancelling the old one, so callers either
            // cancel first or start only when the slot is null. time is in seconds: 300 becomes a
            // 300000 ms countdown ticking every 1000 ms. A paused slot only shows the new time, and
            // volume down starts it from timeLeft.
            if (boolPause[clockNumber]) {
                // The shown number becomes the value resumed later, because volume down restarts
                // from timeLeft.
                txtTime[clockNumber].setText("" + time);
                return;
            }
            // The callbacks capture clockNumber, which is why it is declared final.
            countDownTimer[clockNumber] = new CountDownTimer(time*1000, 1000) {

            public void onTick(long millisUntilFinished) {

                 // Integer division floors the value: 4500 ms left shows 4.
                 txtTime[clockNumber].setText("" + millisUntilFinished / 1000);
                 //saving time left is for setting the correct value through the pause
                 timeLeft[clockNumber] = (millisUntilFinished/1000);

                 // Only a slot mapped to table entry 2 gets the spoken reminders.
                 if (POS[clockNumber] == 2) {
                    //position 2 is the game clock: spoken pull, stack and rune reminders
                     if (timeLeft[clockNumber] == 862 || pull - timeLeft[clockNumber] == 60 ){
                         // pull starts at 0, and 0 less any remaining time cannot equal 60, so the
                         // first reminder comes at the fixed 862 and later ones every 60 seconds:
                         // 802, 742 and on.
                         pull = timeLeft[clockNumber];
                         tts.speak( "Pulling time!", TextToSpeech.QUEUE_FLUSH, null);
                     }

                     // The same chain starting at 856: then 796, 736 and on.
                     if (timeLeft[clockNumber] == 856  || stack - timeLeft[clockNumber] == 60 ) {
                         stack = timeLeft[clockNumber];
                         tts.speak("Stacking time!", TextToSpeech.QUEUE_FLUSH, null);
                     }

                     // Traced: 791, then 671 by the 120-second chain; the fixed 611 restarts the
                     // chain, giving 491 and 371; then the fixed 311, then 191, 71 and the fixed
                     // 11.
                     if (timeLeft[clockNumber] == 791  || rune - timeLeft[clockNumber] == 120 || timeLeft[clockNumber] == 611 ||  timeLeft[clockNumber] == 311 ||  timeLeft[clockNumber] == 11) {
                        rune = timeLeft[clockNumber];
                        tts.speak("Check runes!", TextToSpeech.QUEUE_FLUSH, null);
                     }



                 }

            }

            public void onFinish() {
                // Zeroing timeLeft and nulling the timer frees the slot, so its gesture can start
                // it again.
                timeLeft[clockNumber] = 0;
                cdAlert(clockNumber);
                txtTime[clockNumber].setText("0");
                countDownTimer[clockNumber] = null;
            }
        }.start();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Same guard as the single tap: the slot needs a position and must be idle.
        if (POS[1] != 0) {
            if (countDownTimer[1] == null) {
                setTimer(cdtime[POS[1]].cd, 1);
            }
        }
        return true;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        //volume up pauses every running timer and sets the pause flags, volume down resumes the paused timers
     int action = event.getAction();
     // Both the key-down and the key-up of these keys return true, so the volume keys never change
     // the volume on this screen.
     int keyCode = event.getKeyCode();
     switch (keyCode) { //switch for key code rather than key action
         case KeyEvent.KEYCODE_VOLUME_UP:
             if (action == KeyEvent.ACTION_DOWN) {
                 // Holding volume up sends repeated key-downs; this flag ensures only the first
                 // one cancels timers.
                 if (!paused) {
                    for (int i = 0; i < 7; i++) {
                        if (countDownTimer[i] != null) {
                            countDownTimer[i].cancel();
                            boolPause[i] = true;
                            // One toast is shown for each timer that gets paused.
                            Toast.makeText(this, "PAUSED", Toast.LENGTH_SHORT).show();
                        }
                    }
                        // Set even when nothing was running; the next volume down then only clears
                        // it.
                        paused = true;
                    }
             }
             return true;
         case KeyEvent.KEYCODE_VOLUME_DOWN:
             if (action == KeyEvent.ACTION_DOWN) {
                 if (paused) {
                     for (int i = 0; i < 7; i++) {
                         if (boolPause[i]) {
                             // Each timer resumes from timeLeft, the whole-second value saved at
                             // its last tick less any cut made while paused, not the exact
                             // remaining milliseconds.
                             boolPause[i] = false;
                             // The flag was cleared just before, so setTimer builds a new
                             // countdown; if it were still set, setTimer would only rewrite the
                             // text.
                             setTimer((timeLeft[i]), i);
                             Toast.makeText(this, "RESUMED", Toast.LENGTH_SHORT).show();
                         }
                     }
                     // Cleared once the loop ends, so the next volume up can pause again.
                     paused = false;
                 }
             }
             return true;
     }
        // Every other key keeps its default handling.
        return super.dispatchKeyEvent(event);

    }
    @Override
    protected void onDestroy() {
        // Countdowns and speech stop with the screen, so a closed screen says nothing.
        for (int i = 0; i < 7; i++) {
            if (countDownTimer[i] != null) {
                countDownTimer[i].cancel();
            }
        }
        // The timers are cancelled first, so no tick or finish reaches speak after the engine is
        // shut down.
        tts.shutdown();
        super.onDestroy();
    }
    /**
     * Returning false leaves the events within a double tap to default handling; the slot is
     * started in onDoubleTap.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
    /**
     * Its true result is what onTouchEvent returns for a press.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
    /**
     * No feedback is given for a press being held.
     */
    @Override
    public void onShowPress(MotionEvent e) {
    }
    /**
     * Returns false because taps act in onSingleTapConfirmed, which waits out a possible second
     * tap.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
    /**
     * Drags between down and up do nothing; only the final fling picks a swipe slot.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
    /**
     * A long press starts no slot.
     */
    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }
}
