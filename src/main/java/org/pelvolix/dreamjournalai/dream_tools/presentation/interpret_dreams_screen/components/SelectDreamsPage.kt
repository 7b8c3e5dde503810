package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.os.Vibrator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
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
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

@Composable
fun SelectDreamsPage(
    interpretDreamsScreenState: InterpretDreamsScreenState,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    chosenDreams: MutableList<Dream>,
    vibrator: Vibrator,
    modifier: Modifier,
    onEvent: (InterpretDreamsScreenEvent) -> Unit
) {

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

                    Text(
                        text = "Choose the dreams you want to interpret",
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = Int.MAX_VALUE,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
                    )

                    Text(
                        text = "You can choose up to ten dreams at a time",
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = Int.MAX_VALUE,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center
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


            SelectDreamsPageLambda(
                interpretDreamsScreenState,
                chosenDreams,
                vibrator,
                coroutineScope,
                snackbarHostState,
                onEvent
            )(this)
        }
    )
}
