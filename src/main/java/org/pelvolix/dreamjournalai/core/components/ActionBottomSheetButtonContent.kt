/*
 * Provides reusable composable content builders. One turns a string into centered, bold white
 * button text. The other renders a sticky date header only when a date string is given.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Calling this with a label returns row content, so one definition serves any button text.
 */
val StringOutputDialogButtonContent: (String) -> @androidx.compose.runtime.Composable RowScope.() -> Unit =
    { buttonText ->
        {
            Text(
                text = buttonText,
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
        }
    }

/* Sticky date header, shown only when a date is present */
val dateHeader: (String?) -> @androidx.compose.runtime.Composable LazyItemScope.() -> Unit =
    { text ->
        {
            // A null text renders nothing, leaving an empty header item.
            if (text != null) {
                DateHeader(text)
            }
        }
    }
