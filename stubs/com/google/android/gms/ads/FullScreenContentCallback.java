package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's FullScreenContentCallback (play-services-ads is not served here): told
 * when a full-screen ad shows and when the user closes it.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
