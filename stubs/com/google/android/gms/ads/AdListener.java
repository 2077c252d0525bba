// Stand-in for Google's mobile ads service, which is not rebuilt here: the callback that an
// interstitial calls when it is closed. It does nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
