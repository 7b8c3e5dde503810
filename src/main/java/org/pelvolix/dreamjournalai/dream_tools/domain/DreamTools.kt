package org.pelvolix.dreamjournalai.dream_tools.domain

import org.pelvolix.dreamjournalai.R

/**
 * The cards of the tools screen, in grid order. A card opens "route/icon": the tool's screen,
 * which shows the same picture.
 */
enum class DreamTools(
    val title: String,
    val icon: Int,
    val description: String,
    val route: String,
    val enabled: Boolean
) {
    AnalyzeDreams(
        title = "Random Dream Picker",
        icon = R.drawable.random_dream_tool,
        description = "Random Dream",
        route = "random_dream_tool",
        enabled = true
    ),
    AnalyzeMultipleDreamsDetails(
        title = "Interpret Multiple Dreams",
        icon = R.drawable.interpret_dreams_tool,
        description = "Mass Interpretation Tool",
        route = "analyze_multiple_dreams_details",
        enabled = true
    ),
    PaintDreamWorldDetails(
        title = "Dream World",
        icon = R.drawable.dream_world_tool,
        description = "Dream Visualization Tool",
        route = "paint_dream_world_details",
        enabled = true
    )
}
