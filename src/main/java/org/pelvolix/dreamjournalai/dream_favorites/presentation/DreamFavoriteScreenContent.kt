/*
 * Renders the favorites and nightmares screens as date-grouped lazy lists, and shows a centered
 * typewriter message when the list is empty. Both composables follow the same path. The state's
 * dream list is grouped by the LocalDate parsed from each dream's date string, and the groups go
 * into a map sorted newest first. The keys are then formatted back to strings, and each group
 * becomes a sticky date header followed by DreamItem rows. Delete taps become events of the
 * screen's own event type, and dream taps open the add/edit route for that dream.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation

import org.pelvolix.dreamjournalai.core.components.DateHeader
import android.os.Vibrator
import androidx.activity.compose.ReportDrawn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.TypewriterText
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenState
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.components.DreamItem
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenState
import org.pelvolix.dreamjournalai.navigation.Screens

/**
 * The opt-in is required because stickyHeader, used below, is an experimental LazyListScope API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DreamFavoriteScreenContent(
    paddingValues: PaddingValues,
    dreamFavoriteScreenState: DreamFavoriteScreenState,
    bottomPaddingValue: Dp,
    vibrator: Vibrator?,
    scope: CoroutineScope,
    navController: NavHostController,
    onEvent: (FavoriteEvent) -> Unit
) {
    // The message box is drawn in addition to the LazyColumn, not instead of it. With no dreams
    // the column emits no items, so only the message is visible.
    if (dreamFavoriteScreenState.dreamFavoriteList.isEmpty()) {
        // The outer box uses the same top and bottom offsets as the list, so the message is
        // centered in the area the list would occupy.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = bottomPaddingValue
                )
                .dynamicBottomNavigationPadding(),
            contentAlignment = Alignment.Center
        ) {
            // The inner box scrolls vertically, so the message can still be scrolled into view
            // when the available height is smaller than the text.
            Box(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .background(
                        colorResource(id = R.color.dark_blue).copy(alpha = 0.8f),
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                TypewriterText(
                    text = "You currently have no favorites. Add some!",
                    modifier = Modifier.padding(16.dp),
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.white)
                )
            }
        }
    }
    // Dreams are grouped by the day their stored date string parses to, so differently cased
    // spellings of one day share a group.
    LazyColumn(
        modifier = Modifier
            .padding(
                top = paddingValues.calculateTopPadding(),
                bottom = bottomPaddingValue
            )
            .dynamicBottomNavigationPadding()
            .fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp)
    ) {
        // Normalize dates by capitalizing the first letter of the month
        val normalizedDreamFavoriteList =
            dreamFavoriteScreenState.dreamFavoriteList.groupBy { dream ->
                val dateString = dream.date
                // Example with an English default locale: "jan 5, 2024" becomes "Jan 5, 2024" and
                // parses to 2024-01-05, and a stored "Jan 5, 2024" joins that same group. Month
                // abbreviations are read in the device's default locale. A date written with
                // English months can therefore fail to parse under a locale whose abbreviations
                // differ, and it then lands in the null group.
                try {
                    // Normalize string by capitalizing the first letter
                    val normalizedDateString = dateString.replaceFirstChar {
                        // Only a lowercase first character is changed. An empty date string passes
                        // through unchanged, fails to parse and ends up in the null group.
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    // Use ofPattern to parse date
                    val formatter =
                        DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
                    // Unparseable dates become null keys. All such dreams share one group,
                    // sorted last and shown under an empty header. Two strings that parse to the
                    // same day share a group.
                    LocalDate.parse(normalizedDateString, formatter)
                } catch (e: DateTimeParseException) {
                    // Only DateTimeParseException is caught, so each dream whose string does not
                    // match the pattern is kept in the list rather than dropped.
                    null
                }
            }

        // Generate sortedDream list
        val sortedDreamFavoriteList = normalizedDreamFavoriteList
            .toSortedMap(compareByDescending { it })

        // Format sortedDream dates back to strings for display
        val displayDreamFavoriteList = sortedDreamFavoriteList.mapKeys { (date, _) ->
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
            // Keys are sorted newest first, with the null key of unparseable dates last. The
            // shown header is the reformatted date, so a stored lowercase month appears
            // capitalized.
            date?.format(formatter)
        }

        // Each group emits one sticky header followed by its dreams, so the header stays pinned
        // while that day's rows scroll beneath it. Example: keys for Jan 5, 2024, Dec 31, 2023 and
        // null produce three headers in exactly that order.
        displayDreamFavoriteList.entries.forEach { (date, dreamList) ->
            stickyHeader {
                DateHeader(date ?: "")
            }

            // Within a day, dreams keep the order they had in the state's list because groupBy
            // preserves element order. A delete tap sends the dream first and only then asks for
            // the bottom sheet to open; deleteDreamSnackbar later finalizes a deletion from the
            // state's dreamToDelete. A dream tap pops this screen before navigating, so the editor
            // takes its place on the back stack.
            items(dreamList) { dream ->
                DreamItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 12.dp),
                    dream = dream,
                    vibrator = vibrator!!,
                    scope = scope,
                    onDeleteClick = {
                        onEvent(FavoriteEvent.DreamToDelete(dream))
                        onEvent(FavoriteEvent.ToggleBottomDeleteCancelSheetState(true))
                    },
                    onDreamClick = {
                        navController.popBackStack()
                        navController.navigate(
                            Screens.AddEditDreamScreen.route +
                                    "?dreamId=${dream.id}" +
                                    "&dreamImageBackground=${dream.backgroundImage}"
                        )
                    }

                )
                // This 4 dp spacer adds to the item's own 10 dp bottom padding, leaving 14 dp
                // between consecutive dreams.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

/**
 * Uses the same grouping, sorting and row wiring as DreamFavoriteScreenContent, but is driven by
 * the nightmare list and NightmareEvent. Its empty-state box applies the full paddingValues
 * instead of only the top inset, and the list reserves 40 dp of bottom content padding instead of
 * 16.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DreamNightmareScreenContent(
    paddingValues: PaddingValues,
    dreamNightmareScreenState: DreamNightmareScreenState,
    bottomPaddingValue: Dp,
    vibrator: Vibrator?,
    scope: CoroutineScope,
    navController: NavHostController,
    onEvent: (NightmareEvent) -> Unit
) {
    // As with favorites, the message appears above an empty LazyColumn rather than replacing it.
    if (dreamNightmareScreenState.dreamNightmareList.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .dynamicBottomNavigationPadding(),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .background(
                        colorResource(id = R.color.dark_blue).copy(alpha = 0.8f),
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center,
            ) {
                TypewriterText(
                    text = "You currently have no nightmares. Hopefully you never do!",
                    modifier = Modifier.padding(16.dp),
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.white)
                )
            }
        }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = paddingValues.calculateTopPadding(),
                bottom = bottomPaddingValue
            )
            .dynamicBottomNavigationPadding(),
        contentPadding = PaddingValues(bottom = 40.dp)
    ) {
        // Normalize dates by capitalizing the first letter of the month
        val normalizedDreamNightmareList =
            dreamNightmareScreenState.dreamNightmareList.groupBy { dream ->
                val dateString = dream.date
                // The steps are the same as for favorites: capitalize the first character, then
                // parse with a freshly built default-locale formatter for each dream.
                try {
                    // Normalize string by capitalizing the first letter
                    val normalizedDateString = dateString.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    // Use ofPattern to parse date
                    val formatter =
                        DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
                    // Unparseable and same-day dates are grouped as in the favorites list.
                    LocalDate.parse(normalizedDateString, formatter)
                } catch (e: DateTimeParseException) {
                    // A parse failure puts the dream in the null group, which compareByDescending
                    // places after every real date.
                    null
                }
            }

        // Generate sortedDream list
        val sortedDreamList =
            normalizedDreamNightmareList
                .toSortedMap(compareByDescending { it })

        // Format sortedDream dates back to strings for display
        val displayDreamList = sortedDreamList.mapKeys { (date, _) ->
            val formatter =
                DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
            // mapKeys builds its result in the sorted map's iteration order, so the newest-first
            // ordering survives the conversion to header strings.
            date?.format(formatter)
        }


        displayDreamList.entries.forEach { (date, dreamList) ->
            stickyHeader {
                // The null key of unparseable dates becomes an empty header string here.
                DateHeader(date ?: "")
            }

            // Delete taps record the dream before requesting the sheet, and dream taps pop this
            // screen before opening the editor with the dream's id and background image.
            items(dreamList) { dream ->
                DreamItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 12.dp),
                    dream = dream,
                    vibrator = vibrator!!,
                    scope = scope,
                    onDeleteClick = {
                        onEvent(NightmareEvent.DreamToDelete(dream))
                        onEvent(NightmareEvent.ToggleBottomDeleteCancelSheetState(true))
                    },
                    onDreamClick = {
                        navController.popBackStack()
                        navController.navigate(
                            Screens.AddEditDreamScreen.route +
                                    "?dreamId=${dream.id}" +
                                    "&dreamImageBackground=${dream.backgroundImage}"
                        )
                    }
                )
                // Spacing between rows is 14 dp in total, the same as in the favorites list.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
