/*
 * Wraps a list of language options as a single object.
 */
package cn.ixdalia.pianist.pojo

data class LanguageListBean(val items: List<LanguageList>)
