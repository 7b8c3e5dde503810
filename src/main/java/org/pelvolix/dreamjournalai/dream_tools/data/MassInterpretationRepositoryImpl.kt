/*
 * Reads, saves and deletes the signed-in user's mass interpretations in a Firestore subcollection
 * under that user's document. Each operation first resolves that collection. With no user, a read
 * gives a single Error, and a write gives Loading and then Error. A read is a live snapshot
 * listener wrapped in callbackFlow, so each change emits the whole list again. Saves and deletes
 * are one-shot flows that emit Loading and then one Success or Error.
 */
package org.pelvolix.dreamjournalai.dream_tools.data

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.tasks.await
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl.Companion.USERS
import org.pelvolix.dreamjournalai.dream_tools.domain.MassInterpretationRepository
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

/**
 * Keeps each user's mass interpretations in Firestore, one document per interpretation under the
 * user's own record, keyed by its id.
 */
class MassInterpretationRepositoryImpl(
    private val auth: FirebaseAuth,
    private val db: FirebaseFirestore
) : MassInterpretationRepository {

    // Null while nobody is signed in.
    private fun userInterpretations(): CollectionReference? = auth.currentUser?.let {
        db.collection(USERS).document(it.uid).collection(MASS_INTERPRETATIONS)
    }

    override fun getMassInterpretations(): Flow<Resource<List<MassInterpretation>>> {
        // This check runs before the flow is built, so a signed-out caller gets one Error and no
        // listener is registered.
        val interpretations = userInterpretations()
            ?: return flowOf(Resource.Error(message = NOT_SIGNED_IN))
        return callbackFlow {
            // Each snapshot replaces the whole list. Documents that fail to map are dropped by
            // mapNotNull, and the rest are sorted with the largest date first.
            val registration = interpretations.addSnapshotListener { snapshot, error ->
                trySend(
                    if (snapshot != null) {
                        Resource.Success(
                            snapshot.documents
                                .mapNotNull { it.toObject(MassInterpretation::class.java) }
                                .sortedByDescending { it.date }
                        )
                    } else {
                        // The flow is not closed here, so a collector keeps waiting after an
                        // Error.
                        Resource.Error(message = error?.message ?: "Couldn't get interpretations")
                    }
                )
            }
            // The registration is removed when the collector cancels, so the Firestore listener
            // does not outlive the flow.
            awaitClose { registration.remove() }
        }
    }

    override fun addMassInterpretation(massInterpretation: MassInterpretation): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading())
        val interpretations = userInterpretations()
        if (interpretations == null) {
            emit(Resource.Error(message = NOT_SIGNED_IN))
            return@flow
        }
        // A new interpretation gets a random UUID. The id is also written into the stored object,
        // so the document id matches the id field that delete later uses as the path.
        val id = massInterpretation.id ?: UUID.randomUUID().toString()
        emit(
            try {
                // set without merge replaces any document that already has this id.
                interpretations.document(id).set(massInterpretation.copy(id = id)).await()
                Resource.Success(true)
            } catch (e: Exception) {
                Resource.Error(message = e.message ?: "Couldn't save interpretation")
            }
        )
    }

    override fun deleteMassInterpretation(massInterpretation: MassInterpretation): Flow<Resource<Boolean>> = flow {
        emit(Resource.Loading())
        val id = massInterpretation.id
        val interpretations = userInterpretations()
        // Without an id there is no document path, so nothing is attempted.
        if (interpretations == null || id == null) {
            emit(Resource.Error(message = "Couldn't delete interpretation"))
            return@flow
        }
        emit(
            try {
                interpretations.document(id).delete().await()
                Resource.Success(true)
            } catch (e: Exception) {
                Resource.Error(message = e.message ?: "Couldn't delete interpretation")
            }
        )
    }

    companion object {
        private const val NOT_SIGNED_IN = "No user is signed in"
        const val MASS_INTERPRETATIONS = "mass_interpretations"
    }
}
