package org.pelvolix.dreamjournalai.dream_tools.domain;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.pelvolix.dreamjournalai.core.Resource;
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation;

/**
 * The signed-in user's saved mass interpretations.
 */
public interface MassInterpretationRepository {
    // Emits the whole list again, newest first, on every change.
    Flow<Resource<List<MassInterpretation>>> getMassInterpretations();

    // Saves under the interpretation's id (a new one when it has none).
    Flow<Resource<Boolean>> addMassInterpretation(MassInterpretation massInterpretation);

    Flow<Resource<Boolean>> deleteMassInterpretation(MassInterpretation massInterpretation);
}
