package org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case

/**
 * The dream use cases the view models call. GetDreams also deletes: invoked with a dream, it
 * removes that dream.
 */
data class DreamUseCases(
    val getDreams: GetDreams,
    val deleteDream: GetDreams,
    val addDream: AddDream,
    val getDream: GetDream,
    val flagDream: FlagDream
)
