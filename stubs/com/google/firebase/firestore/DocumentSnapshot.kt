// Stand-in for Cloud Firestore's DocumentSnapshot and QuerySnapshot (firebase-firestore is not
// served): the fields of a document (none if it does not exist) as read from the
// FirebaseFirestore stand-in.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val id: String,
    private val data: Map<String, Any?>?
) {
    fun exists(): Boolean = data != null

    fun get(field: String): Any? = data?.get(field)

    fun getLong(field: String): Long? = (data?.get(field) as Number?)?.toLong()

    fun <T> toObject(valueType: Class<T>): T? = data?.let { DocumentMapper.toObject(it, valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)
