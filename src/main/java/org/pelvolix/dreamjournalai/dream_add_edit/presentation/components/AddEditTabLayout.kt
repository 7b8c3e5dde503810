/*
 * Builds the add/edit screen's tab row and the pager under it, both driven by one PagerState, so
 * swipes and tab taps move the same selection. A second PagerState, sized by aiPages, is created
 * here and passed down with the page content. It therefore lives as long as TabLayout, not as long
 * as the AI page the outer pager may dispose. The coroutine scope, focus manager, nullable
 * vibrator and keyboard controller are shared by every tab click and by every page.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AIPageType
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditPages
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * The add/edit screen's tabs over their pager. A tab tap vibrates and scrolls the pager
 * (TabLayoutClickLambda); each page is drawn by TabLayoutPageContent. aiPages are the AI page's
 * own tabs (its tools' titles), which its sub-pager shows.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.TabLayout(
    dreamBackgroundImage: MutableIntState,
    dreamTitleState: TextFieldState,
    dreamContentState: TextFieldState,
    addEditDreamState: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    aiPages: ArrayList<String> = AIPageType.entries.mapTo(ArrayList()) { it.title }
) {
    // Tabs and pages iterate the same entries in the same order, so a tab's index is its page
    // index.
    val pages = AddEditPages.entries
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val pagerSubState = rememberPagerState(pageCount = { aiPages.size })
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The vibrator is nullable, and null is passed on unchanged to tab clicks and page content
    // when the service is not available.
    val vibrator = LocalContext.current.getSystemService(Vibrator::class.java) as Vibrator?

    Column(modifier = modifier.fillMaxSize()) {
        // The indicator is placed at tabPositions[currentPage]. currentPage stays within 0 until
        // pages.size, which is also the number of tabs, so the index is always in range.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = colorResource(R.color.white)
                )
            }
        ) {
            pages.forEachIndexed { index, page ->
                val selected = pagerState.currentPage == index
                // Selected tabs turn white, the others gray at 60% alpha, over 500 ms.
                val tabColor by animateColorAsState(
                    if (selected) Color.White else Color.Gray.copy(alpha = 0.6f),
                    tween(500),
                    label = "TabColor"
                )
                Tab(
                    selected = selected,
                    onClick = remember(scope, vibrator, pagerState, index, keyboardController, focusManager) {
                        TabLayoutClickLambda(scope, vibrator, pagerState, index, keyboardController, focusManager)
                    },
                    text = { Text(page.title, color = tabColor) },
                    icon = { Icon(page.icon, contentDescription = null, tint = tabColor) }
                )
            }
        }
        // Built again on every recomposition of TabLayout and called once per visible page. It
        // receives this@TabLayout, the SharedTransitionScope, along with both pager states.
        val pageContent = TabLayoutPageContent(
            this@TabLayout, aiPages, animatedVisibilityScope, vibrator, dreamTitleState,
            dreamContentState, scope, pagerState, pagerSubState, addEditDreamState,
            keyboardController, focusManager, onAddEditDreamEvent, onImageClick, dreamBackgroundImage
        )
        // This pager shares pagerState with the TabRow above, so a swipe here moves the selected
        // tab and its indicator.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            pageContent(this, page)
        }
    }
}
