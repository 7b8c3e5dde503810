/*
 * Draws one AI tool's page inside the AI sub-pager. UniversalAIPage looks up the page type's
 * ordinal in AISubPageBranches.PAGE_BRANCHES. Branch 1 builds the question layout, branch 2 builds
 * the painter layout, and every other value, including the 0 of an unmapped type, goes to
 * StandardAIPageLayout with the AIData that aiData picks. The question and painter buttons run
 * VibrateThenRun wrapped around ShowAIPopUpClick, while standard pages hand the click to
 * UniversalButton. AIPageColumn and AIResult give all three layouts the same panel and the same
 * loading-or-text area. Tool colours come from AITool.entries, and button types from
 * ButtonType.entries, by the page's ordinal, so those enum orders are tied together by position.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import kotlinx.coroutines.Job
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AIPageType
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AITool
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.domain.ButtonType
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.LoadingDream
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.AISubPages.AISubPageBranches
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.UniversalButton
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AIData
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * One page of the AI page's sub-pager: the question and the painter have pages of their own
 * (AISubPageBranches maps them), every other tool shows its result in
 * StandardAIPageLayout.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.UniversalAIPage(
    page: AIPageType,
    addEditDreamState: AddEditDreamState,
    textFieldState: TextFieldState,
    vibrator: Vibrator,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    onDreamTooShort: () -> Job,
    onImageClick: (String) -> Unit,
    infiniteTransition: InfiniteTransition
) {
    // The scope belongs to this composition, so a too-short coroutine launched from the button is
    // cancelled if the page leaves composition.
    val scope = rememberCoroutineScope()
    // Vibrates, then opens this page's pop-up, or says the dream is too short.
    val onGenerate = remember(vibrator, textFieldState, onAddEditDreamEvent, scope, addEditDreamState, page) {
        // This is rebuilt whenever a key changes. ShowAIPopUpClick keeps the dreamState it was
        // built with for its too-short handling, so keying on addEditDreamState keeps that copy
        // current. The pop-up it opens is chosen from page.ordinal through ShowAIPopUpClick's own
        // 0–4 mapping, not by the branches below.
        VibrateThenRun(
            vibrator,
            ShowAIPopUpClick(textFieldState, onAddEditDreamEvent, scope, addEditDreamState, page.ordinal)
        )
    }
    // The array has one slot per AIPageType constant, so any ordinal is in range. A type left
    // unmapped reads 0 and lands in the else branch. That branch wraps onDreamTooShort in a lambda
    // that drops the returned Job, so StandardAIPageLayout gets a plain () -> Unit.
    when (AISubPageBranches.PAGE_BRANCHES[page.ordinal]) {
        1 -> AIPageColumn {
            val questionAnswer = addEditDreamState.dreamAIQuestionAnswer
            // An empty question hides this line, and AIResult then starts at the top of the panel.
            if (questionAnswer.question.isNotEmpty()) {
                Text(
                    text = questionAnswer.question,
                    color = colorResource(R.color.white),
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The question answer goes through the same loading-or-text box that the standard
            // pages use.
            AIResult(questionAnswer, page, infiniteTransition)
            // page.ordinal is also the colour index into AITool.entries here.
            AIButton("Ask Question", page.ordinal, onGenerate)
        }

        2 -> AIPageColumn {
            val image = addEditDreamState.dreamAIImage
            // weight(1f) gives the image area the height left between the panel's top and the
            // button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // There are three outcomes: loading shows the tool-coloured animation, a non-empty
                // response is loaded as the image, and an empty response leaves the box blank.
                if (image.isLoading) {
                    LoadingDream(infiniteTransition, colorResource(AITool.entries[page.ordinal].color))
                } else if (image.response.isNotEmpty()) {
                    // A tap opens the image full screen, where it is the same shared element.
                    CoilImage(
                        imageModel = { image.response },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .sharedElement(
                                rememberSharedContentState(key = "image/${image.response}"),
                                animatedVisibilityScope = animatedVisibilityScope
                            )
                            .clickable { onImageClick(image.response) },
                        imageOptions = ImageOptions(
                            contentScale = ContentScale.Crop,
                            contentDescription = "Painted dream"
                        )
                    )
                }
            }
            // This is the same onGenerate as the question page. Only the label differs, and the
            // pop-up again follows this page's ordinal.
            AIButton("Paint Dream", page.ordinal, onGenerate)
        }

        else -> StandardAIPageLayout(
            addEditDreamState.aiData(page),
            "Dream ${page.title}",
            page,
            textFieldState,
            vibrator,
            onAddEditDreamEvent,
            { onDreamTooShort() },
            infiniteTransition
        )
    }
}

// The result a standard page shows.
private fun AddEditDreamState.aiData(page: AIPageType): AIData = when (page) {
    // Only three types are matched by name. Any other type, including a newly added constant,
    // falls through to dreamAIExplanation.
    AIPageType.ADVICE -> dreamAIAdvice
    AIPageType.STORY -> dreamAIStory
    AIPageType.MOOD -> dreamAIMoodAnalyser
    else -> dreamAIExplanation
}

/**
 * A tool's title, its answer (LoadingDreamCanvas while it loads) and its generate button, which
 * calls onClick when the dream is too short.
 */
@Composable
fun StandardAIPageLayout(
    data: AIData,
    title: String,
    type: AIPageType,
    textFieldState: TextFieldState,
    vibrator: Vibrator,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    onClick: () -> Unit,
    infiniteTransition: InfiniteTransition
) {
    // The title, result and button stack in one panel, and AIResult's weight pushes the button to
    // the bottom.
    AIPageColumn {
        Text(
            text = title,
            color = colorResource(R.color.white),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        AIResult(data, type, infiniteTransition)
        // ButtonType is looked up by the page's ordinal, so an AIPageType ordinal past
        // ButtonType's last entry throws IndexOutOfBoundsException. This button receives an empty
        // lambda for animateToPage.
        UniversalButton(
            buttonType = ButtonType.entries[type.ordinal],
            textFieldState = textFieldState,
            vibrator = vibrator,
            onAddEditDreamEvent = onAddEditDreamEvent,
            animateToPage = {},
            onDreamTooShort = onClick,
            color = colorResource(AITool.entries[type.ordinal].color),
            hasText = true
        )
    }
}

/**
 * The generate button of the painter's and the question's pages, in the colour of tool variant.
 */
@Composable
fun AIButton(
    text: String,
    variant: Int,
    onClick: () -> Unit
) {
    // variant must be a valid AITool.entries index. Only the label takes the tool colour, while
    // the container stays light_black.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.light_black))
    ) {
        Text(
            text = text,
            color = colorResource(AITool.entries[variant].color),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
private fun AIPageColumn(content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here. The first 16dp padding insets the rounded panel from the page
    // edge, clip and background then draw the 70% light_black panel, and the second 16dp padding
    // keeps content off the panel's border.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.light_black).copy(alpha = 0.7f))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

@Composable
private fun ColumnScope.AIResult(data: AIData, type: AIPageType, infiniteTransition: InfiniteTransition) {
    // Being a ColumnScope extension lets this use weight(1f), so the result fills whatever height
    // the column's other children leave.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        if (data.isLoading) {
            LoadingDream(infiniteTransition, colorResource(AITool.entries[type.ordinal].color))
        } else {
            // fillMaxSize with verticalScroll lets a long response scroll inside the box while the
            // title and button stay put. An empty response draws nothing visible.
            Text(
                text = data.response,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                color = colorResource(R.color.white),
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
