// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not
// served here): accounts live in memory for the life of the process, passwords are checked, and
// only the members the app's AuthRepositoryImpl calls exist.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val accounts = mutableMapOf<String, Account>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    /**
     * No address format or password strength is checked here, unlike Firebase, which rejects a
     * malformed address or a password under six characters.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        synchronized(this) {
            if (accounts.containsKey(email)) {
                // A plain Exception, where Firebase fails with a
                // FirebaseAuthUserCollisionException.
                return Tasks.forException(
                    Exception("The email address is already in use by another account.")
                )
            }
            val user = FirebaseUser(this, UUID.randomUUID().toString(), email, isAnonymous = false)
            accounts[email] = Account(user, password)
            signIn(user)
        }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        synchronized(this) {
            val account = accounts[email]
                ?: return Tasks.forException(
                    Exception("There is no user record corresponding to this identifier.")
                )
            if (account.password != password) {
                return Tasks.forException(Exception("The password is invalid."))
            }
            signIn(account.user)
        }

    /**
     * Each call makes a new anonymous user, unlike Firebase, which returns the anonymous user
     * already signed in.
     */
    fun signInAnonymously(): Task<AuthResult> = synchronized(this) {
        signIn(FirebaseUser(this, UUID.randomUUID().toString(), null, isAnonymous = true))
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = when (credential) {
        is EmailAuthCredential -> signInWithEmailAndPassword(credential.email, credential.password)
        is GoogleAuthCredential -> synchronized(this) {
            // A Google account is known by its ID token's key here; the first sign-in creates it.
            val key = credential.accountKey()
            val account = accounts.getOrPut(key) {
                Account(FirebaseUser(this, UUID.randomUUID().toString(), null, isAnonymous = false)
                    .also { it.isEmailVerified = true }, null)
            }
            signIn(account.user)
        }
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = synchronized(this) {
        if (accounts.containsKey(email)) Tasks.forResult<Void>(null)
        else Tasks.forException(Exception("There is no user record corresponding to this identifier."))
    }

    fun signOut() {
        synchronized(this) { currentUser = null }
        notifyListeners()
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        synchronized(this) {
            val key = when (credential) {
                is EmailAuthCredential -> credential.email
                is GoogleAuthCredential -> credential.accountKey()
            }
            if (accounts.containsKey(key)) {
                return Tasks.forException(
                    Exception("This credential is already associated with a different user account.")
                )
            }
            when (credential) {
                is EmailAuthCredential -> user.email = credential.email
                is GoogleAuthCredential -> user.isEmailVerified = true
            }
            user.isAnonymous = false
            accounts[key] = Account(user, (credential as? EmailAuthCredential)?.password)
        }
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    internal fun checkCredential(user: FirebaseUser, credential: AuthCredential): Task<Void> {
        val account = synchronized(this) { accounts.values.firstOrNull { it.user === user } }
        val matches = when (credential) {
            is EmailAuthCredential -> account != null && user.email == credential.email &&
                    account.password == credential.password
            is GoogleAuthCredential -> account != null && accounts[credential.accountKey()] === account
        }
        return if (matches) Tasks.forResult<Void>(null)
        else Tasks.forException(Exception("The password is invalid."))
    }

    internal fun delete(user: FirebaseUser): Task<Void> {
        synchronized(this) {
            accounts.values.removeAll { it.user === user }
            if (currentUser === user) currentUser = null
        }
        notifyListeners()
        return Tasks.forResult(null)
    }

    /**
     * The task is complete on return, and listeners have already heard the change on the calling
     * thread; Firebase completes sign-in asynchronously.
     */
    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    private fun notifyListeners() {
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    private class Account(val user: FirebaseUser, val password: String?)

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
