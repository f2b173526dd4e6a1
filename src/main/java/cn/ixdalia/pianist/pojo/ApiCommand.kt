/*
 * Pairs a nullable type string with a nullable value string, and both can be reassigned.
 */
package cn.ixdalia.pianist.pojo

data class ApiCommand(
    var type: String?,
    var value: String?
)
