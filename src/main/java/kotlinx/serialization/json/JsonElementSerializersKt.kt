/*
 * Draws the nightmares screen with Compose and also provides a sign-in button and two checks that
 * an encoder or decoder belongs to the Json format. DreamNightmareScreen only reads
 * DreamNightmareScreenState and MainScreenViewModelState. Each user action, including the initial
 * data request, becomes a DreamNightmareScreenEvent passed to onEvent, and whatever state results
 * is reflected on the next recomposition. The screen shows a delete confirmation sheet while the
 * state flag is set, a header with an add button, and then either an empty placeholder or one card
 * per nightmare. The two extension functions at the end cast their receiver and throw
 * IllegalStateException, naming the receiver's runtime class, when the cast fails.
 */
package kotlinx.serialization.json

import android.os.Vibrator

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowLeft
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.internal.StreamingJsonEncoder

import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenState
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * topBarHeight is added as extra top padding on the header row, on top of the Scaffold's own top
 * inset. The click handlers and the sheet only emit events, so which sheet or item is shown
 * depends entirely on the state passed in.
 */
@Composable
fun DreamNightmareScreen(
    dreamNightmareScreenState: DreamNightmareScreenState,
    mainScreenViewModelState: MainScreenViewModelState,
    topBarHeight: Dp,
    navController: NavHostController,
    onEvent: (DreamNightmareScreenEvent) -> Unit
) {

    val context = LocalContext.current
    // The Vibrator is not remembered, so it is looked up again on every recomposition and handed
    // unchanged to every card.
    val vibrator =
        context.getSystemService(Vibrator::class.java)
    // This single scope is tied to the composition: it is cancelled when the screen leaves the
    // composition, and all cards share it.
    val coroutineScope = rememberCoroutineScope()

    // The sheet exists only while this flag is true; neither button clears it here, so the sheet
    // closes only once the event handler produces a state with the flag off.
    if (dreamNightmareScreenState.bottomDeleteCancelSheetState) {
        // Confirm sends the dreamToDelete value read from the state object captured when the sheet
        // was composed; cancel sends LogoutOrDelete with no arguments.
        ActionBottomSheet(
            title = "Delete this Dream?",
            description = "Are you sure you want to delete this dream?",
            confirmText = "Delete",
            onConfirm = {
                onEvent(
                    DreamNightmareScreenEvent.OnDeleteDreamClick(
                        dreamNightmareScreenState.dreamToDelete
                    )
                )
            },
            onCancel = {
                onEvent(
                    DreamNightmareScreenEvent.LogoutOrDelete(

                    )
                )
            }
        )
    }

    // Keying on Unit runs the block once when the screen enters the composition and not on
    // recompositions; if the screen leaves and comes back, it runs again.
    LaunchedEffect(
        Unit
    ) {
        // Initial loading is requested through onEvent rather than done here, so the list stays
        // empty until new state arrives.
        onEvent(
            DreamNightmareScreenEvent.OnGetInitialData
        )
    }

    // The container is transparent, so whatever is drawn behind the screen shows through; the top
    // bar only displays the token count from the main state.
    Scaffold(
        topBar = {
            DreamLiteTopBar(
                userTokenCount = mainScreenViewModelState.userTokens
            )
        },
        containerColor = Color.Transparent,
        content = { paddingValues ->

            Column(
                modifier = Modifier
                    .padding(
                        top = paddingValues
                            .calculateTopPadding(),
                    )
            ) {

                //Top Row with YourNightmares and Add button
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = topBarHeight,
                            start = 8.dp,
                            end = 8.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title and the add button sit at opposite ends of the row because of
                    // SpaceBetween, with 8dp of row padding plus 8dp more before the text.
                    Text(
                        text = "Your Nightmares",
                        style = MaterialTheme.typography.bodyMedium,
                        color = colorResource(
                            id = R.color.white
                        ),
                        modifier = Modifier
                            .padding(start = 8.dp)
                    )

                    // Inside the button the animated background is emitted before the icon, so the
                    // icon is drawn over it. Clicking sends no date, no insight and isOffline
                    // false, unlike the card edit path below, which sends a date.
                    IconButton(
                        colors = IconButtonDefaults.iconButtonColors(
                            contentColor = colorResource(
                                id = R.color.white
                            ),
                            containerColor = colorResource(
                                id = R.color.light_black
                            )
                        ),
                        onClick = {

                            //Call the lite quick date dialog with a default date of today
                            onEvent(
                                DreamNightmareScreenEvent.OnAddNightmareOfDate(
                                    dreamDate = null,
                                    nightmareInsight = null,
                                    isOffline = false
                                )
                            )
                        },
                        content = {
                            AnimatedBackground(
                                modifier = Modifier
                                    .size(30.dp)
                            )

                            Icon(
                                imageVector = Icons.Default.Add,
                                contentDescription = "Add Dream",
                                tint = colorResource(
                                    id = R.color.white
                                ),
                                modifier = Modifier
                                    .padding(4.dp)
                            )
                        }
                    )
                }

                // An empty list replaces the whole list area with a placeholder, so no LazyColumn
                // or list state exists until at least one nightmare arrives.
                if (dreamNightmareScreenState.nightmares.isEmpty()) {
                    // This column fills the remaining space inside 50dp top and bottom padding,
                    // and SpaceBetween pushes the text to the top and the animated background to
                    // the bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = 50.dp,
                                bottom = 50.dp,
                                start = 8.dp,
                                end = 8.dp
                            ),
                        verticalArrangement = Arrangement
                            .SpaceBetween,
                        horizontalAlignment = Alignment
                            .CenterHorizontally
                    ) {

                        // Shown only when the list is empty; it has no click action, so adding
                        // still goes through the header button.
                        Text(
                            text = "No Nightmares Yet",
                            style = MaterialTheme.typography.bodyLarge,
                            color = colorResource(
                                id = R.color.white
                            )
                        )
                        // This 100dp animated background is the only visual in the placeholder
                        // besides the text.
                        AnimatedBackground(
                            modifier = Modifier
                                .size(100.dp)
                                .align(
                                    alignment = Alignment
                                        .CenterHorizontally
                                )
                        )
                    }
                } else {
                    // The scroll state is remembered inside the non-empty branch. If the list
                    // becomes empty and later fills again, the state is recreated and scrolling
                    // restarts at the top.
                    val scrollState =
                        rememberLazyListState()

                    // Items are 16dp apart, with 8dp of content padding at the top and bottom of
                    // the list.
                    LazyColumn(
                        modifier = Modifier
                            .wrapContentWidth(),
                        horizontalAlignment = Alignment
                            .CenterHorizontally,
                        state = scrollState,
                        reverseLayout = false,
                        contentPadding = PaddingValues(
                            vertical = 8.dp
                        ),
                        verticalArrangement = Arrangement
                            .spacedBy(16.dp)
                    ) {
                        // Items are addressed by index with no key, so an item's identity is its
                        // position. Inserting or removing a nightmare shifts later cards onto
                        // different slots.
                        items(
                            count = dreamNightmareScreenState
                                .nightmares
                                .size,
                            itemContent = {
                                val nightmare =
                                    dreamNightmareScreenState
                                        .nightmares[it]

                                DreamLiteCard(
                                    dream = Dream(
                                        dreamImageUrl = nightmare
                                            .imageUrl,
                                        lucid = nightmare
                                            .isLucid,
                                        date = nightmare
                                            .date,
                                        title = "",
                                        dreamText = "",
                                        dreamSymbols = listOf(),
                                    ),
                                    onEvent = { event ->
                                        when (event) {
                                            // Viewing passes the whole nightmare object with the
                                            // action string "view" instead of an id.
                                            DreamLiteCardEvent
                                                .OnDreamClicked -> {
                                                onEvent(
                                                    DreamNightmareScreenEvent.OnNavigateToNightmareDetail(
                                                        nightmare = nightmare,
                                                        actionType = "view"
                                                    )
                                                )
                                            }

                                            // Editing converts the nightmare's date to epoch
                                            // milliseconds and sends it as dreamDate, while the
                                            // insight stays null and isOffline stays false, as in
                                            // the header button.
                                            DreamLiteCardEvent
                                                .OnEditDreamClicked -> {

                                                //Call the lite quick date dialog with the date of this nightmare
                                                onEvent(
                                                    DreamNightmareScreenEvent.OnAddNightmareOfDate(
                                                        dreamDate = DateTimeUtil.toEpochMillis(
                                                            nightmare.date
                                                        ),
                                                        nightmareInsight = null,
                                                        isOffline = false
                                                    )
                                                )
                                            }

                                            // The card's delete does not delete anything: it sends
                                            // only the dream id. OnDeleteDreamClick is sent only
                                            // from the confirmation sheet at the top.
                                            DreamLiteCardEvent
                                                .OnDeleteDreamClicked -> {
                                                onEvent(
                                                    DreamNightmareScreenEvent.LogoutOrDeleteWithDreamId(
                                                        dreamId = nightmare
                                                            .dreamId
                                                    )
                                                )
                                            }


                                        }
                                    },
                                    snackbarHostState = dreamNightmareScreenState
                                        .snackbarHostState,
                                    coroutineScope = coroutineScope,
                                    vibrator = vibrator,
                                    modifier = Modifier,
                                    isLucid = nightmare
                                        .isLucid,
                                    caption = nightmare.caption
                                )
                            }
                    )

                        // This trailing item follows the last card, so the space after that card
                        // is 16dp of spacing plus this spacer plus 8dp of content padding, for
                        // example 16 + 80 + 8 = 104dp.
                        item {
                            // A Spacer with no size takes its height from the padding alone,
                            // giving an 80dp-tall empty item.
                            Spacer(
                                modifier = Modifier
                                    .padding(
                                        bottom = 80.dp
                                    )
                            )
                        }
                }
                }
            }
        }
    )
}

