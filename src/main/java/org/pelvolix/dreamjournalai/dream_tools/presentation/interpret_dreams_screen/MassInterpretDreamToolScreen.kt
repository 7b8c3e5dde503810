/*
 * Hosts the mass interpretation tool as three swipeable pages under a tab row, both driven by one
 * pager state. The screen keeps no dream data of its own: it reads InterpretDreamsScreenState and
 * sends every action as an InterpretDreamsToolEvent or a MainScreenEvent. On entering, it asks for
 * the dreams, the saved interpretations and the token balance. Requests to pay for an
 * interpretation pass through onPageEvent, and taps on the select page pass through
 * onSelectPageEvent.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.components.DreamTokenLayout
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation
import org.pelvolix.dreamjournalai.dream_tools.presentation.components.DreamToolsGridLambda
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.MassInterpretationHistoryPage
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.MassInterpretationResultPage
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.SelectDreamsPage
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.SelectDreamsPageLambda
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.toggleChosenDream
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.DreamToolScreenTopBar
import org.pelvolix.dreamjournalai.navigation.Screens

/**
 * The list sets both the page count and the tab order, so indexes 0, 1 and 2 mean the same page in
 * the tabs and in the pager.
 */
private val pageTitles = listOf("Select Dreams", "Interpretation", "History")

/**
 * The mass interpretation tool, in three pages: choosing the dreams, interpreting them and the
 * saved interpretations.
 */
@Composable
fun MassInterpretDreamToolScreen(
    state: InterpretDreamsScreenState,
    bottomPadding: Dp,
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    onMainEvent: (MainScreenEvent) -> Unit,
    onPopBackStack: () -> Unit,
    onNavigate: (String) -> Unit
) {
    val context = LocalContext.current
    // The cast requires an Activity context and throws otherwise; the Activity is passed to both
    // payment lambdas.
    val activity = context as Activity
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Jobs launched in this scope, such as tab scrolls and snackbars, are cancelled when the
    // screen leaves the composition.
    val scope = rememberCoroutineScope()
    // One snackbar host serves every page, so messages from any page show in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val pagerState = rememberPagerState { pageTitles.size }
    // Keyed on Unit, the three loads run once each time the screen enters the composition, not on
    // recomposition; their results reach the screen through state.
    LaunchedEffect(Unit) {
        onEvent(InterpretDreamsToolEvent.GetDreams)
        onEvent(InterpretDreamsToolEvent.GetMassInterpretations)
        onEvent(InterpretDreamsToolEvent.GetDreamTokens)
    }
    // 0 pays with dream tokens (refused below the cost), 1 with a rewarded ad. Either way the
    // result page then shows the new interpretation.
    val payWithTokens = remember(state) {
        // Keyed on state, this lambda is rebuilt on every state change and so always sees the
        // latest state.
        SelectDreamsPageLambda(onEvent, state, scope, onMainEvent, snackbarHostState, activity)
    }
    // Keyed only on onEvent, this lambda survives state changes.
    val payWithAd = remember(onEvent) {
        DreamToolsGridLambda(onMainEvent, onEvent, scope, activity, 1)
    }
    // Each payment first sets the chosen interpretation to an empty MassInterpretation, so the one
    // shown last is replaced. Index 0 then pays with tokens, and every other index pays with the
    // ad.
    val onPageEvent: (Int) -> Unit = { index ->
        onEvent(InterpretDreamsToolEvent.ChooseMassInterpretation(MassInterpretation()))
        if (index == 0) payWithTokens(index) else payWithAd(index)
    }
    // A tapped dream goes through the 15-dream limit; a dream to edit opens in the editor.
    val onSelectPageEvent: (InterpretDreamsToolEvent) -> Unit = { event ->
        when (event) {
            is InterpretDreamsToolEvent.OnSelectDream ->
                toggleChosenDream(state.chosenDreams, event.dream, scope, snackbarHostState, onEvent)

            is InterpretDreamsToolEvent.OnEditDream ->
                onNavigate(Screens.AddEditDreamScreen.route + "?dreamId=${event.dreamId}")

            else -> onEvent(event)
        }
    }
    // Back from a date's dreams shows the dates again.
    BackHandler(enabled = state.currentSelectedDateState != null) {
        // A null date clears the selection. Once the state reflects this, the handler is disabled
        // and back leaves the screen as usual.
        onEvent(InterpretDreamsToolEvent.OnClickDateSelect(date = null))
    }
    // Index 1 is the same value InterpretDreamsDetailScreen uses for this tool's card; remember
    // reuses the bar until vibrator or onPopBackStack change.
    val topBar = remember(vibrator, onPopBackStack) { DreamToolScreenTopBar(vibrator, onPopBackStack, 1) }
    Scaffold(
        topBar = { topBar() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Transparent,
        contentColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(bottom = bottomPadding)
                .dynamicBottomNavigationPadding()
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DreamTokenLayout(dreamTokens = state.dreamTokens, modifier = Modifier.padding(4.dp))
            // The selected tab follows currentPage, so swiping moves the indicator, and a tab
            // click animates the pager to that page within scope.
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.Transparent) {
                pageTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(text = title, color = Color.White) }
                    )
                }
            }
            // Pages 0 and 1 are matched by number; every other page, which here is only page 2, is
            // the history.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                when (page) {
                    // This page gets onSelectPageEvent instead of onEvent, so dream taps go
                    // through toggleChosenDream and edit requests open the editor.
                    0 -> SelectDreamsPage(
                        interpretDreamsScreenState = state,
                        snackbarHostState = snackbarHostState,
                        coroutineScope = scope,
                        chosenDreams = state.chosenDreams,
                        vibrator = vibrator,
                        modifier = Modifier.fillMaxSize(),
                        onEvent = onSelectPageEvent
                    )

                    // The result page gets the pager state and onPageEvent, which is the only
                    // route to the two payment lambdas.
                    1 -> MassInterpretationResultPage(
                        interpretDreamsScreenState = state,
                        onEvent = onEvent,
                        snackBarHostState = snackbarHostState,
                        scope = scope,
                        pagerState = pagerState,
                        onPageEvent = onPageEvent,
                        vibrator = vibrator
                    )

                    else -> MassInterpretationHistoryPage(
                        interpretDreamsScreenState = state,
                        snackbarHostState = snackbarHostState,
                        pagerState = pagerState,
                        scope = scope,
                        onEvent = onEvent
                    )
                }
            }
        }
    }
}
