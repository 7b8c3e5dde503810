// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served): the
// documents of one path in the FirebaseFirestore stand-in.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {
    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> {
        // The id is 32 hex characters taken from a UUID, where Firestore makes 20-character
        // alphanumeric ids.
        val document = document(UUID.randomUUID().toString().replace("-", ""))
        document.set(data)
        return Tasks.forResult(document)
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(firestore.readCollection(path)))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen(path) {
            listener.onEvent(QuerySnapshot(firestore.readCollection(path)), null)
        }
}
