/*
 * Shows a stateless confirmation dialog whose three outcomes map to three caller callbacks. The
 * save button calls onConfirm and the red discard button calls onDismiss. Any dismiss request,
 * such as a tap outside or the back button, calls onCancel. Whether the dialog is shown, and what
 * each callback does, is left to the caller.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import org.pelvolix.dreamjournalai.R

/**
 * Asks whether to save the dream before leaving: confirm saves, dismiss ("Discard Changes")
 * leaves without saving, and a tap outside cancels.
 */
@Composable
fun AlertSave(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.save_dream))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Discard Changes", color = colorResource(R.color.RedOrange))
            }
        },
        title = {
            Text(stringResource(R.string.save_changes), color = colorResource(R.color.brighter_white))
        },
        text = {
            Text(stringResource(R.string.do_you_want_to_save_this_dream), color = colorResource(R.color.brighter_white))
        },
        containerColor = colorResource(R.color.light_black)
    )
}
