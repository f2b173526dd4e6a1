/*
 * Wraps a nullable list of PlayerLog records, so null is distinct from empty.
 */
package cn.ixdalia.pianist.pojo

data class PlayerLogListBean(
        val items: List<PlayerLog>?
)
