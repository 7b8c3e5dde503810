// Stand-in for Firebase Authentication's GoogleAuthProvider and GoogleAuthCredential
// (firebase-auth is not served). getCredential returns a GoogleAuthCredential, as the app's
// LoginEvent.SignInWithGoogle takes one.
package com.google.firebase.auth

import android.util.Base64
import org.json.JSONObject

class GoogleAuthCredential internal constructor(
    private val idToken: String?,
    private val accessToken: String?
) : AuthCredential() {
    // A Google account is known by the subject of its ID token (a JWT), so each sign-in of one
    // account reaches the same user.
    internal fun accountKey(): String {
        val subject = runCatching {
            val payload = idToken!!.split('.')[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE))).getString("sub")
        }.getOrNull()
        return "google:" + (subject ?: idToken ?: accessToken)
    }
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): GoogleAuthCredential =
        GoogleAuthCredential(idToken, accessToken)
}
