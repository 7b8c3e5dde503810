/*
 * Defines the store's benefit pages as enum constants, each with an image, a title, and either a
 * description or four checklist lines, all defaulting to empty strings. DreamBenefitInfoLayout
 * picks entries by page % 4, so the order of the entries is the order of the pages, and the first
 * entry is the one that shows the token counter.
 */
package org.pelvolix.dreamjournalai.dream_store.domain

import androidx.annotation.DrawableRes
import org.pelvolix.dreamjournalai.R

/**
 * The pages of the store's benefit pager. A page with a description shows it; the others list
 * their four benefits.
 */
enum class DreamTokenBenefit(
    @DrawableRes val image: Int,
    val title: String,
    val description: String = "",
    val benefit1: String = "",
    val benefit2: String = "",
    val benefit3: String = "",
    val benefit4: String = "",
) {
    /**
     * This is the only entry whose description is empty, so it is the only one that renders as a
     * four-line checklist.
     */
    DreamTokenSlideBenefit(
        image = R.drawable.dream_token,
        title = "Dream Tokens",
        benefit1 = "AI dream interpretations",
        benefit2 = "AI dream images",
        benefit3 = "Dream advice, mood and stories",
        benefit4 = "Dream dictionary words",
    ),
    /**
     * It shares its drawable with DreamDictionaryBenefit.
     */
    DreamPainterBenefit(
        image = R.drawable.blue_lighthouse,
        title = "Dream Painter",
        description = "Turn your dreams into images.",
    ),
    DreamInterpreterBenefit(
        image = R.drawable.background_during_day,
        title = "Dream Interpreter",
        description = "Ask the AI what your dreams mean, and any question about them.",
    ),
    DreamDictionaryBenefit(
        image = R.drawable.blue_lighthouse,
        title = "Dream Dictionary",
        description = "Unlock the meaning of the symbols in your dreams.",
    ),
}
