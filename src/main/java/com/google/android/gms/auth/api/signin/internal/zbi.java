/*
 * Defines an API call against Auth.GOOGLE_SIGN_IN_API, in which $r8$classId picks one of two
 * service calls. doExecute casts the client to zbe and takes a parcel from its service. It then
 * writes a zbh callback tagged with the same id and the client's zba, and sends the parcel.
 * createFailedResult returns the given Status itself as the result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation$ApiMethodImpl;

public final class zbi
  extends BaseImplementation$ApiMethodImpl
{
  public final int $r8$classId;

  /**
   * classId is stored unchanged; it later decides both the zbh callback id and the transaction
   * code that doExecute uses.
   */
  public zbi(GoogleApiClient client, int classId)
  {
    super(Auth.GOOGLE_SIGN_IN_API, client);
    this.$r8$classId = classId;
  }

  @Override
  public final Result createFailedResult(Status status)
  {
    int id = this.$r8$classId;
    return status;
  }

  @Override
  public final void doExecute(Api$AnyClient client)
  {
    // Only 0 is tested, so every other id takes the default branch.
    switch (this.$r8$classId)
    {
      case 0:
      {
        zbe signInClient = (zbe)client;
        zbs service = (zbs)signInClient.getService();
        zbh callbacks = new zbh(this, 0);
        Parcel parcel = service.zba();
        // callbacks are written before zba, which fixes their order in the parcel.
        com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, signInClient.zba);
        // Id 0 sends code 102; the default branch below sends 103 with a callback tagged 1.
        service.zbb(102, parcel);
        return;
      }
      default:
      {
        zbe signInClient = (zbe)client;
        zbs service = (zbs)signInClient.getService();
        zbh callbacks = new zbh(this, 1);
        Parcel parcel = service.zba();
        com.google.android.gms.internal.auth_api.zbc.zbd(parcel, callbacks);
        com.google.android.gms.internal.auth_api.zbc.zbc(parcel, signInClient.zba);
        service.zbb(103, parcel);
        return;
      }
    }
  }
}
