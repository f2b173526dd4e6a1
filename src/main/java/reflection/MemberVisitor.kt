/*
 * Turns function and property descriptors into reflection callables bound to one container.
 * Functions always become FunctionImpl, while properties get an implementation chosen by whether
 * they are var and by how many receivers they have.
 */
package reflection

import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import visitors.DescriptorVisitor
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

internal open class MemberVisitor(
    private val container: DeclarationContainer
) : DescriptorVisitor<CallableImpl<*>?, Unit>() {
    override fun visitFunctionDescriptor(
        descriptor: FunctionDescriptor,
        data: Unit
    ): CallableImpl<*> = FunctionImpl(container, descriptor)

    override fun visitPropertyDescriptor(
        descriptor: PropertyDescriptor,
        data: Unit
    ): CallableImpl<*> {
        // Arity counts receivers, not parameters: a member extension property has both a dispatch
        // and an extension receiver, giving 2 and so a Property2Impl or MutableProperty2Impl.
        val arity = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
                (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        // A var with no receivers becomes MutableProperty0Impl, and a val with one becomes
        // Property1Impl; a null from either inner when is turned into
        // KotlinReflectionInternalError.
        return when {
            descriptor.isVar -> when (arity) {
                0 -> MutableProperty0Impl<Any?>(container, descriptor)
                1 -> MutableProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> MutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
                else -> null
            }

            else -> when (arity) {
                0 -> Property0Impl<Any?>(container, descriptor)
                1 -> Property1Impl<Any?, Any?>(container, descriptor)
                2 -> Property2Impl<Any?, Any?, Any?>(container, descriptor)
                else -> null
            }
        } ?: throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }
}