/**
 * The caller's modifier goes on the outer Row, while the card gets a plain Modifier. The card's
 * selected look follows expandSheet, taps go to onClick, and long presses do nothing.
 */
@Composable
fun SignInGoogleButton(
    modifier: Modifier,
    onClick: () -> Unit,
    expandSheet: Boolean
) {

    // The single child is centred horizontally and pinned to the top of the row.
    Row(
        horizontalArrangement = Arrangement
            .Center,
        verticalAlignment = Alignment
            .Top,
        modifier = modifier
    ) {

        // Both offset lambdas return the full width they receive, so entering slides in from one
        // full width to the right and exiting slides out the same way.
        AnimatedVisibility(
            visible = true,
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { it },
            content = {
                CardLayoutSelectable(
                    modifier = Modifier,
                    selected = expandSheet,
                    onClick = onClick,
                    onLongClick = {
                        //Do nothing
                    },
                    borderWidth = DpSize(
                        width = 2.dp,
                        height = 1.dp
                    ),
                    content = {

                        Text(
                            modifier = Modifier
                                .align(
                                    alignment = Alignment.CenterHorizontally
                                )
                                .padding(
                                    all = 8.dp
                                ),
                            text = "Sign In",
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                )
            }
        )
    }
}

/**
 * Returns Unit and produces nothing. Its only effect is the cast check, which throws
 * IllegalStateException with the receiver's runtime class in the message if the receiver is not a
 * StreamingJsonEncoder.
 */
fun StreamingJsonEncoder.`_access$verify`() {
    this as? StreamingJsonEncoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}"
        )
}

/**
 * Returns the same decoder typed as JsonDecoder, which lets the caller use JsonDecoder members
 * such as decodeJsonElement. Any other decoder makes this throw IllegalStateException naming its
 * class instead of returning.
 */
fun Decoder.asJsonDecoder(): JsonDecoder =
    this as? JsonDecoder
        ?: throw IllegalStateException(
            "This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ${this::class}"
        )
