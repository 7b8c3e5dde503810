/*
 * Converts an OpenAIError to and from an encoded structure with a single optional element, error,
 * holding the nested details. It delegates that element in both directions to
 * `OpenAIErrorDetails$$serializer`, so the decoding and encoding of the nested fields live there.
 * As in the other serializers, decoding records presence in a bitmask, which here has only bit
 * 0x1, and passes it to the OpenAIError constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.brinevia.openai.api.exception

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import com.brinevia.openai.api.core.getNullable

public object `OpenAIError$$serializer` : GeneratedSerializer<OpenAIError> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.brinevia.openai.api.exception.OpenAIError", this, 1)
        pluginGeneratedSerialDescriptor.addElement("error", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The single child serializer is the nullable form of the details serializer, so the error
        // element may be null.
        return arrayOf(getNullable(`OpenAIErrorDetails$$serializer`))
    }

    public override fun deserialize(decoder: Decoder): OpenAIError {
        val classDesc = descriptor
        val dec = decoder.beginStructure(classDesc)
        var index: Int
        var detail: OpenAIErrorDetails? = null
        // Bitmask of the elements present in the input
        var occurredData = 0
        loopDecodeData@ while (true) {
            index = dec.decodeElementIndex(classDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loopDecodeData
                0 -> {
                    // Hands the decoder to the details serializer, which opens and closes its own
                    // nested structure; if error is missing from the input, detail stays null and
                    // the mask stays 0.
                    detail = dec.decodeNullableSerializableElement(classDesc, 0, `OpenAIErrorDetails$$serializer`, detail)
                    occurredData = occurredData or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(classDesc)
        @Suppress("DEPRECATION_ERROR")
        return OpenAIError(
            occurredData,
            detail,
        )
    }

    public override fun serialize(encoder: Encoder, value: OpenAIError) {
        val classDesc = descriptor
        val encode = encoder.beginStructure(classDesc)
        // When detail is null and defaults are not requested, the error element is left out
        // entirely, giving an empty structure.
        if (encode.shouldEncodeElementDefault(classDesc, 0) || value.detail != null)
            encode.encodeNullableSerializableElement(classDesc, 0, `OpenAIErrorDetails$$serializer`, value.detail)
        encode.endStructure(classDesc)
    }
}
