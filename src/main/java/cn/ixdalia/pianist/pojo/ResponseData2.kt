/*
 * Open, mutable response holder with defaults: code zero, data null, desc empty.
 */
package cn.ixdalia.pianist.pojo

open class ResponseData2<T> {
    var code: Int = 0
    var data: T? = null
    var desc: String = ""
}
