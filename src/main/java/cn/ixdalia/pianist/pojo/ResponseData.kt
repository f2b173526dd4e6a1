/*
 * Wraps a payload with a status code and description; only code and desc can be reassigned.
 */
package cn.ixdalia.pianist.pojo

data class ResponseData<T>(val data: T, var code: Int, var desc: String) {
    /**
     * Compares code on each call, so reassigning code changes the result.
     */
    fun isSucceed(): Boolean = code == Result.RESULT_SUCCESS_CODE
}
