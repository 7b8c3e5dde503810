/*
 * Builds the AI tab of the add/edit screen. A scrollable row of tool tabs and a report button sits
 * above a horizontal pager whose pages AIPagePageContent draws, alongside whichever AI pop-ups the
 * state flags as showing. Each pop-up gets a fresh AIPopUpTokenClick and AIPopUpAdClick built from
 * the current state, token balance and description text, and dismissing it sends its toggle event
 * with false. The tab row and the pager share pagerState, so the indicator follows the pager's
 * current page. A tab's tap goes through AIPageVibrateThen with the same state.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import android.app.Activity
import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AITool
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.DreamInterpretationPopUp
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.ImageGenerationPopUp
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.QuestionAIGenerationBottomSheet
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AIPopUpTokenClick
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AIPageGraphicsScale
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AIPopUpAdClick
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AIPagePageContent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AIPageVibrateThen
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.aiPageAnimateScale
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.launchAdviceScroll
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.launchMoodScroll
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.launchStoryScroll
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.scrollWhenLoading
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Tab 1 of the add/edit screen: the AI tools' tabs (pages) over their sub-pager, and the pop-up of
 * the tool asked for. A pop-up's token button spends its amount (AIPopUpTokenClick refuses it when
 * the balance is short); its ad button pays with a rewarded ad (AIPopUpAdClick).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AIPage(
    sharedTransitionScope: SharedTransitionScope,
    pages: ArrayList<String>,
    animatedVisibilityScope: AnimatedVisibilityScope,
    pagerState: PagerState,
    state: AddEditDreamState,
    onEvent: (AddEditDreamEvent) -> Unit,
    descriptionState: TextFieldState,
    onImageClick: (String) -> Unit
) {
    val context = LocalContext.current
    // The activity is handed to every pop-up handler. This cast requires LocalContext to be the
    // Activity itself.
    val activity = context as Activity
    val vibrator = context.getSystemService(Vibrator::class.java)!!
    // Coroutines launched from this scope, including the pop-up requests, are cancelled when
    // AIPage leaves composition.
    val scope = rememberCoroutineScope()
    // One transition is shared by every tab and page, so all their pulses run in step.
    val infiniteTransition = rememberInfiniteTransition(label = "AIPage")
    // TextFieldState.text is read during composition, so the handlers below are rebuilt with the
    // new text whenever the description changes.
    val text = descriptionState.text.toString()
    // The balance a token handler compares against is this value from the composition that built
    // it, not the value at the moment of the click.
    val tokens = state.dreamTokens

    // Pop-up ids: AIPopUpTokenClick 0 advice, 1 image, 2 interpretation, 3 question, 4 story,
    // else mood; AIPopUpAdClick 0 question, 1 image, 2 interpretation, 3 advice, 4 story, else mood.
    if (state.isDreamImageGenerationPopUpShowing) {
        // The handler objects are new on every recomposition. Each one captures the tokens and
        // text of that pass.
        ImageGenerationPopUp(
            addEditDreamState = state,
            onDreamTokenClick = AIPopUpTokenClick(onEvent, tokens, scope, state, text, activity, 1),
            onAdClick = AIPopUpAdClick(onEvent, scope, text, activity, 1),
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(false)) }
        )
    }
    if (state.isDreamInterpretationPopUpShowing) {
        // The interpretation, advice, story and mood pop-ups share DreamInterpretationPopUp and
        // differ only in title, handler ids and close event.
        DreamInterpretationPopUp(
            title = "Dream Interpreter",
            dreamTokens = tokens,
            onDreamTokenClick = AIPopUpTokenClick(onEvent, tokens, scope, state, text, activity, 2),
            onAdClick = AIPopUpAdClick(onEvent, scope, text, activity, 2),
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleDreamInterpretationPopUpState(false)) }
        )
    }
    if (state.isDreamAdvicePopUpShowing) {
        // The token id (0) and the ad id (3) differ here because the two handler classes number
        // the pop-ups differently. Both still close the advice pop-up.
        DreamInterpretationPopUp(
            title = "Dream Adviser",
            dreamTokens = tokens,
            onDreamTokenClick = AIPopUpTokenClick(onEvent, tokens, scope, state, text, activity, 0),
            onAdClick = AIPopUpAdClick(onEvent, scope, text, activity, 3),
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleDreamAdvicePopUpState(false)) }
        )
    }
    if (state.isDreamQuestionPopUpShowing) {
        // This is the only pop-up that also gets onEvent, so its text field can send question
        // edits. The ids are 3 for tokens and 0 for ads.
        QuestionAIGenerationBottomSheet(
            addEditDreamState = state,
            onAddEditDreamEvent = onEvent,
            onDreamTokenClick = AIPopUpTokenClick(onEvent, tokens, scope, state, text, activity, 3),
            onAdClick = AIPopUpAdClick(onEvent, scope, text, activity, 0),
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleDreamQuestionPopUpState(false)) }
        )
    }
    if (state.isDreamStoryPopUpShowing) {
        // Story is the one tool besides image and interpretation whose token and ad ids match (4).
        DreamInterpretationPopUp(
            title = "Dream Storyteller",
            dreamTokens = tokens,
            onDreamTokenClick = AIPopUpTokenClick(onEvent, tokens, scope, state, text, activity, 4),
            onAdClick = AIPopUpAdClick(onEvent, scope, text, activity, 4),
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleDreamStoryPopUpState(false)) }
        )
    }
    if (state.isDreamMoodPopUpShowing) {
        // Id 5 lies outside 0 to 4 in both handler classes, so it reaches their fallback branch,
        // which is mood.
        DreamInterpretationPopUp(
            title = "Dream Mood Analyser",
            dreamTokens = tokens,
            onDreamTokenClick = AIPopUpTokenClick(onEvent, tokens, scope, state, text, activity, 5),
            onAdClick = AIPopUpAdClick(onEvent, scope, text, activity, 5),
            onClickOutside = { onEvent(AddEditDreamEvent.ToggleDreamMoodPopUpState(false)) }
        )
    }

    // A result that starts loading brings its page into view.
    LaunchedEffect(state.dreamAIExplanation.isLoading) { scrollWhenLoading(state.dreamAIExplanation, scope, pagerState) }
    // Each effect runs on first composition and again each time its isLoading flips either way.
    // The helper gets the whole result, so whether to scroll is its own decision.
    LaunchedEffect(state.dreamAIAdvice.isLoading) { launchAdviceScroll(scope, state.dreamAIAdvice, pagerState) }
    LaunchedEffect(state.dreamAIStory.isLoading) { launchStoryScroll(scope, state.dreamAIStory, pagerState) }
    LaunchedEffect(state.dreamAIMoodAnalyser.isLoading) { launchMoodScroll(scope, state.dreamAIMoodAnalyser, pagerState) }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // selectedTabIndex is taken from the pager, so swiping the pager moves the tab
            // selection too.
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.weight(1f),
                containerColor = Color.Transparent,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        color = colorResource(R.color.white)
                    )
                },
                divider = {}
            ) {
                // A dream of 20 or more characters counts as long enough. With 19 the selected tab
                // stays white and does not pulse, and with 20 it takes its tool's colour and
                // pulses.
                pages.forEachIndexed { index, page ->
                    AIPageTab(
                        index, page, pagerState.currentPage == index, text.length >= 20,
                        infiniteTransition, vibrator, scope, pagerState
                    )
                }
            }
            // The report icon (ComposableSingletons$AIPageKt's lambda_2) flags the dream's AI content.
            IconButton(onClick = { onEvent(AddEditDreamEvent.FlagDreamContent) }) {
                Icon(painterResource(R.drawable.baseline_report_24), "Back", tint = Color.White)
            }
        }
        // The pager reads its page count from pagerState. Because the indicator indexes
        // tabPositions by currentPage, pages needs an entry for every pager page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { index ->
            AIPagePageContent(
                index, onImageClick, onEvent, sharedTransitionScope, animatedVisibilityScope,
                infiniteTransition, descriptionState, state, scope, vibrator
            )
        }
    }
}

/**
 * An AI tool's tab: the selected one grows (and pulses once the dream is long enough, in its
 * tool's colour); a tap vibrates and scrolls the sub-pager to it.
 */
