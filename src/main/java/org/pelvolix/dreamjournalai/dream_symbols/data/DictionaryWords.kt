package org.pelvolix.dreamjournalai.dream_symbols.data

import android.content.res.Resources
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

/**
 * Reads the dream dictionary from res/raw/dream_dictionary.csv: a header line, then one
 * "word,definition,cost" line per word. The definition may hold commas, so the word ends at the
 * first comma and the cost starts after the last one. Every word starts locked.
 */
fun loadDictionaryWords(resources: Resources): List<DictionaryWord> =
    resources.openRawResource(R.raw.dream_dictionary).bufferedReader().useLines { lines ->
        lines.drop(1)
            .filter { it.isNotBlank() }
            .map { line ->
                DictionaryWord(
                    word = line.substringBefore(','),
                    definition = line.substringAfter(',').substringBeforeLast(','),
                    isUnlocked = false,
                    cost = line.substringAfterLast(',').trim().toInt()
                )
            }
            .toList()
    }
