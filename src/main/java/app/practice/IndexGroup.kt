package app.practice

/** Positions in the sequence's event list that start, end or only accompany at one timestamp. */
class IndexGroup {
    val onIndexes = ArrayList<Int>()
    val offIndexes = ArrayList<Int>()
    val otherIndexes = ArrayList<Int>()
}
