package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's LoadAdError (play-services-ads is not served here): why an ad did not
 * load. The stand-in's ads always load, so none is made.
 */
public class LoadAdError {
}
