/*
 * Maps protocol identifier strings to Protocol constants through a static lookup on a companion
 * object, and also exposes a composable entry point that opens a shared-transition layout. The two
 * members share no state and can be called in any order. get depends only on its argument, and
 * @JvmStatic lets Java code call both members as static methods on the class.
 */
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
 * The class is abstract and has no members of its own, so callers use the companion: in Kotlin
 * either ProtocolCompanion.get("h2") or, through the operator, ProtocolCompanion["h2"].
 */
abstract class ProtocolCompanion {
    public companion object {
        /**
         * The opt-in is needed because SharedTransitionLayout is marked as an experimental
         * animation API. Without it, the call below would produce an opt-in warning or error.
         */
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
            // SharedTransitionLayout gives its content lambda a SharedTransitionScope. Composables
            // placed inside it could use that scope to coordinate shared-element transitions.
            SharedTransitionLayout {

            }
        }

        /**
         * Returns the protocol identified by `protocol`.
         */
        @JvmStatic
        @Throws(IOException::class)
        operator fun get(protocol: String): Protocol {
            // Matching is exact and case-sensitive, with no trimming. For example, "h2" returns
            // HTTP_2, but "H2" or "h2 " falls through to the else branch. That branch throws an
            // IOException whose message includes the rejected string, and @Throws declares this
            // checked exception for Java callers.
            return when {
                protocol == "http/1.0" -> Protocol.HTTP_1_0
                protocol == "http/1.1" -> Protocol.HTTP_1_1
                // "h2_prior_knowledge" and "h2" are separate identifiers that map to different
                // constants. Each branch compares the whole string, so neither can match the
                // other.
                protocol == "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
                protocol == "h2" -> Protocol.HTTP_2
                // The identifier for SPDY includes its version suffix, so "spdy/3.1" matches here
                // and plain "spdy" is rejected by the else branch.
                protocol == "spdy/3.1" -> Protocol.SPDY_3
                // "quic" is the last accepted identifier. Any other string, including "http/2",
                // reaches the throwing branch.
                protocol == "quic" -> Protocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }
    }
}
