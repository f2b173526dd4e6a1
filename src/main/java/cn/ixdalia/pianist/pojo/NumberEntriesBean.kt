/*
 * Immutable data holder for entry strings, a Top and pIdAfterInvite, with nullable var lists that
 * can be reassigned after construction; it extends CommandBean.
 */
package cn.ixdalia.pianist.pojo

data class NumberEntriesBean(
    val faqEntry: String,
    val mallEntry: String,
    val top: Top,
    val videoBle: String,
    val videoUsb: String,
    var collected:ArrayList<String>?,
    var ads:List<SplashAd>?,
    var pIdAfterInvite:String
):CommandBean()
