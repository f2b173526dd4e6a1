/*
 * Extension functions let any Android ComponentCallbacks resolve dependencies from Koin. getKoin
 * picks which Koin instance to use; inject, get and injectLazy then look types up in that
 * instance's root scope. injectLazy defers the get call until its value is first read.
 */
package app.koin

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Uses the component's own Koin if it provides one, otherwise the global instance.
fun ComponentCallbacks.getKoin(): Koin = if (this is KoinComponent) getKoin() else GlobalContext.get().koin

/**
 * Returns an S at once by calling the root scope's bind with P as the first type and S as the
 * second. Parameters are passed through unchanged.
 */
inline fun <reified S : Any, reified P : Any> ComponentCallbacks.inject(noinline parameters: ParametersDefinition? = null): S =
    getKoin().rootScope.bind(P::class, S::class, parameters)

inline fun <reified T : Any> ComponentCallbacks.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    return getKoin().rootScope.get(T::class, qualifier, parameters)
}

inline fun <reified T : Any> ComponentCallbacks.injectLazy(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
) = lazy {
    get<T>(qualifier, parameters)
}
