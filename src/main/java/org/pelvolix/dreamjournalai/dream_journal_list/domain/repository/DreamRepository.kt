/*
 * Contract for reading, saving, deleting and flagging the signed-in user's dreams; getDreams
 * returns a Flow that can emit repeatedly, while the rest are one-shot suspend calls.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.domain.repository

import kotlinx.coroutines.flow.Flow
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * The signed-in user's dreams.
 */
interface DreamRepository {
    fun getDreams(): Flow<List<Dream>>

    suspend fun getDream(id: String): Dream?

    suspend fun insertDream(dream: Dream)

    suspend fun deleteDream(id: String)

    suspend fun flagDream(dreamDate: String?, imagePath: String?): Resource<Boolean>
}
