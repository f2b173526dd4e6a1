package app.inject

/**
 * 按 [P] 与 [S] 类型获取 [S] 实例
 *
 * @param parameters 参数定义
 * @param P : Any 查找类型
 * @param S : Any 实例类型
 * @return S
 */
inline fun <reified S : Any, reified P : Any> KoinAware.getWithParams(
    noinline parameters: (() -> et.a_2)? = null,
): S = getKoin().y().c(P::class, S::class, parameters)

/**
 * 注入 [T]
 *
 * @param qualifier 限定符
 * @param parameters 参数定义
 * @param T : Any
 * @return T
 */
inline fun <reified T : Any> KoinAware.inject(
    qualifier: ft.a_2? = null,
    noinline parameters: (() -> et.a_2)? = null,
): T = getKoin().y().v(T::class, qualifier, parameters)

/**
 * 注入实例引用
 *
 * @param qualifier 限定符
 * @param parameters 参数定义
 * @param T : Any
 * @return Lazy<T> 指定 [T] 类型对象引用
 */
inline fun <reified T : Any> KoinAware.injectLazy(
    qualifier: ft.a_2? = null,
    noinline parameters: (() -> et.a_2)? = null,
): Lazy<T> {
    // 作用域在调用时获取，实例在首次访问时解析
    val scope = getKoin().y()
    // lazy defaults to synchronized mode, so the first access resolves once even across threads
    // and later reads reuse that instance. If resolving throws, the next access tries again.
    return lazy { scope.v(T::class, qualifier, parameters) }
}
