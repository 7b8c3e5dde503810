/*
 * Shows guests a centred message instead of the store: a pulsing heart, a login prompt, and a
 * button that hands navigation back through onBackClick. The caller's padding is applied first and
 * a fixed 16dp inner margin after it, so both insets add up.
 */
package org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * What a guest sees instead of the store: guests cannot buy Dream Tokens.
 */
@Composable
fun AnonymousStoreScreen(
    paddingValues: PaddingValues,
    onBackClick: () -> Unit,
) {
    // fillMaxSize together with Arrangement.Center places the whole group in the middle of the
    // space left after both paddings.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heart grows from 24dp to 28dp and back, which changes the column's height, so the
        // centred content shifts by up to 2dp during each pulse.
        AnimatedHeartIcon()
        Spacer(modifier = Modifier.size(16.dp))
        // The embedded \n forces the guest-account sentence onto its own line, and
        // TextAlign.Center centres both lines.
        Text(
            text = "Log in to get Dream Tokens! \nYou are currently using a guest account.",
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(16.dp))
        Button(onClick = onBackClick) {
            Text(text = "Go back")
        }
    }
}
