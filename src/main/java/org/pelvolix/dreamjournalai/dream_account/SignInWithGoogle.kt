/*
 * Runs Google sign-in through the Credential Manager, turns the returned ID token into a Firebase
 * credential and reports it as a login event. A hashed random nonce goes with the request. On
 * success the function sends the sign-in event, clears loading and navigates to the journal, in
 * that order. Each catch branch logs and clears loading, so the loading flag also ends on those
 * failures.
 */
package org.pelvolix.dreamjournalai.dream_account

import android.content.Context
import android.util.Log

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.GoogleAuthProvider

import java.security.MessageDigest
import java.util.UUID

import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent

/**
 * Log tag shared by the three catch branches below.
 */
private const val TAG = "AccountSettingsScreen"

suspend fun signInWithGoogle(
    context: Context,
    onLoginEvent: (LoginEvent) -> Unit,
    navigateToDreamJournalScreen: () -> Unit
) {
    // A fresh UUID each call. Its SHA-256 digest is formatted byte by byte with %02x, so a byte of
    // -1 becomes ff and the 32-byte digest yields 64 hex characters.
    val rawNonce = UUID.randomUUID().toString()
    val bytes = rawNonce.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)

    // Hex-encoded SHA-256 of the raw nonce
    val hashedNonce = digest.fold("") { str, it -> str + "%02x".format(it) }

    val webClientId = context.getString(R.string.web_client_id)

    // Offers every Google account on the device rather than only previously authorized ones, and
    // never picks one automatically.
    val googleIdOption = GetGoogleIdOption
        .Builder()
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(webClientId)
        .setAutoSelectEnabled(false)
        .setNonce(hashedNonce)
        .build()

    val request = GetCredentialRequest
        .Builder()
        .addCredentialOption(googleIdOption)
        .build()

    try {
        val result = CredentialManager.create(context).getCredential(
            context = context,
            request = request
        )

        // Parses the credential data into a Google ID token credential; malformed data raises the
        // parsing exception caught below. The Firebase credential is built from the ID token
        // alone, with a null access token.
        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(result.credential.data)
        val firebaseCredential = GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)
        onLoginEvent(LoginEvent.SignInWithGoogle(firebaseCredential))
        onLoginEvent(LoginEvent.ToggleLoading(false))
        navigateToDreamJournalScreen()
    } catch (e: GoogleIdTokenParsingException) {
        // Handle the exception for parsing GoogleIdToken
        Log.d(TAG, "GoogleIdTokenParsingException: ${e.message}")
        onLoginEvent(LoginEvent.ToggleLoading(false))
    } catch (e: GetCredentialCancellationException) {
        // Handle the exception for cancellation of Google Sign-In
        Log.d(TAG, "GetCredentialCancellationException: Sign-in cancelled by the user.")
        onLoginEvent(LoginEvent.ToggleLoading(false))
    } catch (e: Exception) {
        // Handle other exceptions
        Log.e(TAG, "Exception: An unexpected error occurred.", e)
        onLoginEvent(LoginEvent.ToggleLoading(false))
    }
}
