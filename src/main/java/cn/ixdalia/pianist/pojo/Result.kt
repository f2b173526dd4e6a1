/*
 * Represents an outcome as either Success with non-null data or Error with an exception and a
 * mutable integer code.
 */
package cn.ixdalia.pianist.pojo

/**
 * A generic class that holds either a value or an error.
 */
sealed class Result<out T> {

    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception, var code: Int = -1) : Result<Nothing>()

    override fun toString(): String {
        /**
         * Sealed hierarchy makes this when exhaustive without an else branch.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    companion object {
        const val RESULT_SUCCESS_CODE = 0
        const val RESULT_USER_INVALID_CODE = -89897
        const val RESULT_LOGIN_TIMEOUT_CODE = -89898
    }
}
