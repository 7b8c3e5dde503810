/*
 * Chooses between two store layouts from the view-model state and tells the main screen whether to
 * show its top bar. Signed-in users get a gradient banner, the buy buttons and the benefit pager
 * in one scrolling column. Guests get AnonymousStoreScreen. Purchases and back navigation leave
 * through callbacks, so this file holds no state of its own.
 */
package org.pelvolix.dreamjournalai.dream_store.presentation.store_screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components.AnonymousStoreScreen
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components.CustomButtonLayout
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components.DreamBenefitInfoLayout
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModelState

/**
 * All data arrives in storeScreenViewModelState and all actions leave through the callbacks.
 * onEvent is typed Any, but this function only ever sends it MainScreenEvent.SetTopBarState.
 */
@Composable
fun StoreScreen(
    storeScreenViewModelState: StoreScreenViewModelState,
    padding: Dp,
    onEvent: (Any) -> Unit,
    onBuy: (Activity) -> Unit,
    onBack: () -> Unit,
) {
    // The cast requires LocalContext to be an Activity. Any other Context throws
    // ClassCastException here.
    val activity = LocalContext.current as Activity
    // Anonymous users get AnonymousStoreScreen with the top bar enabled. Signed-in users get the
    // purchase layout with the top bar disabled.
    when (storeScreenViewModelState.isUserAnonymous) {
        false -> {
            // This call runs during composition, so it is sent again, with the same value, each
            // time this branch recomposes.
            onEvent(
                MainScreenEvent.SetTopBarState(
                    enabled = false
                )
            )
            // The padding is applied before verticalScroll, so the caller's bottom padding and the
            // navigation padding stay outside the scrolled content. The banner, buttons and pager
            // can then scroll past the screen height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = padding)
                    .dynamicBottomNavigationPadding()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The gradient runs from x = 0 to 1000px. Beyond 1000px the end color fills the
                // rest of the box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 56.dp,
                        )
                        .clip(
                            RoundedCornerShape(8.dp)
                        )
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFFE90F2F),
                                    Color(0xFFF7AB5A)
                                ),
                                startX = 0f,
                                endX = 1000f
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines = 1 keeps the banner one line tall, and on narrow screens text that
                    // does not fit is cut off rather than wrapped.
                    Text(
                        text = "Get more Dream Tokens",
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp,
                                vertical = 12.dp
                            )
                            .align(Alignment.Center)
                    )
                }
                Spacer(modifier = Modifier.size(36.dp))
                // Both buttons call the same onBuy with the same Activity, so this screen does not
                // tell the monthly and yearly choices apart.
                CustomButtonLayout(
                    state = storeScreenViewModelState,
                    onMonthlyBuy = {
                        onBuy(activity)
                    },
                    onYearlyBuy = {
                        onBuy(activity)
                    }
                )
                // Only the token count goes down. The pager itself decides which benefit pages to
                // show and in what order.
                DreamBenefitInfoLayout(
                    dreamTokens = storeScreenViewModelState.dreamTokens
                )
            }
        }

        true -> {
            // Guests get the main screen's top bar, probably so they have a way to navigate, since
            // this layout has no banner.
            onEvent(
                MainScreenEvent.SetTopBarState(
                    enabled = true
                )
            )
            // A fixed 68dp bottom padding is used here instead of the padding parameter, so
            // changes to the caller's padding do not reach the guest layout.
            AnonymousStoreScreen(
                PaddingValues(bottom = 68.dp),
                onBackClick = {
                    onBack()
                }
            )
        }
    }

}
