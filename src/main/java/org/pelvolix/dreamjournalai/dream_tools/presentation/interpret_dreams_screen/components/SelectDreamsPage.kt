/*
 * Builds the dream-selection page as one LazyColumn. A header explains the page and shows the
 * chosen dreams as chips. Below it, the content switches on currentSelectedDateState. With no date
 * selected it lists availableDreamDates, and once a date is selected it lists
 * dreamsAtCurrentSelectedDate followed by page arrows. Every tap becomes an
 * InterpretDreamsToolEvent passed to onEvent, so the page keeps no state of its own. chosenDreams
 * arrives separately from the state and only feeds the chip row.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.os.Vibrator
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowLeft
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * modifier goes to the LazyColumn itself, and the inner items use fresh Modifier values. A
 * caller's size or padding therefore applies to the list as a whole, never to a single row.
 */
@Composable
fun SelectDreamsPage(
    interpretDreamsScreenState: InterpretDreamsScreenState,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    chosenDreams: MutableList<Dream>,
    vibrator: Vibrator,
    modifier: Modifier,
    onEvent: (InterpretDreamsToolEvent) -> Unit
) {

    // These values are rebuilt on each recomposition. Only the bottom edge is padded, so the list
    // adds no space above the header.
    val paddingValues = PaddingValues(
        bottom = 16.dp
    )

    // 16dp of bottom content padding lets the last row or the page arrows scroll clear of the
    // list's bottom edge.
    LazyColumn(
        contentPadding = paddingValues,
        modifier = modifier,
        content = {

            // Header explaining the page, followed by the chosen dreams
            item {

                // The header is a single lazy item, so it scrolls away with the list rather than
                // staying pinned.
                Column(
                    modifier = Modifier
                        .padding(
                            vertical = 8.dp
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(
                        8.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // A fixed 75dp icon that is shown whether or not any dreams exist. Its
                    // contentDescription is what accessibility services announce for it.
                    Icon(
                        imageVector = Icons.Default.HourglassEmpty,
                        contentDescription = "No Dreams",
                        tint = colorResource(
                            id = R.color.white
                        ),
                        modifier = Modifier
                            .size(
                                75.dp
                            )
                    )

                    // maxLines of Int.MAX_VALUE allows unlimited wrapping, so the ellipsis
                    // overflow never takes effect.
                    Text(
                        text = "Choose the dreams you want to interpret",
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = Int.MAX_VALUE,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )

                    // The ten-dream limit appears only in this text. Nothing in this file counts
                    // or blocks selections.
                    Text(
                        text = "You can choose up to ten dreams at a time",
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = Int.MAX_VALUE,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )

                    // This divider and the one after the chip row frame the chips with 16dp side
                    // insets.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            ),
                        color = colorResource(
                            id = R.color.white
                        ),
                    )

                    // The chip row gets a list state only while at least one dream is chosen. With
                    // none it gets null. Index 0 with no centring starts the row at its first
                    // chip.
                    ChipOptionsLayout(
                        dreamsChosenLazyListState = if (chosenDreams
                                .isNotEmpty()
                        ) {

                            // A new ChipLazyListState is built on each recomposition from the
                            // current chosenDreams, so the chips follow that list's order.
                            ChipLazyListState(
                                headerResourceId = R.drawable.cinxtez_60x60_customplants,
                                index = 0,
                                setCenterOnItem = false,
                                items = chosenDreams
                            )
                        } else {
                            null
                        },
                        dreamBoxIsExpanded = interpretDreamsScreenState
                            .dreamBoxIsExpanded,
                        coroutineScope = coroutineScope,
                        state = interpretDreamsScreenState,
                        onEvent = { event ->

                            when (event) {
                                // Only chip clicks and list clearing are passed up. Every other
                                // event from the chip layout is dropped here.
                                InterpretDreamsToolEvent.OnCLickDreamChip -> {

                                    onEvent(
                                        InterpretDreamsToolEvent.OnCLickDreamChip
                                    )
                                }

                                // Clearing is forwarded as it is. This page sees chosen dreams
                                // only through chosenDreams, which it never edits itself.
                                InterpretDreamsToolEvent.OnChosenDreamsListCleared -> {

                                    onEvent(
                                        InterpretDreamsToolEvent.OnChosenDreamsListCleared
                                    )
                                }
                                else -> {
                                    //Intentionally Blank
                                }
                            }
                        },
                        vibrator = vibrator,
                        modifier = Modifier
                            .wrapContentWidth(),
                        selectRemoveText = "Dreams"
                    )

                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            ),
                        color = colorResource(
                            id = R.color.white
                        ),
                    )
                }
            }


            if (interpretDreamsScreenState
                    .currentSelectedDateState ==
                null
            ) {
                // The key is the position itself, so keys are unique but carry no identity beyond
                // order. Only one of the two item lists is composed at a time, so their index keys
                // never meet.
                items(
                    count = interpretDreamsScreenState
                        .availableDreamDates
                        .size,
                    key = {
                        item: Int ->

                        item
                    },
                    contentType = {

                        "DreamLiteCard"
                    },
                    itemContent = { index ->

                        LazyDateItem(
                            date = interpretDreamsScreenState
                                .availableDreamDates[index],
                            onEvent = { event ->

                                when (event) {
                                    is LazyDateItemEvent.OnDateSelected -> {

                                        // The date string read from availableDreamDates[index]
                                        // passes through unchanged, so the parent receives exactly
                                        // the text the row showed.
                                        onEvent(
                                            InterpretDreamsToolEvent.OnClickDateSelect(
                                                date = event
                                                    .date
                                            )
                                        )
                                    }
                                }
                            },
                            modifier = Modifier
                        )
                    }
                )
            } else {


                // Each index is read straight from dreamsAtCurrentSelectedDate, so count and list
                // come from the same state object.
                items(
                    count = interpretDreamsScreenState
                        .dreamsAtCurrentSelectedDate
                        .size,
                    key = {
                        item: Int ->

                        item
                    },
                    contentType = {

                        "DreamLiteCard"
                    },
                    itemContent = { index ->

                        val dream = interpretDreamsScreenState
                            .dreamsAtCurrentSelectedDate[index]


                        //The dreamlite card composable
                        DreamLiteCard(
                            onEvent = { event ->

                                when (event) {
                                    is DreamLiteCardEvent.OnDreamClicked -> {

                                        // A tap selects the dream. Edit sends only its id, and
                                        // delete sends the whole dream.
                                        onEvent(
                                            InterpretDreamsToolEvent.OnSelectDream(
                                                dream = dream
                                            )
                                        )
                                    }

                                    is DreamLiteCardEvent.OnEditDreamClicked -> {

                                        // All three branches use the dream read from
                                        // dreamsAtCurrentSelectedDate[index] when this item was
                                        // composed. A click that arrives after the list changes
                                        // still refers to that captured entry.
                                        onEvent(
                                            InterpretDreamsToolEvent.OnEditDream(
                                                dreamId = dream.dreamId,
                                            )
                                        )
                                    }

                                    is DreamLiteCardEvent.OnDeleteDreamClicked -> {

                                        onEvent(
                                            InterpretDreamsToolEvent.OnDeleteDream(
                                                dream = dream
                                            )
                                        )
                                    }
                                }
                            },
                            isLucid = false,
                            dream = dream,
                            modifier = Modifier,
                            snackbarHostState = snackbarHostState,
                            coroutineScope = coroutineScope,
                            vibrator = vibrator,
                            caption = ""
                        )
                    }
                )


                // Page navigation for the dreams of the selected date
                item {

                    // The navigation row is composed only in the selected-date branch, after the
                    // last dream card, so it scrolls along with the list.
                    Row(
                        modifier = Modifier
                            .padding(
                                top = 16.dp
                            )
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // Page 1 is the first page. The click does nothing there, so this arrow
                        // never asks for a page below 1.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowLeft,
                            contentDescription = "ArrowLeft",
                            tint = colorResource(
                                id = R.color.white
                            ),
                            modifier = Modifier
                                .size(
                                    size = 50.dp
                                )
                                .clickable(
                                    onClick = {
                                        if (interpretDreamsScreenState
                                                .currentDreamPage !=
                                            1
                                        ) {
                                            // For example, a tap on page 2 sends
                                            // OnGetPreviousPageDreams, and a tap on page 1 does
                                            // nothing. This file never changes currentDreamPage
                                            // itself.
                                            onEvent(
                                                InterpretDreamsToolEvent.OnGetPreviousPageDreams
                                            )
                                        }
                                    }
                                )
                        )
                        // Shows currentDreamPage exactly as stored, counting from 1.
                        Text(
                            text = "Page: ${interpretDreamsScreenState.currentDreamPage}",
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // Only the selected-date check gates this event. Nothing here limits how
                        // far forward paging goes.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowRight,
                            contentDescription = "ArrowLeft",
                            tint = colorResource(
                                id = R.color.white
                            ),
                            modifier = Modifier
                                .size(
                                    size = 50.dp
                                )
                                .clickable(
                                    onClick = {
                                        if (interpretDreamsScreenState
                                                .currentSelectedDateState !=
                                            null
                                        ) {
                                            // The check reads the state object captured when this
                                            // row was composed, which is the same object whose
                                            // non-null date put the row on screen.
                                            onEvent(
                                                InterpretDreamsToolEvent.OnGetNextPageDreams
                                            )
                                        }
                                    }
                                )
                        )
                    }
                }
            }
        }
    )
}
