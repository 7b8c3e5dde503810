package org.pelvolix.dreamjournalai

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.ScaffoldState
import org.pelvolix.dreamjournalai.dream_symbols.presentation.SymbolScreen
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SymbolScreenTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun release() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun dictionary() {
        val koin = GlobalContext.get()
        val auth = koin.get<AuthRepositoryImpl>()
        runBlocking {
            auth.signInAnonymously()
            koin.get<FirebaseFirestore>().collection(DreamRepositoryImpl.USERS)
                .document(koin.get<FirebaseAuth>().currentUser!!.uid)
                .update(mapOf(AuthRepositoryImpl.DREAM_TOKENS to 5)).await()
        }
        val model = koin.get<DictionaryScreenViewModel>()
        val key = "An answer you are close to, or a way into something that was shut."
        val mainState = MainScreenViewModelState(
            ScaffoldState(true, true, false, false, mutableStateOf(SnackbarHostState())),
            true, true, DrawerState(DrawerValue.Closed), auth, MutableStateFlow(""), 0, 0,
            PaddingValues(), false
        )
        compose.setContent {
            val state by model.symbolScreenState.collectAsStateWithLifecycle()
            val search by model.searchTextFieldState.collectAsStateWithLifecycle()
            SymbolScreen(state, mainState, 0.dp, search, model::onEvent, {})
        }
        compose.waitForIdle()
        compose.onNodeWithText("Anchor").assertIsDisplayed()
        compose.onNodeWithText("B").performClick()
        compose.onNodeWithText("Bridge").assertIsDisplayed()
        val from = compose.onNodeWithText("A").fetchSemanticsNode().boundsInRoot.center
        val to = compose.onNodeWithText("M").fetchSemanticsNode().boundsInRoot.center
        compose.onRoot().performTouchInput { swipe(from, to, 300) }
        compose.waitForIdle()
        compose.onNodeWithText("Moon").assertIsDisplayed()
        compose.onNodeWithContentDescription("Search").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("ai")
        compose.waitForIdle()
        compose.onNodeWithText("Train").assertIsDisplayed()
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithText("K").performClick()
        compose.onNodeWithText("Key").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("2 DreamToken").performClick()
        // The definition is typed out.
        compose.waitUntil(5000) {
            compose.onAllNodesWithText(key).fetchSemanticsNodes().isNotEmpty()
        }
        // The balance shows in the next locked word's sheet.
        compose.onNodeWithContentDescription("Close sheet").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("A").performClick()
        compose.onNodeWithText("Anchor").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("1 DreamToken").assertExists()
        compose.onNodeWithText("3").assertExists()
    }
}
