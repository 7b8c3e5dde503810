/*
 * Builds kotlinx.serialization descriptors from a builder lambda, and parses an HTTP/1.x or ICY
 * status line into a StatusLine holding protocol, code and message. Both descriptor functions
 * follow the same steps: check the name, run the caller's lambda on a fresh
 * ClassSerialDescriptorBuilder, then wrap the builder's element count, the type parameters and the
 * builder itself in a SerialDescriptorImpl. The parser reads fixed character offsets and throws
 * ProtocolException at the first position that breaks the expected layout. The three functions
 * keep no state between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package okhttp3.internal.http

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Vibrator
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import okhttp3.Protocol
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.ActionBottomSheet
import org.pelvolix.dreamjournalai.core.components.DreamTokenLayout
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.domain.OpenAIStatus
import org.pelvolix.dreamjournalai.dream_main.presentation.DrawerGroup
import org.pelvolix.dreamjournalai.dream_main.presentation.components.AnimatedTopBar
import org.pelvolix.dreamjournalai.dream_main.presentation.components.ImageSubtraction
import org.pelvolix.dreamjournalai.dream_main.presentation.components.MainDrawerContent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_store.domain.DreamTokenBenefit
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components.AnonymousStoreScreen
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components.CustomButtonLayout
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModelState
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.InterpretationHistoryItem
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState
import org.pelvolix.dreamjournalai.navigation.Screens
import java.net.ProtocolException

/**
 * Produces a descriptor of kind StructureKind.CLASS whose element count is the number of element
 * names the lambda registered, so a lambda that adds no elements gives a count of zero.
 */
fun buildClassSerialDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptorImpl {
    // isBlank also holds for whitespace-only names, so a name of three spaces is rejected just
    // like one with no characters.
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    // The lambda has to run before the SerialDescriptorImpl is built, because elementNames.size is
    // read right afterwards; reversing the order would capture a count from before any elements
    // were added.
    sdBuilder.builderAction()
    return SerialDescriptorImpl(
        serialName,
        StructureKind.CLASS,
        sdBuilder.elementNames.size,
        typeParameters.toList(),
        sdBuilder
    )
}

/**
 * Takes the same steps as buildClassSerialDescriptor, but the caller chooses the kind. The builder
 * lambda defaults to doing nothing, which gives a descriptor with zero elements.
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builder: ClassSerialDescriptorBuilder.() -> Unit = {}
): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    // Rejecting CLASS here means every class descriptor has to go through
    // buildClassSerialDescriptor.
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builder()
    return SerialDescriptorImpl(
        serialName,
        kind,
        sdBuilder.elementNames.size,
        typeParameters.toList(),
        sdBuilder
    )
}

/**
 * Worked cases: "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "ICY 200 OK" gives HTTP_1_0 with
 * the same code and message. "HTTP/1.0 404" gives HTTP_1_0, 404 and an empty message.
 */
@Throws(ProtocolException::class)
fun parse(statusLine: String): StatusLine {
    // Status lines are either "HTTP/1.x <code> <message>" or Shoutcast's "ICY <code> <message>".
    val codeStart: Int
    // This default is kept for "HTTP/1.0" lines and for every ICY line, since only the HTTP/1.1
    // branch changes it.
    var protocol = Protocol.HTTP_1_0
    if (statusLine.startsWith("HTTP/1.")) {
        // The prefix "HTTP/1.x " is nine characters long, so the three code digits start at index
        // 9.
        codeStart = 9
        // This length check guarantees that indexes 7 and 8 exist before either one is read. Index
        // 8 must be the space after the version.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Subtracting '0' turns the minor-version character into a number. Only 0 and 1 are
        // accepted, so "HTTP/1.2 200 OK" throws.
        when (statusLine[7] - '0') {
            0 -> {}
            1 -> protocol = Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else {
        // Any line that starts with neither "HTTP/1." nor "ICY " is rejected here.
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // "ICY " is four characters long, so the code starts at index 4.
        codeStart = 4
    }

    // The code is always exactly three characters, and codeEnd is the exclusive end index: 12 for
    // HTTP lines and 7 for ICY lines.
    val codeEnd = codeStart + 3
    // A line such as "HTTP/1.1 20" is too short to hold three digits.
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // Text such as "2x0" makes parseInt throw NumberFormatException. It is rethrown as
    // ProtocolException, so callers handle only one exception type.
    val code = try {
        Integer.parseInt(statusLine.substring(codeStart, codeEnd))
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val message = if (statusLine.length > codeEnd) {
        // Any character after the code must be a space before the message, so "HTTP/1.1 2000"
        // fails here.
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // codeStart + 4 equals codeEnd + 1, which skips the separating space. For example,
        // "HTTP/1.1 200 " yields an empty message.
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }
    return StatusLine(protocol, code, message)
}
