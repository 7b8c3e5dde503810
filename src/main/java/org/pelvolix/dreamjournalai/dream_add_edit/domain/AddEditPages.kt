/*
 * Gives each add/edit tab a title and icon. The order of the constants is the pager order, so
 * adding or reordering entries must also change the pager's page indices.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.domain

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The add/edit screen's tabs, in pager order (TabLayoutPageContent: 0 dream, 1 AI, 2 words,
 * 3 info).
 */
enum class AddEditPages(val title: String, val icon: ImageVector) {
    /**
     * Index 0 in the pager is the dream text page.
     */
    DREAM("Dream", Icons.Default.Edit),
    AI("AI", Icons.Default.AutoAwesome),
    WORDS("Words", Icons.AutoMirrored.Filled.MenuBook),
    /**
     * Index 3 is the last page, so the pager holds four pages.
     */
    INFO("Info", Icons.Default.Info)
}
