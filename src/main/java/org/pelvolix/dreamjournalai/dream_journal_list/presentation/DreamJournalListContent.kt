/*
 * Lists the journal's dreams in a lazy column, grouped by the day they happened, newest day first,
 * each group under a sticky date header. Each dream's date string is capitalised, parsed with the
 * pattern "MMM d, yyyy" in the default locale, and grouped by the resulting LocalDate. The groups
 * are then sorted in descending order and formatted back with the same pattern to make the header
 * text. Within a group, dreams keep the order they have in dreamJournalListState.dreams. A delete
 * tap sends two events, and a tap on a dream navigates to the editor route with the dream's id and
 * background index.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation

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
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.components.DreamItem
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.navigation.Screens

/**
 * stickyHeader is part of the experimental foundation API, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DreamJournalListContent(
    innerPadding: PaddingValues,
    dreamJournalListState: DreamJournalListState,
    bottomPaddingValue: Dp,
    vibrator: Vibrator?,
    scope: CoroutineScope,
    onEvent: (DreamListEvent) -> Unit,
    onNavigateToDream: (String) -> Unit
) {
    // The top padding comes from the enclosing scaffold and the bottom padding from the caller's
    // bottomPaddingValue. The content padding adds 16dp after the last item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .dynamicBottomNavigationPadding()
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = bottomPaddingValue
            ),
        contentPadding = PaddingValues(bottom = 16.dp)
    ) {
        // Normalize dates by capitalizing the first letter of the month
        val normalizedDreamCalendar =
            dreamJournalListState.dreams.groupBy { dream ->
                val dateString = dream.date
                // Only DateTimeParseException is caught here; any other exception thrown while
                // grouping propagates out of composition.
                try {
                    // Normalize string by capitalizing the first letter
                    val normalizedDateString = dateString.replaceFirstChar {
                        // Only the first character changes, and only when it is lower case, so a
                        // month written as "mar" reads as "Mar" and matches the pattern's month
                        // abbreviation.
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    // Use ofPattern to parse date
                    val formatter =
                        DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
                    // Strings that parse to the same day share one group. Unparseable dates share
                    // a null key, listed last under an empty header, as in the favorites list.
                    LocalDate.parse(normalizedDateString, formatter)
                } catch (e: DateTimeParseException) {
                    // A string that does not follow the pattern, or uses month names from another
                    // locale, ends up here.
                    null
                }
            }

        // Generate sortedDream list
        val sortedDreamCalendar = normalizedDreamCalendar
            .toSortedMap(compareByDescending { it })

        // Format sortedDream dates back to strings for display
        val displayDreamCalendar = sortedDreamCalendar.mapKeys { (date, _) ->
            val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
            // Every header shows the reformatted date rather than the stored string. The null
            // group gets a null key here.
            date?.format(formatter)
        }

        // mapKeys keeps the sorted map's iteration order, so the headers appear newest first.
        displayDreamCalendar.entries.forEach { (date, dreamList) ->
            stickyHeader {
                // The null key from dates that could not be parsed is shown as an empty header.
                DateHeader(date ?: "")
            }
            // The delete handler sends DreamToDelete before opening the confirm sheet, so the
            // dream to delete is already recorded when the sheet appears.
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
                        onEvent(DreamListEvent.DreamToDelete(dream))
                        onEvent(DreamListEvent.ToggleBottomDeleteCancelSheetState(true))
                    },
                    onDreamClick = {
                        onNavigateToDream(
                            Screens.AddEditDreamScreen.route +
                                    "?dreamId=${dream.id}" +
                                    "&dreamImageBackground=${dream.backgroundImage}"
                        )
                    }
                )
                // Adds 4dp below every item, on top of the item's own 10dp bottom padding.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }

    // Tells the activity that it is fully drawn as soon as this content has composed.
    ReportDrawn()
}
