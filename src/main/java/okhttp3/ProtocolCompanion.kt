package okhttp3

import android.os.Build
import android.os.Vibrator
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.clock.ClockDialog
import com.maxkeppeler.sheets.clock.models.ClockConfig
import com.maxkeppeler.sheets.clock.models.ClockSelection
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import java.io.IOException
import java.time.LocalTime

/**
 * Companion members are marked JvmStatic, so Java callers can reach them as static methods on this
 * class.
 */
abstract class `Protocol$Companion` {
    public companion object {
        @OptIn(ExperimentalSharedTransitionApi::class)
        @Composable
        @JvmStatic
        fun SharedTransitionScope.AddEditDreamScreen(
            notificationDreamBackgroundImage: Int,
            dreamTitleState: TextFieldState,
            dreamContentState: TextFieldState,
            addEditDreamState: AddEditDreamState,
            animateVisibilityScope: AnimatedContentScope,
            onMainScreenEvent: (MainScreenEvent) -> Unit,
            onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
            onNavigateToDreamJournalScreen: () -> Unit,
            onImageClick: (String) -> Unit
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            // The cast is to a nullable type, so vibrator may be null. It is passed on unchanged
            // to events and the top bar.
            val vibrator = LocalContext.current
                .getSystemService(Vibrator::class.java) as Vibrator?

            onMainScreenEvent(MainScreenEvent.SetBottomBarVisibilityState(false))
            // These calls sit directly in the composable body, so they fire again on every
            // recomposition of this screen, not just once on entry.
            onMainScreenEvent(MainScreenEvent.SetFloatingActionButtonState(false))
            onMainScreenEvent(MainScreenEvent.SetSearchingState())
            onMainScreenEvent(MainScreenEvent.SetDrawerState(false))

            val coroutineScope = rememberCoroutineScope()
            // Prefer the requested image, then the dream's own, otherwise pick a random one
            val currentBackgroundImage = remember {
                mutableIntStateOf(
                    when {
                        // The range check guards against ids that are not valid list positions.
                        // With five images the valid indices are 0..4, so -1 or 5 falls through to
                        // the next case. Because remember has no keys, this choice is made once,
                        // and later changes to either source are not picked up.
                        notificationDreamBackgroundImage in Dream.dreamBackgroundImages.indices ->
                            notificationDreamBackgroundImage

                        addEditDreamState.dreamInfo.dreamBackgroundImage in Dream.dreamBackgroundImages.indices ->
                            addEditDreamState.dreamInfo.dreamBackgroundImage

                        else -> Dream.dreamBackgroundImages.indices.random()
                    }
                )
            }

            BackHandler(enabled = false, onBack = {
                if (addEditDreamState.isDreamExitOff) {
                    onNavigateToDreamJournalScreen()
                } else {
                    onAddEditDreamEvent(AddEditDreamEvent.OpenAlertDialog(vibrator))
                }
            })

            // Animated background change
            Crossfade(
                targetState = currentBackgroundImage.intValue,
                label = "Background Image Crossfade"
            ) { }
            // Focus is cleared and the keyboard hidden before the dialog is shown, so the keyboard
            // does not stay over it. While dialogState stays true, these calls repeat on each
            // recomposition.
            if (addEditDreamState.dialogState) {
                focusManager.clearFocus()
                keyboardController?.hide()
                // Confirm vibrates, then navigates from a coroutine. Dismiss also vibrates, but
                // first restores the bottom bar before leaving. Cancel only closes the dialog and
                // stays on the screen.
                AlertSave(
                    onConfirm = {
                        onAddEditDreamEvent(AddEditDreamEvent.TriggerVibration(vibrator))
                        coroutineScope.launch {
                            onNavigateToDreamJournalScreen()
                        }
                    },
                    onDismiss = {
                        onAddEditDreamEvent(AddEditDreamEvent.TriggerVibration(vibrator))
                        onMainScreenEvent(MainScreenEvent.SetBottomBarVisibilityState(true))
                        onNavigateToDreamJournalScreen()
                    },
                    onCancel = {
                        onAddEditDreamEvent(AddEditDreamEvent.CloseAlertDialog)
                    }
                )
            }

            // A faint grey replaces white while a save is in progress or exiting is switched off.
            val backgroundColor =
                if (addEditDreamState.dreamIsSavingLoading || addEditDreamState.isDreamExitOff) Color.Gray.copy(alpha = 0.1f) else colorResource(
                    R.color.white
                )

            // On API 28 the top bar gets no fixed height. On every other version it is held at
            // 72dp.
            val paddingModifier =
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) Modifier
                else Modifier.height(72.dp)
            // A transparent container keeps the crossfaded background image visible behind the bar
            // and content.
            Scaffold(
                topBar = {

                    DreamTopBar(paddingModifier,
                        addEditDreamState, onAddEditDreamEvent, vibrator, onNavigateToDreamJournalScreen,
                        backgroundColor, onMainScreenEvent, keyboardController
                    )

                },
                snackbarHost = {
                    SnackbarHost(addEditDreamState.snackBarHostState.value)
                },
                containerColor = Color.Transparent,

                ) { }

        }
        /**
         * The bar's colours are fixed: dark_blue at half opacity behind black title and icons.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun DreamFavoriteScreenTopBar(
            mainScreenViewModelState: MainScreenViewModelState
        ) {
            val coroutineScope = rememberCoroutineScope()
            // The top bar uses dark_blue at half opacity.
            val topBarColor = colorResource(R.color.dark_blue).copy(alpha = 0.5f)
            val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = topBarColor,
                titleContentColor = Color.Black,
                navigationIconContentColor = Color.Black,
                actionIconContentColor = Color.Black
            )
            CenterAlignedTopAppBar(
                title = {

                },
                modifier = Modifier.dynamicBottomNavigationPadding(),
                navigationIcon = {

                },
                actions = {

                },
                colors = colors
            )
        }
        @OptIn(ExperimentalSharedTransitionApi::class)
        @Composable
        @JvmStatic
        fun SharedTransitionScope.DreamToolsGrid(
            animatedVisibilityScope: AnimatedContentScope,
            onNavigate: (String, Int) -> Unit,
            modifier: Modifier
        ){
            val columnSize = remember { mutableLongStateOf(0L) }
            // The grid always has exactly two columns with 5dp padding around the content.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = modifier,
                contentPadding = PaddingValues(5.dp)
            ) {

            }
        }
        /**
         * The three picker dialogs are declared here, but their visibility comes from the state
         * objects they are given.
         */
        @Composable
        @JvmStatic
        fun InfoPage(
            dreamBackgroundImage: MutableIntState,
            addEditDreamState: AddEditDreamState,
            onAddEditDreamEvent: (AddEditDreamEvent) -> Unit
        ) {
            // The date is stored as the selected date's toString form, not as a date object.
            CalendarDialog(
                state = addEditDreamState.calendarState,
                selection = CalendarSelection.Date { newDate ->
                    onAddEditDreamEvent(AddEditDreamEvent.SetDreamDate(newDate.toString()))
                },
                config = CalendarConfig(
                    yearSelection = true, monthSelection = true
                ),
            )
            // Hours and minutes are joined without zero padding, so 7 and 5 become "7:5", not
            // "07:05". LocalTime.now() is read again on each recomposition.
            ClockDialog(
                state = addEditDreamState.sleepTimePickerState,
                selection = ClockSelection.HoursMinutes { hours, minutes ->
                    onAddEditDreamEvent(AddEditDreamEvent.SetSleepTime("$hours:$minutes"))
                }, config = ClockConfig(is24HourFormat = false, defaultTime = LocalTime.now())
            )
            ClockDialog(
                state = addEditDreamState.wakeTimePickerState,
                selection = ClockSelection.HoursMinutes { hours, minutes ->
                    onAddEditDreamEvent(AddEditDreamEvent.SetWakeTime("$hours:$minutes"))
                }, config = ClockConfig(is24HourFormat = false, defaultTime = LocalTime.now())
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 14.dp,
                        top = 16.dp,
                        end = 14.dp,
                        bottom = 16.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The panel background is light_black at 70% opacity, clipped to 10dp rounded
                // corners.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            colorResource(R.color.light_black).copy(alpha = 0.7f),
                            RectangleShape
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = "Dream Background",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium.copy(color = colorResource(R.color.white))
                                .copy(fontWeight = FontWeight.Normal),
                        )
                        // The row receives the same remembered state that drives the screen
                        // background.
                        DreamImageSelectionRow(onAddEditDreamEvent, dreamBackgroundImage)
                    }
                }
                Spacer(Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            colorResource(R.color.light_black).copy(alpha = 0.7f),
                            RectangleShape
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The scroll lives inside this panel, so the sliders stay reachable on short
                    // screens while the image row above stays fixed.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(12.dp)
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        LucidFavoriteLayout(addEditDreamState, onAddEditDreamEvent)
                        DateAndTimeButtonsLayout(addEditDreamState)
                        Spacer(Modifier.height(24.dp))
                        // Each slider sends its own event; the new value comes back in through
                        // dreamInfo.
                        SliderWithLabel(
                            label = "Lucidity",
                            value = addEditDreamState.dreamInfo.dreamLucidity,
                            onValueChange = {
                                onAddEditDreamEvent(AddEditDreamEvent.UpdateLucidity(it))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )
                        Spacer(Modifier.height(20.dp))
                        SliderWithLabel(
                            label = "Vividness",
                            value = addEditDreamState.dreamInfo.dreamVividness,
                            onValueChange = {
                                onAddEditDreamEvent(AddEditDreamEvent.UpdateVividness(it))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )
                        Spacer(Modifier.height(20.dp))
                        SliderWithLabel(
                            label = "Mood",
                            value = addEditDreamState.dreamInfo.dreamEmotion,
                            onValueChange = {
                                onAddEditDreamEvent(AddEditDreamEvent.UpdateDreamEmotion(it))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )
                    }
                }

            }
        }
        @OptIn(ExperimentalSharedTransitionApi::class)
        @Composable
        @JvmStatic
        fun ScreenGraph(
            navController: NavHostController,
            mainScreenViewModelState: MainScreenViewModelState,
            bottomPaddingValue: Dp,
            onMainEvent: (MainScreenEvent) -> Unit,
            onDataLoaded: () -> Unit
        ) {
            SharedTransitionLayout {

            }
        }

        @Composable
        @JvmStatic
        fun SliderWithLabel(
            label: String,
            value: Int,
            onValueChange: (Int) -> Unit,
            modifier: Modifier
        ) {
            // The slider shows this animated value, while the label shows the target value at
            // once. During the animation the two can briefly differ.
            val animatedValue by animateFloatAsState(targetValue = value.toFloat(), label = "")

            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "$label: $value",
                    style = MaterialTheme.typography.bodyLarge.copy(color = colorResource(R.color.white)),
                    modifier = Modifier.fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
                Slider(
                    value = animatedValue,
                    onValueChange = { onValueChange(it.toInt()) },
                    modifier = Modifier.fillMaxWidth(),
                    valueRange = 0f..5f,
                    colors = SliderDefaults.colors(
                        thumbColor = colorResource(R.color.white),
                        activeTrackColor = colorResource(R.color.sky_blue),
                        inactiveTrackColor = colorResource(R.color.white).copy(alpha = 0.3f)
                    )
                )
            }
        }
        /**
         * Returns the protocol identified by `protocol`.
         */
        @JvmStatic
        @Throws(IOException::class)
        operator fun get(protocol: String): Protocol {
            // Matching is exact and case-sensitive, so "HTTP/1.1" or "h2 " with a trailing space
            // is rejected. An unknown name throws IOException instead of returning null, so
            // callers must handle that failure. "h2_prior_knowledge" and "h2" are separate names
            // for separate protocols.
            return when {
                protocol == "http/1.0" -> Protocol.HTTP_1_0
                protocol == "http/1.1" -> Protocol.HTTP_1_1
                protocol == "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                protocol == "h2" -> Protocol.HTTP_2
                protocol == "spdy/3.1" -> Protocol.SPDY_3
                protocol == "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }
    }
}
