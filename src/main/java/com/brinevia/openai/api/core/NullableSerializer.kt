package com.brinevia.openai.api.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/**
 * The serializers' childSerializers() wrap each optional element with this: the same serializer,
 * taking null as well.
 */
internal fun <T : Any> getNullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
