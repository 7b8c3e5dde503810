// Stand-in for the device's Google account provider (Google Play services answering Credential
// Manager), which this host does not have; Google's sign-in service is not rebuilt. It answers a
// GetGoogleIdOption with a GoogleIdTokenCredential for the first Google account on the device
// (AccountManager, type "com.google"; no picker is shown here), or fails with
// NoCredentialException when there is none. The ID token is an unsigned JWT whose payload holds a
// subject derived from the account, its e-mail, and the request's nonce and server client id.
// Credential Manager takes it as the provider that the app's package declares
// (src/test/.../GoogleAccountStandInRule.kt puts it in place).
package org.pelvolix.dreamjournalai.standin

import android.accounts.AccountManager
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executor

class GoogleAccountCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
        val account = AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE).firstOrNull()
        if (option == null || account == null) {
            executor.execute { callback.onError(NoCredentialException("No Google account on this device")) }
            return
        }
        val payload = JSONObject()
            .put("sub", UUID.nameUUIDFromBytes(account.name.toByteArray()).toString())
            .put("email", account.name)
            .put("nonce", option.nonce)
            .put("aud", option.serverClientId)
        val idToken = listOf(JSONObject().put("alg", "none").put("typ", "JWT"), payload)
            .joinToString(".", postfix = ".") { encoder.encodeToString(it.toString().toByteArray()) }
        val credential = GoogleIdTokenCredential.Builder().setId(account.name).setIdToken(idToken).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    // The app only gets credentials.
    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) = throw UnsupportedOperationException()

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) = throw UnsupportedOperationException()

    private companion object {
        const val GOOGLE_ACCOUNT_TYPE = "com.google"
        val encoder: Base64.Encoder = Base64.getUrlEncoder().withoutPadding()
    }
}
