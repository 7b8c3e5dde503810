package org.pelvolix.dreamjournalai.dream_journal_list.domain.model

import org.pelvolix.dreamjournalai.R

/**
 * A dream as the journal stores it. Every field has a default, so a stored document can be read
 * back into a Dream. imageUrl is the index of the dream's background in [dreamBackgroundImages];
 * imageUri is the address of its AI image.
 */
data class Dream(
    val title: String = "",
    val content: String = "",
    val lastEdited: Long = 0,
    val dreamDate: String = "",
    val dreamSleepTime: String = "",
    val dreamWakeTime: String = "",
    val aiResponse: String = "",
    val dreamIsFavorite: Boolean = false,
    val dreamIsLucid: Boolean = false,
    val dreamIsNightmare: Boolean = false,
    val dreamIsRecurring: Boolean = false,
    val dreamIsFalseAwakening: Boolean = false,
    val dreamLucidity: Int = 0,
    val dreamEmotion: Int = 0,
    val dreamVividness: Int = 0,
    val dreamTimeOfDay: String = "",
    val imageUrl: Int = 0,
    val imageUri: String = "",
    val generatedDetailsMap: String = "",
    val dreamExplanation: String = "",
    val dreamAnalysisQuestion: String = "",
    val dreamAnalysisAnswer: String = "",
    val dreamStory: String = "",
    val aiMoodAnalysis: String = "",
    val dreamId: String? = null,
    val dreamUID: String? = null
) {
    // The lists and the editor's route read these names.
    val id: String? get() = dreamId
    val date: String get() = dreamDate
    val backgroundImage: Int get() = imageUrl

    companion object {
        val dreamBackgroundImages = listOf(
            R.drawable.blue_lighthouse,
            R.drawable.background_during_day
        )
        val dreamBitmap = R.drawable.blue_lighthouse
    }
}
