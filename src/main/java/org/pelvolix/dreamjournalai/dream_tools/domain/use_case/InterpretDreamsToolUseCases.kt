package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

/**
 * The use cases InterpretDreamsViewModel calls. Each view model gets its own set, so the list of
 * chosen dreams that toggleDreamToInterpretationList keeps is the screen's own.
 */
data class InterpretDreamsToolUseCases(
    val getDreamsUseCase: GetDreamsUseCase,
    val getMassInterpretations: GetMassInterpretations,
    val interpretDreamsUseCase: InterpretDreamsUseCase,
    val toggleDreamToInterpretationList: ToggleDreamToInterpretationList,
    val getDreamTokenUseCase: GetDreamTokenUseCase,
    val deleteMassInterpretations: DeleteMassInterpretations,
    val addMassInterpretation: AddMassInterpretation
)
