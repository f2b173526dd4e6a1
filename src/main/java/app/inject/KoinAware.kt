package app.inject

/**
 * 提供 Koin 实例的访问
 */
interface KoinAware {

    /**
     * Implementers inherit this body and need not override it; every call goes through zs.a_2.a()
     * again.
     */
    fun getKoin(): ys.a_2 = zs.a_2.a().j()

}
