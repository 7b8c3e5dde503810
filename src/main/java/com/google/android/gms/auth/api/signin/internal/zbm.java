/*
 * Runs zbc(context).zbd() from EmptyStrongMemoryCache, then checks the registered GoogleApiClient
 * set. If that set holds any client, it throws UnsupportedOperationException.
 * GoogleApiManager.reportSignOut() is reached only when the set is empty.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import coil.memory.EmptyStrongMemoryCache;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.logging.Logger;

import java.util.Iterator;
import java.util.Set;

public abstract class zbm {

   public static final Logger zba = new Logger("GoogleSignInCommon");

   public static void zbh(Context context) {
      EmptyStrongMemoryCache.zbc(context).zbd();
      Set lock = GoogleApiClient.zaa;
      Set clients = GoogleApiClient.zaa;
      synchronized (lock) {
      }
      Iterator iterator = clients.iterator();
      // Only the first client is looked at, because finding any client throws at once.
      if (iterator.hasNext()) {
         ((GoogleApiClient) iterator.next()).getClass();
         throw new UnsupportedOperationException();
      }
      GoogleApiManager.reportSignOut();
   }
}
