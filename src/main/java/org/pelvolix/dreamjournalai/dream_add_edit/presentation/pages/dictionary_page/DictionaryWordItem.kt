/*
 * Renders one word as a rounded, tinted card that calls onClick on any tap. Below the bold word it
 * shows either the definition or a lock with the price, and the word's isUnlocked flag alone
 * decides which. The card holds no state of its own, so callers such as WordPage fold the unlocked
 * list into isUnlocked and zero the cost before passing the word in.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

/**
 * One dictionary word of the dream: an unlocked word shows its definition, a locked one its price
 * in dream tokens.
 */
@Composable
fun DictionaryWordItem(
    word: DictionaryWord,
    onClick: () -> Unit
) {
    // Modifier order matters here. The outer padding comes before clip and clickable, so the gap
    // between cards is neither tinted nor tappable. The inner 12 dp padding comes after clickable
    // and lies inside the tap area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.dark_blue).copy(alpha = 0.7f))
            .clickable { onClick() }
            .padding(12.dp)
    ) {
        Text(
            text = word.word,
            color = colorResource(R.color.white),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        if (word.isUnlocked) {
            Text(
                text = word.definition,
                color = colorResource(R.color.brighter_white),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 4.dp)
            )
        } else {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The lock's content description is what screen readers announce for the price
                // row.
                Icon(
                    Icons.Default.Lock,
                    contentDescription = "Locked",
                    tint = colorResource(R.color.white)
                )
                // The cost is printed as it stands with a singular label, so a cost of 3 reads "3
                // DreamToken".
                Text(
                    text = "${word.cost} DreamToken",
                    color = colorResource(R.color.white),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
        }
    }
}
