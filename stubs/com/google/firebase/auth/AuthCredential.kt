// Stand-in for Firebase Authentication's AuthCredential and EmailAuthProvider (firebase-auth is
// not served): an e-mail credential carries the address and password the FirebaseAuth stand-in
// checks.
package com.google.firebase.auth

sealed class AuthCredential

class EmailAuthCredential internal constructor(
    internal val email: String,
    internal val password: String
) : AuthCredential()

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential =
        EmailAuthCredential(email, password)
}
