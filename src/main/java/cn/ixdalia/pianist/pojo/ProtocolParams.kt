/*
 * A mutable name and value pair for one parameter; setParams replaces both together.
 */
package cn.ixdalia.pianist.pojo

/**
 * 一项的详细数据对应的实体
 */
data class ProtocolParams(var paramsName: String, var paramsValue: Int) {

    fun setParams(paramsName: String, paramsValue: Int) {
        this.paramsName = paramsName
        this.paramsValue = paramsValue
    }

}
