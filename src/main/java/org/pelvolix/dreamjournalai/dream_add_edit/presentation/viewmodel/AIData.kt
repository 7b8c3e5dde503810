/*
 * A read-only view of an AI result: its response text and loading flag.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

interface AIData {
    val response: String

    val isLoading: Boolean
}
