/*
 * Holds a rule, its title, and editing and log voting entries.
 */
package cn.ixdalia.pianist.pojo

data class EditLogBean(
    var rule: String,
    var rule_title: String,
    val editing: List<VotingBean>,
    val logs: List<VotingBean>
)
