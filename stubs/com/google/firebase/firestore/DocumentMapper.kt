// Part of the Cloud Firestore stand-in (firebase-firestore is not served): turns an object into a
// document's field map and back, the way Firestore maps a class with a no-argument constructor.
// Whole numbers are stored as Long and fractions as Double, as Firestore stores them.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal object DocumentMapper {

    fun toMap(data: Any): Map<String, Any?> =
        if (data is Map<*, *>) data.entries.associate { (key, value) -> key as String to stored(value) }
        else fields(data.javaClass).associate { it.name to stored(it.get(data)) }

    fun <T> toObject(data: Map<String, Any?>, valueType: Class<T>): T {
        val instance = valueType.getDeclaredConstructor().newInstance()
        for (field in fields(valueType)) {
            if (field.name in data) field.set(instance, read(data[field.name], field.type))
        }
        return instance
    }

    private fun fields(type: Class<*>): List<Field> =
        type.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }

    private fun stored(value: Any?): Any? = when (value) {
        is Int, is Short, is Byte -> (value as Number).toLong()
        is Float -> value.toDouble()
        is List<*> -> value.map { stored(it) }
        else -> value
    }

    private fun read(value: Any?, type: Class<*>): Any? = when {
        value !is Number -> value
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> value.toInt()
        type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> value.toFloat()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> value.toDouble()
        else -> value.toLong()
    }
}
