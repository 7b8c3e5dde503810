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
        @Composable
        @JvmStatic
        fun OnboardingScreen(
            loginViewModelState: LoginViewModelState,
            signupViewModelState: SignupViewModelState,
            navigateToDreamJournalScreen: () -> Unit,
            onLoginEvent: (LoginEvent) -> Unit,
            onSignupEvent: (SignupEvent) -> Unit,
            onDataLoaded: () -> Unit
        ) {
            val loadingStarted = remember {
                mutableStateOf(value = false)
            }
            val loadingFinished = remember {
                mutableStateOf(value = false)
            }
            val quote = remember {
                mutableStateOf("Welcome Dreamer!")
            }
            val openAlertDialog = remember {
                mutableStateOf(value = true)
            }
            // The transition follows openAlertDialog, which starts as true.
            val transition = updateTransition(targetState = openAlertDialog.value, label = "")
            val lightModifier = remember {
                mutableStateOf(false)
            }
            // This scope is neither remembered nor tied to the composition. A new one is built on
            // each recomposition, and work it launches is not cancelled when the screen leaves.
            val coroutineScope = CoroutineScope(Dispatchers.Main)
            val context = LocalContext.current
            // The context is captured at composition time and handed to the Google sign-in event.
            val onGoogleSignIn: () -> Unit = {
                coroutineScope.launch {
                    onLoginEvent(LoginEvent.SignInWithGoogle(context))
                }
            }

            // Keyed on Unit, this runs once each time the screen enters composition.
            // loadingFinished is set only after onDataLoaded returns.
            LaunchedEffect(Unit) {
                onDataLoaded()
                loadingFinished.value = true
            }
            // This is a separate effect, so refreshing dreams does not wait on onDataLoaded.
            LaunchedEffect(Unit) {
                onLoginEvent(LoginEvent.RefreshDreams)
            }
            ObserveLoginState(
                isLoggedIn = loginViewModelState.isLoggedIn,
                isEmailVerified = loginViewModelState.isEmailVerified,
                isAnonymous = loginViewModelState.isUserAnonymous,
                navigateToDreamJournalScreen = navigateToDreamJournalScreen
            )

            Box(
                contentAlignment = Alignment.TopStart
            ) {


                // The image is drawn before the Scaffold, so it sits underneath it. Crop fills the
                // whole screen and trims whatever overflows.
                CoilImage(
                    imageModel = { Dream.dreamBitmap },
                    modifier = Modifier
                        .fillMaxSize(),
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop)
                )


            }

            // A transparent container lets the background image show through. Both snackbar hosts
            // share one slot, so their snackbars are drawn over each other.
            Scaffold(
                snackbarHost = {
                    SnackbarHost(signupViewModelState.snackBarHostState.value)
                    SnackbarHost(loginViewModelState.snackBarHostState.value)
                },
                containerColor = Color.Transparent,
            ) { paddingValues ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = quote.value,
                        style = MaterialTheme.typography.titleLarge.copy(color = Color.White),
                        textAlign = TextAlign.Center
                    )
                    // The spinner takes priority over the sign-in button. The button appears only
                    // when not loading and not authenticated.
                    if (loginViewModelState.isLoading) {
                        CircularProgressIndicator()
                    } else if (!signupViewModelState.isAuthenticated) {
                        Button(
                            onClick = onGoogleSignIn,
                            modifier = Modifier
                                .padding(
                                    start = 14.dp,
                                    top = 12.dp,
                                    end = 14.dp,
                                    bottom = 12.dp
                                )
                        ) {
                            Text(
                                stringResource(R.string.sign_in_under_review),
                                style = MaterialTheme.typography.titleSmall.copy(color = Color.Black)
                            )
                        }
                    }
                    // The spacer depends only on authentication, so it also appears while the
                    // spinner is showing.
                    if (!signupViewModelState.isAuthenticated) {
                        Spacer(modifier = Modifier.size(48.dp))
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
