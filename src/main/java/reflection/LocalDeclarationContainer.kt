/*
 * Fills the DeclarationContainer contract for local scopes: members, constructor descriptors,
 * jClass, and property and function lookups by name all throw KotlinReflectionInternalError
 * through unsupported, while getLocalProperty returns null for any index.
 */
package reflection

import callables.Member
import descriptors.ConstructorDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import names.Name
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/** A placeholder [DeclarationContainer] for local scopes that isn't fully supported. */
object LocalDeclarationContainer : DeclarationContainer() {
    override val members: Collection<Member<*>> get() = unsupported()
    override val constructorDescriptors: Collection<ConstructorDescriptor> get() = unsupported()

    override fun getProperties(name: Name): Collection<PropertyDescriptor> = unsupported()
    override fun getFunctions(name: Name): Collection<FunctionDescriptor> = unsupported()
    override fun getLocalProperty(index: Int): PropertyDescriptor? = null

    override val jClass: Class<*> get() = unsupported()

    /**
     * Declared to return Nothing, so every override can use it as its body whatever its declared
     * type.
     */
    fun unsupported(): Nothing {
        throw KotlinReflectionInternalError(
            "Introspecting local functions, lambdas, anonymous functions, local " +
                    "variables and typealiases is not yet fully supported in Kotlin reflection"
        )
    }
}
