/*
 * Carries an image path to flag and a callback for success.
 */
package org.pelvolix.dreamjournalai.dream_fullscreen

class FullScreenEvent {

    data class Flag(val imagePath: String, val onSuccessEvent: () -> Unit)
}
