/*
 * Builds the start screen where seven spinners, all filled from the same string-array resource,
 * collect choices, while two banner ads load below them. onCreate must run first, because it binds
 * every spinner field that the two click handlers read. helpBtn only shows a tips dialog.
 * goToPlayActivity copies each spinner's current choice into an Intent and opens PlayActivity,
 * which receives the settings only through those extras.
 */
package galsato.dota2cooldowncounter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    /**
     * The seven spinner fields stay null until onCreate assigns them, so goToPlayActivity depends
     * on onCreate having run.
     */
    Spinner sfst_spinner;
    Spinner dfst_spinner;
    Spinner sfdt_spinner;
    Spinner lswipe_spinner;
    Spinner rswipe_spinner;
    Spinner uswipe_spinner;
    Spinner dswipe_spinner;
    private AdView mAdView1;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialized before either banner builds or loads a request.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        sfst_spinner = findViewById(R.id.sfst_spinner);
        dfst_spinner = findViewById(R.id.dfst_spinner);
        sfdt_spinner = findViewById(R.id.sfdt_spinner);
        lswipe_spinner = findViewById(R.id.lswipe_spinner);
        rswipe_spinner = findViewById(R.id.rswipe_spinner);
        uswipe_spinner = findViewById(R.id.uswipe_spinner);
        dswipe_spinner = findViewById(R.id.dswipe_spinner);

        // One adapter serves all seven spinners, so each offers the same entries in the same order
        // and a given position means the same entry in every spinner.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.cooldown_array, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sfst_spinner.setAdapter(adapter);
        dfst_spinner.setAdapter(adapter);
        sfdt_spinner.setAdapter(adapter);
        lswipe_spinner.setAdapter(adapter);
        rswipe_spinner.setAdapter(adapter);
        uswipe_spinner.setAdapter(adapter);
        dswipe_spinner.setAdapter(adapter);

        // Each banner gets its own request, built with default options.
        mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        mAdView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
    }

    /**
     * Shows a dialog titled "Tips" holding the msgMain text; the View argument is not used.
     */
    public void helpBtn(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msgMain).setTitle("Tips");
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each spinner's choice is sent twice, as display text under its _STRING key and as zero-based
     * index under its _POS key, so picking the third entry in sfst_spinner sends SFST_POS = 2. If
     * cooldown_array were empty, getSelectedItem would return null and toString would throw.
     */
    public void goToPlayActivity(View view){
        Intent intent = new Intent(MainActivity.this, PlayActivity.class);
        intent.putExtra("SFST_STRING", sfst_spinner.getSelectedItem().toString());
        intent.putExtra("SFST_POS", sfst_spinner.getSelectedItemPosition());
        intent.putExtra("SFDT_STRING", sfdt_spinner.getSelectedItem().toString());
        intent.putExtra("SFDT_POS", sfdt_spinner.getSelectedItemPosition());
        intent.putExtra("DFST_STRING", dfst_spinner.getSelectedItem().toString());
        intent.putExtra("DFST_POS", dfst_spinner.getSelectedItemPosition());
        intent.putExtra("RSWIPE_STRING", rswipe_spinner.getSelectedItem().toString());
        intent.putExtra("RSWIPE_POS", rswipe_spinner.getSelectedItemPosition());
        intent.putExtra("LSWIPE_STRING", lswipe_spinner.getSelectedItem().toString());
        intent.putExtra("LSWIPE_POS", lswipe_spinner.getSelectedItemPosition());
        intent.putExtra("USWIPE_STRING", uswipe_spinner.getSelectedItem().toString());
        intent.putExtra("USWIPE_POS", uswipe_spinner.getSelectedItemPosition());
        intent.putExtra("DSWIPE_STRING", dswipe_spinner.getSelectedItem().toString());
        intent.putExtra("DSWIPE_POS", dswipe_spinner.getSelectedItemPosition());
        startActivity(intent);
    }
}
