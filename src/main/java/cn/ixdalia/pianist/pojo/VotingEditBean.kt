/*
 * Groups a nullable, mutable VotingBean list with two integer flags.
 */
package cn.ixdalia.pianist.pojo

data class VotingEditBean(val list: MutableList<VotingBean>?, val isEditing: Int, val canEdit: Int)
