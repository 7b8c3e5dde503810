/*
 * Statistics screen: on first composition it asks for the dreams to be loaded, then shows one or
 * two cards in a scrolling column under a transparent top bar. The dream-type chart card is always
 * present; the top-words card appears only once the state holds words. Data comes in through state
 * and requests leave through onEvent, so the screen keeps no counts of its own.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_statistics.StatisticEvent
import org.pelvolix.dreamjournalai.dream_statistics.presentation.components.DreamStatisticScreenTopBar
import org.pelvolix.dreamjournalai.dream_statistics.presentation.components.dreamChartBarChartContent
import org.pelvolix.dreamjournalai.dream_statistics.presentation.components.topSixDreamWordListContent
import org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel.DreamStatisticScreenState

/**
 * The dream-type column chart and the top six dream words, counted from the user's dreams.
 */
@Composable
fun DreamStatisticScreen(
    state: DreamStatisticScreenState,
    mainScreenState: MainScreenViewModelState,
    bottomPadding: Dp,
    onEvent: (StatisticEvent) -> Unit
) {
    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition; leaving and returning sends LoadDreams again.
    LaunchedEffect(Unit) {
        onEvent(StatisticEvent.LoadDreams)
    }
    // The column's padding comes before verticalScroll, so the scrolled content stays clear of the
    // top bar and the bottom navigation.
    Scaffold(
        topBar = { DreamStatisticScreenTopBar(mainScreenState) },
        containerColor = Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(bottom = bottomPadding)
                .dynamicBottomNavigationPadding()
                .verticalScroll(rememberScrollState())
        ) {
            StatisticCard(title = "Dream Types", content = dreamChartBarChartContent(state))
            // An empty map hides the card, both before the first load and when no dictionary word
            // occurs in any dream.
            if (state.topSixDreamWords.isNotEmpty()) {
                StatisticCard(title = "Top Dream Words", content = topSixDreamWordListContent(state))
            }
        }
    }
}

@Composable
private fun StatisticCard(title: String, content: @Composable () -> Unit) {
    // Padding before clip makes the 16dp an outer margin; clip before background rounds the
    // translucent fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.light_black).copy(alpha = 0.8f))
    ) {
        Text(
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(16.dp)
        )
        // Drawn under the title; each content lambda adds its own 16dp padding.
        content()
    }
}
