/*
 * Delays building the real SerialDescriptor until a property or element query first needs it, then
 * forwards those queries to that one instance. Nullability, inline status and class-level
 * annotations are fixed answers that are not forwarded.
 */
package kotlinx.serialization.json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * A descriptor stub that lazily resolves to the original descriptor on first use
 * and delegates to it.
 */
class DeferredSerialDescriptor(function: () -> SerialDescriptor) : SerialDescriptor {

    /**
     * The supplier runs once, on the first access that reaches original, and never during
     * construction. Every later call reuses the cached result because lazy uses its default
     * synchronized mode.
     */
    val original: SerialDescriptor by lazy(function)

    override val serialName: String get() = original.serialName

    override val kind: SerialKind get() = original.kind
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    /**
     * These three properties return constants without reading original, so querying them never
     * triggers the supplier.
     */
    override val isNullable: Boolean
        get() = false
    override val isInline: Boolean
        get() = false
    override val annotations: List<Annotation>
        get() = emptyList()

    override fun getElementAnnotations(index: Int): List<Annotation> =
        original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        original.getElementDescriptor(index)

    override fun getElementIndex(name: String): Int =
        original.getElementIndex(name)

    override fun getElementName(index: Int): String =
        original.getElementName(index)

    override val elementsCount: Int get() = original.elementsCount
}
