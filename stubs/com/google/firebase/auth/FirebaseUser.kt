// Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served): an account
// held in memory by the FirebaseAuth stand-in. Sending the verification email marks the address
// verified at once.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    email: String?,
    isAnonymous: Boolean
) {
    var email: String? = email
        internal set

    var isAnonymous: Boolean = isAnonymous
        internal set

    var isEmailVerified: Boolean = false
        internal set

    fun sendEmailVerification(): Task<Void> {
        isEmailVerified = true
        return Tasks.forResult(null)
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(this, credential)

    fun reauthenticate(credential: AuthCredential): Task<Void> = auth.checkCredential(this, credential)

    fun delete(): Task<Void> = auth.delete(this)
}
