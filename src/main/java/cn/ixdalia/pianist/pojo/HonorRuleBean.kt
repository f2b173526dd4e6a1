/*
 * CommandBean subtype whose only payload is a list of honor awards.
 */
package cn.ixdalia.pianist.pojo

data class HonorRuleBean(
    val awards: List<HonorAward>
) : CommandBean()
