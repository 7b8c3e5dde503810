package org.pelvolix.dreamjournalai.dream_add_edit.domain

import org.pelvolix.dreamjournalai.R

/**
 * The colour each AI tool's tab takes once the dream is long enough, by tab position.
 */
enum class AITool(val color: Int) {
    PAINTER(R.color.sky_blue),
    INTERPRETATION(R.color.lighter_yellow),
    ADVICE(R.color.RedOrange),
    QUESTION(R.color.light_green),
    STORY(R.color.light_purple),
    MOOD(R.color.light_pink)
}
