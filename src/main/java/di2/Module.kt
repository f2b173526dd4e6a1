/*
 * Collects Koin bean definitions and scope sets for one module. Every definition added goes
 * through applyOptions, which merges the module's own created-at-start and override flags into it,
 * so definitions built by createFactory and createSingle carry them too. Each builder uses the
 * reified type as the bean's class and returns the definition it registered.
 */
package di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeSet

class Module(
        val isCreatedAtStart: Boolean,
        val override: Boolean
) {

    val definitions = ArrayList<BeanDefinition<*>>()
    val scopes = ArrayList<ScopeSet>()

    fun <T : Any> addDefinition(definition: BeanDefinition<T>, options: Options) {
        applyOptions(definition, options)
        definitions.add(definition)
    }

    fun addScope(scope: ScopeSet) {
        scopes.add(scope)
    }

    inline fun <reified T : Any> createFactory(qualifier: Qualifier? = null, override: Boolean = false, noinline definition: (Scope, DefinitionParameters) -> T) : BeanDefinition<T> {
        val def1 = BeanDefinition<T>(qualifier, null, T::class).apply {
            this.definition = definition
            kind = Kind.Factory
        }
        addDefinition(def1, Options(override = override))
        return def1
    }

    inline fun <reified T : Any> createSingle(qualifier: Qualifier? = null, createdAtStart: Boolean = false, override: Boolean = false, noinline definition: (Scope, DefinitionParameters) -> T) : BeanDefinition<T> {
        val def1 = BeanDefinition<T>(qualifier, null, T::class).apply {
            this.definition = definition
            kind = Kind.Single
        }
        addDefinition(def1, Options(createdAtStart, override))
        return def1
    }

    /**
     * Yields a two-element list; further modules chain through List<Module>.plus.
     */
    operator fun plus(module: Module) = listOf(this, module)

    /**
     * The builder fills the new ScopeSet before it is stored, so a scope is added only after its
     * block has run.
     */
    inline fun scope(
            scopeName: Qualifier,
            scopeSet: ScopeSet.() -> Unit
    ) {
        val scopeDefinition = ScopeSet(scopeName)
        scopeSet(scopeDefinition)
        addScope(scopeDefinition)
    }

    fun applyOptions(definition: BeanDefinition<*>, options: Options) {
        with(definition.options) {
            // Flags are ORed: a module built with override = true marks every added definition as
            // overriding, and no definition can clear a flag the module sets.
            isCreatedAtStart = options.isCreatedAtStart || this@Module.isCreatedAtStart
            override = options.override || this@Module.override
        }
    }
}
