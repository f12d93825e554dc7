package stubs;

import android.app.Activity;

// Stand-in for the ad service, which is not rebuilt here: it serves no ad.
public class AdNetwork {

    public AdNetwork(Activity activity) {
    }

    public boolean requestAd() {
        return false;
    }
}
