/*
 * Sends the chosen dreams to the model as one user chat message and saves the reply through the
 * repository. The flow emits Loading first and ends in Success only when both the model call and
 * the save succeed; a failed call ends the flow before anything is saved.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.client.OpenAI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_tools.domain.MassInterpretationRepository
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

data class InterpretDreamRequest(
    val directions: String,
    val model: String,
    val dreams: List<Dream>,
    val isPublic: Boolean
)

/**
 * Asks the model for one interpretation of the dreams together and keeps it in the history.
 */
class InterpretDreamsUseCase(
    private val openAI: OpenAI,
    private val repository: MassInterpretationRepository
) {
    operator fun invoke(request: InterpretDreamRequest): Flow<Resource<MassInterpretation>> = flow {
        emit(Resource.Loading())
        // For dreams titled A and B with directions D, the prompt is the fixed instruction, a
        // space and D, then a blank line, "Dream 1: A" and A's content, then a blank line, "Dream
        // 2: B" and B's content; numbering starts at 1.
        val prompt = buildString {
            append("Interpret these dreams together. Find the themes, emotions and symbols they share.")
            if (request.directions.isNotBlank()) {
                append(" ").append(request.directions)
            }
            request.dreams.forEachIndexed { index, dream ->
                append("\n\nDream ${index + 1}: ${dream.title}\n${dream.content}")
            }
        }
        // Any exception, whether from the call itself or from reading the first choice, becomes an
        // Error.
        val interpretation = try {
            openAI.chatCompletion(request.model, listOf(ChatMessage("user", prompt)))
                .choices.first().message.content
        } catch (e: Exception) {
            emit(Resource.Error(message = e.message ?: "Couldn't interpret dreams"))
            return@flow
        }
        // Dreams without an id are left out of listOfDreamIDs, and the new record carries a null
        // id.
        val massInterpretation = MassInterpretation(
            interpretation = interpretation,
            listOfDreamIDs = request.dreams.mapNotNull { it.id },
            date = System.currentTimeMillis(),
            model = request.model,
            id = null
        )
        // last() waits for the repository flow's final emission, so a leading Loading from the
        // save is skipped.
        val saved = repository.addMassInterpretation(massInterpretation).last()
        emit(
            if (saved is Resource.Success) Resource.Success(massInterpretation)
            else Resource.Error(message = saved.message ?: "Couldn't save interpretation")
        )
    }
}
