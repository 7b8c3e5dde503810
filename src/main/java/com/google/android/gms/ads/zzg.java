/*
 * Declares a Feature named "additional_video_csi" with value 1L, and a one-element array that
 * holds it.
 */
package com.google.android.gms.ads;

import com.google.android.gms.common.Feature;

public abstract class zzg {
  public static final Feature zza = new Feature("additional_video_csi", 1L);
  public static final Feature[] zzb;

  static
  {
    Feature[] features = new Feature[1];
    features[0] = zza;
    zzb = features;
  }
}
