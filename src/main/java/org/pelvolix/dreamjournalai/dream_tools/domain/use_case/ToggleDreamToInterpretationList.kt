package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

data class ToggleDreamToInterpretationListParams(val dream: Dream)

/**
 * Adds a dream to the chosen dreams, or takes it out when it is already there. The list is the
 * one the screen state shows, so the screen sees the change at once.
 */
class ToggleDreamToInterpretationList {
    val chosenDreams: SnapshotStateList<Dream> = mutableStateListOf()

    operator fun invoke(params: ToggleDreamToInterpretationListParams): Flow<Resource<Boolean>> {
        if (!chosenDreams.remove(params.dream)) {
            chosenDreams.add(params.dream)
        }
        return flowOf(Resource.Success(true))
    }
}
