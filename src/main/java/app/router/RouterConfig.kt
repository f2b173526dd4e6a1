/*
 * Exposes one compile-time constant, LIMIT = 16, through a companion object as RouterConfig.LIMIT.
 */
package app.router

class RouterConfig {
    companion object {
        const val LIMIT = 16
    }
}
