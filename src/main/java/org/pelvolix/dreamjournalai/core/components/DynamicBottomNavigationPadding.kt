package org.pelvolix.dreamjournalai.core.components

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

// Keeps content clear of the system navigation bar, whatever its height on the device.
fun Modifier.dynamicBottomNavigationPadding(): Modifier = this.navigationBarsPadding()
