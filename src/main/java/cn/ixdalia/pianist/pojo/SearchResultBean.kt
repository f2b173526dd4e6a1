/*
 * Mutable CommandBean subtype whose lists and headers may be null, while its title, tip, word and
 * upload strings must not be.
 */
package cn.ixdalia.pianist.pojo

data class SearchResultBean(
    var sheets: MutableList<SheetItem>?,
    var waitingEditTitle: String,
    var sheetsTitle: String,
    var waitingEditSheets: List<VotingEditData>?,
    var bottomTip: String,
    var bottomTitle: String,
    var searchWord: String,
    var votingSheets: List<VotingSheet>?,
    var emptyHeader: EmptyHeader?,
    var filledHeader: FilledHeader?,
    var uploadRule: String,
    var uploadDemand: String,
) : CommandBean()
