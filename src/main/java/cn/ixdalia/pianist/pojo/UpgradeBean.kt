/*
 * Mutable upgrade record: every field except isForce is a nullable String, and isForce defaults to
 * 0 when omitted.
 */
package cn.ixdalia.pianist.pojo

data class UpgradeBean(
        var downloadUrl: String?,
        var title: String?,
        var content: String?,
        var action: String?,
        var uri: String?,
        var isForce: Int = 0,
        var type: String?,
        var version: String?,
        var yes: String?,
        var no: String?,
        var congratulate: String?)
