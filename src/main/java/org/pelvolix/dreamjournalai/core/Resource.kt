/*
 * Wraps a result as success with data, loading with neither, or error with a required message and
 * optional data.
 */
package org.pelvolix.dreamjournalai.core

sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T) : Resource<T>(data)

    class Loading<T> : Resource<T>()

    class Error<T>(data: T? = null, message: String) : Resource<T>(data, message)
}
