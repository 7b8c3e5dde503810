/*
 * Builds the centre-aligned top app bar for the favourites screen from a MainScreenViewModelState,
 * whose drawerMain the left menu button opens. A coroutine scope remembered across recompositions
 * lets the click handler call the drawer's suspending open. The container colour comes through
 * TopAppBarDefaults, while the title text and the left icon set their own white colour, which
 * overrides the black content colours passed there.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

/**
 * The bar's colours are fixed: dark_blue at half opacity behind black title and icons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamFavoriteScreenTopBar(
    mainScreenViewModelState: MainScreenViewModelState
) {
    // open() on the drawer state suspends while it animates, so the click handler needs this scope
    // to call it.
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
            // The centred "Favorites" title.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The explicit white colour here overrides titleContentColor.
                Text(
                    text = "Favorites",
                    color = colorResource(R.color.white),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        },
        modifier = Modifier.dynamicBottomNavigationPadding(),
        navigationIcon = {
            // The white menu icon opens the main drawer.
            IconButton(onClick = {
                coroutineScope.launch { mainScreenViewModelState.drawerMain.open() }
            }) {
                // The explicit white tint overrides navigationIconContentColor, so this icon shows
                // white.
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = "Menu",
                    tint = colorResource(R.color.white)
                )
            }
        },
        actions = {
            // A transparent menu icon balances the bar and does nothing.
            IconButton(onClick = {}) {
                // Clicking does nothing; the transparent tint hides the icon while it still takes
                // the same space and touch target as the left one.
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = "Menu",
                    tint = Color.Transparent
                )
            }
        },
        colors = colors
    )
}
