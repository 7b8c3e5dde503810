// Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore, not
// served here): documents are field maps held in memory for the life of the process, keyed by
// their path; snapshot listeners hear every write to their document or collection at once.
package com.google.firebase.firestore

import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {

    private val documents = TreeMap<String, Map<String, Any?>>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, collectionPath)

    internal fun read(path: String): Map<String, Any?>? = synchronized(this) { documents[path] }

    // Documents of one collection in path order, as a query without orderBy returns them.
    internal fun readCollection(collectionPath: String): List<DocumentSnapshot> =
        synchronized(this) {
            documents.filterKeys { it.substringBeforeLast('/') == collectionPath }
                .map { (path, data) -> DocumentSnapshot(path.substringAfterLast('/'), data) }
        }

    internal fun write(path: String, data: Map<String, Any?>?) {
        synchronized(this) {
            if (data == null) documents.remove(path) else documents[path] = data
        }
        val collectionPath = path.substringBeforeLast('/')
        listeners.filter { it.path == path || it.path == collectionPath }.forEach { it.onChange() }
    }

    internal fun listen(path: String, onChange: () -> Unit): ListenerRegistration {
        val listener = Listener(path, onChange)
        listeners.add(listener)
        onChange()
        return ListenerRegistration { listeners.remove(listener) }
    }

    private class Listener(val path: String, val onChange: () -> Unit)

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}
