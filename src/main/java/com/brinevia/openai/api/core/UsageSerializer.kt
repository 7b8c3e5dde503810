/*
 * Converts a Usage to and from an encoded structure with three optional integer token counts:
 * prompt_tokens, completion_tokens and total_tokens, at element indices 0, 1 and 2. The descriptor
 * built in init is shared by every call and fixes that index order, which childSerializers,
 * deserialize and serialize all depend on. Decoding accepts the elements in any order, records in
 * a bitmask which ones appeared, and passes that mask to the Usage constructor with the values.
 * Encoding writes a count only when it is non-null or the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brinevia.openai.api.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import com.brinevia.openai.api.core.getNullable

public object `Usage$$serializer` : GeneratedSerializer<Usage> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.brinevia.openai.api.core.Usage", this, 3)
        // Passing true marks the element optional, so input without it still decodes and its
        // variable stays null; the order of these calls sets the indices used below, so reordering
        // them would misalign every index.
        pluginGeneratedSerialDescriptor.addElement("prompt_tokens", true)
        pluginGeneratedSerialDescriptor.addElement("completion_tokens", true)
        pluginGeneratedSerialDescriptor.addElement("total_tokens", true)
        descriptor = pluginGeneratedSerialDescriptor
    }
    /**
     * Element serializers in index order, each built from IntSerializer through getNullable to
     * match the Int? values.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeArgOne = IntSerializer
        return arrayOf(getNullable(typeArgOne), getNullable(typeArgOne), getNullable(typeArgOne))
    }

    public override fun deserialize(decoder: Decoder): Usage {
        val classDesc = descriptor
        val dec = decoder.beginStructure(classDesc)
        var index: Int
        var promptTokens: Int? = null
        var complementTokens: Int? = null
        var totalTokens: Int? = null
        // Bitmask of the elements present in the input
        var occurredData = 0
        // Each pass asks the decoder for the next element present in the input; DECODE_DONE ends
        // the loop, and any index other than 0 to 2 throws UnknownFieldException.
        loopDecodeData@ while (true) {
            index = dec.decodeElementIndex(classDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loopDecodeData
                0 -> {
                    promptTokens = dec.decodeNullableSerializableElement(classDesc, 0, IntSerializer, promptTokens)
                    // Example: input holding only prompt_tokens 5 and total_tokens 8 leaves the
                    // mask at 0x1 or 0x4 = 0x5, with complementTokens still null.
                    occurredData = occurredData or 0x1
                }
                1 -> {
                    complementTokens = dec.decodeNullableSerializableElement(classDesc, 1, IntSerializer, complementTokens)
                    occurredData = occurredData or 0x2
                }
                2 -> {
                    totalTokens = dec.decodeNullableSerializableElement(classDesc, 2, IntSerializer, totalTokens)
                    occurredData = occurredData or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Must come after the loop so the format can close the structure opened by beginStructure.
        dec.endStructure(classDesc)
        // Lets the code call a constructor whose deprecation level would otherwise make the call a
        // compile error.
        @Suppress("DEPRECATION_ERROR")
        return Usage(
            occurredData,
            promptTokens,
            complementTokens,
            totalTokens,
        )
    }

    public override fun serialize(encoder: Encoder, value: Usage) {
        val classDesc = descriptor
        val encode = encoder.beginStructure(classDesc)
        // A null count is skipped unless the format requests defaults, so the output normally
        // carries only the counts that are set.
        if (encode.shouldEncodeElementDefault(classDesc, 0) || value.promptTokens != null)
            encode.encodeNullableSerializableElement(classDesc, 0, IntSerializer, value.promptTokens)
        if (encode.shouldEncodeElementDefault(classDesc, 1) || value.completionTokens != null)
            encode.encodeNullableSerializableElement(classDesc, 1, IntSerializer, value.completionTokens)
        if (encode.shouldEncodeElementDefault(classDesc, 2) || value.totalTokens != null)
            encode.encodeNullableSerializableElement(classDesc, 2, IntSerializer, value.totalTokens)
        encode.endStructure(classDesc)
    }
}