@Composable
private fun AIPageTab(
    index: Int,
    title: String,
    selected: Boolean,
    isDreamLongEnough: Boolean,
    infiniteTransition: InfiniteTransition,
    vibrator: Vibrator,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    // The selected tab is enlarged to 115%, and the others shrink to 97%.
    val targetScale = if (selected) 1.15f else 0.97f
    // The Animatable starts at the target from the first composition only. Later targets reach it
    // through the effect below.
    val scale = remember { Animatable(targetScale) }
    // A change of selection restarts this effect, which cancels a scale animation still running
    // and animates toward the new target.
    LaunchedEffect(selected) { aiPageAnimateScale(scale, targetScale) }
    // The pulse goes from 1 to 1.15 over 2000 ms at linear speed and then reverses, so one full
    // cycle takes 4 s. Every tab creates one, but it matters only through AIPageGraphicsScale.
    val pulse = infiniteTransition.animateFloat(
        1f, 1.15f, infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse), label = "pulse"
    )
    // Three cases apply. A selected tab of a long-enough dream uses AITool.entries[index]'s
    // colour, so index must be within AITool.entries. A selected tab of a short dream is white. An
    // unselected tab is light grey at 60%, and each change fades over 500 ms.
    val tabTextColor by animateColorAsState(
        if (selected) colorResource(if (isDreamLongEnough) AITool.entries[index].color else R.color.white)
        else Color.LightGray.copy(alpha = 0.6f),
        tween(500),
        label = "AITabColor"
    )
    val brush = if (selected) {
        // The selected tab gets a faint diagonal sheen, going from 12% to 2% brighter_white
        // between (0, 0) and (100, 100) pixels.
        Brush.linearGradient(
            listOf(
                colorResource(R.color.brighter_white).copy(alpha = 0.12f),
                colorResource(R.color.brighter_white).copy(alpha = 0.02f)
            ),
            Offset(0f, 0f),
            Offset(100f, 100f)
        )
    } else {
        // Of the five stops, the first and last are 10% black, so an unselected tab is shaded only
        // at its top and bottom edges.
        Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0.1f), Color.Transparent, Color.Transparent, Color.Transparent, Color.Black.copy(alpha = 0.1f))
        )
    }
    Tab(
        selected = selected,
        onClick = remember(vibrator, scope, pagerState, index) { AIPageVibrateThen(vibrator, scope, pagerState, index) },
        modifier = Modifier.background(brush)
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .graphicsLayer(AIPageGraphicsScale(selected && isDreamLongEnough, scale, pulse)),
            color = tabTextColor
        )
    }
}
