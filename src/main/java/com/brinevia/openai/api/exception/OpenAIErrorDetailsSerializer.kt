/*
 * Converts OpenAIErrorDetails to and from an encoded structure with five optional elements: four
 * strings (code, message, param, type) and the integer line, at indices 0 to 4. One descriptor,
 * built once in init, defines that order for childSerializers, deserialize and serialize alike.
 * Decoding reads elements in whatever order they arrive, keeps the last decoded value for each,
 * and sets one bit per element seen; the mask and all five values then go to the
 * OpenAIErrorDetails constructor. Encoding is symmetric, omitting null fields unless the format is
 * set to write defaults. OpenAIError's serializer uses this object for its nested error element.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import com.brinevia.openai.api.core.getNullable

public object `OpenAIErrorDetails$$serializer` : GeneratedSerializer<OpenAIErrorDetails> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.brinevia.openai.api.exception.OpenAIErrorDetails", this, 5)
        // Each element is optional, so an error body that has only some of these keys decodes
        // without failing and leaves the rest null.
        pluginGeneratedSerialDescriptor.addElement("code", true)
        pluginGeneratedSerialDescriptor.addElement("message", true)
        pluginGeneratedSerialDescriptor.addElement("param", true)
        pluginGeneratedSerialDescriptor.addElement("type", true)
        pluginGeneratedSerialDescriptor.addElement("line", true)
        descriptor = pluginGeneratedSerialDescriptor
    }
    /**
     * Order matches the descriptor: four nullable string serializers, then a nullable int
     * serializer for line at index 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeArgOne = StringSerializer
        return arrayOf(getNullable(typeArgOne), getNullable(typeArgOne), getNullable(typeArgOne), getNullable(typeArgOne), getNullable(IntSerializer))
    }

    public override fun deserialize(decoder: Decoder): OpenAIErrorDetails {
        val classDesc = descriptor
        val dec = decoder.beginStructure(classDesc)
        var index: Int
        var code: String? = null
        var message: String? = null
        var param: String? = null
        var type: String? = null
        var line: Int? = null
        // Bitmask of the elements present in the input
        var occurredData = 0
        loopDecodeData@ while (true) {
            // Keeps reading element indices until DECODE_DONE; an index outside 0 to 4 ends
            // decoding with UnknownFieldException.
            index = dec.decodeElementIndex(classDesc)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loopDecodeData
                0 -> {
                    code = dec.decodeNullableSerializableElement(classDesc, 0, StringSerializer, code)
                    occurredData = occurredData or 0x1
                }
                1 -> {
                    message = dec.decodeNullableSerializableElement(classDesc, 1, StringSerializer, message)
                    occurredData = occurredData or 0x2
                }
                2 -> {
                    param = dec.decodeNullableSerializableElement(classDesc, 2, StringSerializer, param)
                    occurredData = occurredData or 0x4
                }
                3 -> {
                    type = dec.decodeNullableSerializableElement(classDesc, 3, StringSerializer, type)
                    occurredData = occurredData or 0x8
                }
                4 -> {
                    line = dec.decodeNullableSerializableElement(classDesc, 4, IntSerializer, line)
                    // Bits run 0x1 to 0x10 by index. Example: a body with only message and type
                    // yields 0x2 or 0x8 = 0xA; all five present yields 0x1F.
                    occurredData = occurredData or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened above; skipping it would leave the format in the middle of
        // the object.
        dec.endStructure(classDesc)
        // Allows the call to a constructor that is deprecated at error level.
        @Suppress("DEPRECATION_ERROR")
        return OpenAIErrorDetails(
            occurredData,
            code,
            message,
            param,
            type,
            line,
        )
    }

    public override fun serialize(encoder: Encoder, value: OpenAIErrorDetails) {
        val classDesc = descriptor
        val encode = encoder.beginStructure(classDesc)
        // Each field is written only if non-null or if the format asks for default values, so
        // absent fields stay absent in the output.
        if (encode.shouldEncodeElementDefault(classDesc, 0) || value.code != null)
            encode.encodeNullableSerializableElement(classDesc, 0, StringSerializer, value.code)
        if (encode.shouldEncodeElementDefault(classDesc, 1) || value.message != null)
            encode.encodeNullableSerializableElement(classDesc, 1, StringSerializer, value.message)
        if (encode.shouldEncodeElementDefault(classDesc, 2) || value.param != null)
            encode.encodeNullableSerializableElement(classDesc, 2, StringSerializer, value.param)
        if (encode.shouldEncodeElementDefault(classDesc, 3) || value.type != null)
            encode.encodeNullableSerializableElement(classDesc, 3, StringSerializer, value.type)
        if (encode.shouldEncodeElementDefault(classDesc, 4) || value.line != null)
            // line is the one element encoded with IntSerializer instead of StringSerializer,
            // matching index 4 in childSerializers.
            encode.encodeNullableSerializableElement(classDesc, 4, IntSerializer, value.line)
        encode.endStructure(classDesc)
    }
}
