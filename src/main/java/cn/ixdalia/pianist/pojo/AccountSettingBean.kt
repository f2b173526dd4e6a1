/*
 * Immutable account settings value; the wechat, qq and weibo entries may be null, while the other
 * fields are always present.
 */
package cn.ixdalia.pianist.pojo

data class AccountSettingBean(
    val code: String,
    val phone: String,
    val user: User,
    val wechat: String?,
    val qq: String?,
    val weibo: String?
)
