package org.pelvolix.dreamjournalai.dream_authentication.data.repository

import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.tasks.await
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.DREAMS
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS

/**
 * Sign-in through Firebase Auth, and the user's own record in Firestore: the dream-token balance,
 * the unlocked dictionary words and the time of the last interaction. The record is made on the
 * first sign-in of an account, with no tokens.
 */
class AuthRepositoryImpl(
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
) {
    // Signed in with an account of their own (e-mail or Google), not as a guest.
    val isLoggedIn: Boolean get() = auth.currentUser?.isAnonymous == false
    val isEmailVerified: Boolean get() = auth.currentUser?.isEmailVerified == true
    val isUserAnonymous: Boolean get() = auth.currentUser?.isAnonymous == true

    private fun userRecord(): DocumentReference? =
        auth.currentUser?.let { db.collection(USERS).document(it.uid) }

    /**
     * True while anyone (guest included) is signed in; follows every sign-in and sign-out for as
     * long as scope lives.
     */
    fun getAuthState(scope: CoroutineScope): StateFlow<Boolean> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser != null) }
        auth.addAuthStateListener(listener)
        awaitClose { auth.removeAuthStateListener(listener) }
    }.stateIn(scope, SharingStarted.Eagerly, auth.currentUser != null)

    suspend fun signUpWithEmailAndPassword(email: String, password: String): Resource<Boolean> = authenticate {
        val guest = auth.currentUser?.takeIf { it.isAnonymous }
        // A guest who signs up keeps their dreams: the guest's user becomes the new account.
        val user = if (guest != null) {
            guest.linkWithCredential(EmailAuthProvider.getCredential(email, password)).await().user
        } else {
            auth.createUserWithEmailAndPassword(email, password).await().user
        }
        user?.sendEmailVerification()?.await()
    }

    suspend fun signInWithEmailAndPassword(email: String, password: String): Resource<Boolean> = authenticate {
        auth.signInWithEmailAndPassword(email, password).await()
    }

    suspend fun signInAnonymously(): Resource<Boolean> = authenticate {
        auth.signInAnonymously().await()
    }

    suspend fun signInWithGoogle(googleCredential: GoogleAuthCredential): Resource<Boolean> = authenticate {
        val guest = auth.currentUser?.takeIf { it.isAnonymous }
        if (guest != null) {
            guest.linkWithCredential(googleCredential).await()
        } else {
            auth.signInWithCredential(googleCredential).await()
        }
    }

    suspend fun sendEmailVerification(): Resource<Boolean> = attempt {
        checkNotNull(auth.currentUser) { NOT_SIGNED_IN }.sendEmailVerification().await()
    }

    suspend fun sendPasswordResetEmail(email: String): Resource<Boolean> = attempt {
        auth.sendPasswordResetEmail(email).await()
    }

    fun signOut() {
        auth.signOut()
    }

    /**
     * Deletes the account with its record and dreams. An e-mail account confirms its password
     * first; guests and Google accounts pass none.
     */
    suspend fun revokeAccess(password: String?): Resource<Boolean> = attempt {
        val user = checkNotNull(auth.currentUser) { NOT_SIGNED_IN }
        val email = user.email
        if (password != null && email != null) {
            user.reauthenticate(EmailAuthProvider.getCredential(email, password)).await()
        }
        val record = db.collection(USERS).document(user.uid)
        val dreams = record.collection(DREAMS)
        dreams.get().await().documents.forEach { dreams.document(it.id).delete().await() }
        record.delete().await()
        user.delete().await()
    }

    // Guest accounts are removed after 30 days without interaction.
    suspend fun recordUserInteraction() {
        userRecord()?.update(mapOf(LAST_ACTIVE to System.currentTimeMillis()))?.await()
    }

    fun addDreamTokensFlowListener(): Flow<Resource<Int>> = userRecordFlow { record ->
        (record.getLong(DREAM_TOKENS) ?: 0).toInt()
    }

    fun getUnlockedWords(): Flow<Resource<List<String>>> = userRecordFlow(::unlockedWords)

    /**
     * Unlocks a dictionary word for cost dream tokens (0 when paid with an ad); refused when the
     * balance is short.
     */
    suspend fun unlockWord(word: String, cost: Int): Resource<Boolean> {
        val record = userRecord() ?: return Resource.Error(message = NOT_SIGNED_IN)
        return attempt {
            val snapshot = record.get().await()
            val balance = snapshot.getLong(DREAM_TOKENS) ?: 0
            if (balance < cost) {
                return Resource.Error(message = "Not enough dream tokens")
            }
            record.update(
                mapOf(
                    DREAM_TOKENS to balance - cost,
                    UNLOCKED_WORDS to unlockedWords(snapshot) + word
                )
            ).await()
        }
    }

    /**
     * Takes cost dream tokens from the balance for an AI request; refused when the balance is
     * short.
     */
    suspend fun consumeDreamTokens(cost: Int): Resource<Boolean> {
        val record = userRecord() ?: return Resource.Error(message = NOT_SIGNED_IN)
        return attempt {
            val balance = record.get().await().getLong(DREAM_TOKENS) ?: 0
            if (balance < cost) {
                return Resource.Error(message = "Not enough dream tokens")
            }
            record.update(mapOf(DREAM_TOKENS to balance - cost)).await()
        }
    }

    private fun unlockedWords(record: DocumentSnapshot): List<String> =
        (record.get(UNLOCKED_WORDS) as List<*>?)?.filterIsInstance<String>() ?: emptyList()

    private fun <T> userRecordFlow(read: (DocumentSnapshot) -> T): Flow<Resource<T>> {
        val record = userRecord() ?: return flowOf(Resource.Error(message = NOT_SIGNED_IN))
        return callbackFlow {
            val registration = record.addSnapshotListener { snapshot, error ->
                trySend(
                    if (snapshot != null) Resource.Success(read(snapshot))
                    else Resource.Error(message = error?.message ?: "Couldn't read your data")
                )
            }
            awaitClose { registration.remove() }
        }
    }

    private suspend fun authenticate(signIn: suspend () -> Unit): Resource<Boolean> = attempt {
        signIn()
        val record = checkNotNull(userRecord()) { NOT_SIGNED_IN }
        if (!record.get().await().exists()) {
            record.set(
                mapOf(
                    DREAM_TOKENS to 0,
                    UNLOCKED_WORDS to emptyList<String>(),
                    LAST_ACTIVE to System.currentTimeMillis()
                )
            ).await()
        }
    }

    private inline fun attempt(action: () -> Unit): Resource<Boolean> = try {
        action()
        Resource.Success(true)
    } catch (e: Exception) {
        Resource.Error(message = e.message ?: "Something went wrong")
    }

    companion object {
        private const val NOT_SIGNED_IN = "No user is signed in"
        const val DREAM_TOKENS = "dreamTokens"
        const val UNLOCKED_WORDS = "unlockedWords"
        const val LAST_ACTIVE = "lastActive"
    }
}
