package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * The AI page's own pages, in its sub-pager's order: the generate buttons' page indices and the
 * pop-up class ids of ShowAIPopUpClick follow it (0 painter, 1 interpretation, 2 advice,
 * 3 question, 4 story, 5 mood).
 */
enum class AIPageType(val title: String) {
    PAINTER("Painter"),
    INTERPRETATION("Interpretation"),
    ADVICE("Advice"),
    QUESTION("Question"),
    STORY("Story"),
    MOOD("Mood")
}
