// Stand-in for the ad SDK (com.google.android.gms.ads): a banner that reaches no ad service and
// shows no ad; once asked for one it marks its place with a word.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad space");
    }
}
