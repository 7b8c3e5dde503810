package org.pelvolix.dreamjournalai.dream_journal_list.data

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.tasks.await
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository

/**
 * Keeps each user's dreams in Firestore, one document per dream under the user's own record,
 * keyed by dreamId.
 */
class DreamRepositoryImpl(
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore
) : DreamRepository {

    // Null while nobody is signed in.
    private fun userDreams(): CollectionReference? = auth.currentUser?.let {
        db.collection(USERS).document(it.uid).collection(DREAMS)
    }

    /**
     * Emits the whole list again on every change; with nobody signed in it emits one empty list.
     */
    override fun getDreams(): Flow<List<Dream>> {
        val dreams = userDreams() ?: return flowOf(emptyList())
        return callbackFlow {
            val registration = dreams.addSnapshotListener { snapshot, error ->
                if (snapshot != null) {
                    trySend(snapshot.documents.mapNotNull { it.toObject(Dream::class.java) })
                } else {
                    Log.e(TAG, "Couldn't read dreams", error)
                }
            }
            awaitClose { registration.remove() }
        }
    }

    override suspend fun getDream(id: String): Dream? =
        userDreams()?.document(id)?.get()?.await()?.toObject(Dream::class.java)

    // Saving a dream with an existing dreamId replaces that dream.
    override suspend fun insertDream(dream: Dream) {
        val dreams = checkNotNull(userDreams()) { "No user is signed in" }
        val dreamId = dream.dreamId ?: UUID.randomUUID().toString()
        dreams.document(dreamId).set(dream.copy(dreamId = dreamId)).await()
    }

    override suspend fun deleteDream(id: String) {
        userDreams()?.document(id)?.delete()?.await()
    }

    /**
     * Reports a dream or an image for review.
     */
    override suspend fun flagDream(dreamDate: String?, imagePath: String?): Resource<Boolean> {
        return try {
            db.collection(FLAGGED).add(
                mapOf(
                    "dream" to dreamDate,
                    "imagePath" to imagePath,
                    "uid" to auth.currentUser?.uid,
                    "flaggedAt" to System.currentTimeMillis()
                )
            ).await()
            Resource.Success(true)
        } catch (e: Exception) {
            Resource.Error(message = e.message ?: "Couldn't flag dream")
        }
    }

    companion object {
        private const val TAG = "DreamRepositoryImpl"
        const val USERS = "users"
        const val DREAMS = "my_dreams"
        const val FLAGGED = "flagged_content"
    }
}
