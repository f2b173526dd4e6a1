/*
 * Pairs a url with a title that, unlike the url, may be null.
 */
package cn.ixdalia.pianist.pojo

data class ProductLink(val title: String?, val url: String)
