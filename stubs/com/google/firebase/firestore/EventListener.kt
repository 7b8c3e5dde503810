// Stand-in for Cloud Firestore's EventListener, ListenerRegistration and
// FirebaseFirestoreException (firebase-firestore is not served).
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)
