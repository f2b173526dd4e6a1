/*
 * Shows an expandable list in which group rows show a title and child rows each draw one rhythm
 * decoded from a Base64 sheet. onCreateViewHolder picks GroupVH or ChildVH by the TYPE_GROUP and
 * TYPE_CHILD codes, and onBindViewHolder hands each holder its item. Tapping a group passes it to
 * toggleItem and redraws the list. Binding a child parses its sheet and turns each timed note into
 * a symbol and a beat length. It then fills two horizontal inner lists: one of beat-sized symbol
 * groups and one of single beat lengths.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.pojo.RhythmLengthBean
import cn.ixdalia.pianist.pojo.RhythmTitleChooseBean
import cn.ixdalia.pianist.widget.ExpandableItemAdapter
import cn.ixdalia.pianist.widget.ExpandableItemVH

import app.dialog.ExpandableItem

class RhythmListAdapter : ExpandableItemAdapter() {
    private var onSelectRhythm: ((trackIndex: Int, selected: Boolean) -> Unit)? = null

    /**
     * The casts rely on onCreateViewHolder building a GroupVH for TYPE_GROUP and a ChildVH for
     * every other type, so both methods must agree on the view type codes.
     */
    override fun onBindViewHolder(holder: ExpandableItemVH, position: Int) {
        val item = getItem(position)
        if (getItemViewType(position) == TYPE_GROUP) {
            (holder as GroupVH).bindItem(item)
        } else {
            (holder as ChildVH).bindItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableItemVH {
        return if (viewType == TYPE_GROUP) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.rhythm_title_layout, parent, false)
            GroupVH(itemView)
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.rhythm_item_new_layout, parent, false)
            ChildVH(itemView)
        }
    }

    class GroupItem : ExpandableItem() {
        var title: String? = null
        var index: Int = 0
        override fun getItemType(): Int {
            return TYPE_GROUP
        }
    }

    /**
     * Of these fields, only base64Sheet and subIndex are read when a child row is bound in this
     * adapter.
     */
    class ChildItem : ExpandableItem() {
        var index: Int = 0
        var trackIndex: Int = 0
        var base64Sheet: String? = null
        var name: String? = null
        var title: String? = null
        var group: ExpandableItem? = null
        var subIndex: Int = 0
        var position: Int = 0
        var selected = false
        override fun getItemType(): Int {
            return TYPE_CHILD
        }
    }

    inner class GroupVH internal constructor(item: View) : ExpandableItemVH(item) {
        override fun getItemType(): Int {
            return TYPE_GROUP
        }

        public override fun bindItem(data: ExpandableItem) {
            val titleTv: TextView = itemView.findViewById(R.id.title_tv)
            if (data is GroupItem) {
                titleTv.text = data.title
                itemView.setOnClickListener {
                    // After toggleItem, every row is rebound through notifyDataSetChanged rather
                    // than a ranged notification.
                    this@RhythmListAdapter.toggleItem(data)
                    this@RhythmListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class ChildVH internal constructor(item: View) : ExpandableItemVH(item) {
        override fun getItemType(): Int {
            return TYPE_CHILD
        }

        public override fun bindItem(data: ExpandableItem) {
            val titleTv: TextView = itemView.findViewById(R.id.title_tv)
            val numberTv: TextView = itemView.findViewById(R.id.number_tv)
            val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_title)
            val recyclerLengthView: RecyclerView = itemView.findViewById(R.id.recycler_length)

            if (data is ChildItem) {
                bindRhythm(
                    data.base64Sheet,
                    data.subIndex,
                    titleTv,
                    numberTv,
                    recyclerView,
                    recyclerLengthView
                )
            }
        }
    }

    fun setOnSelectRhythmListener(onSelectRhythm: (trackIndex: Int, selected: Boolean) -> Unit) {
        this.onSelectRhythm = onSelectRhythm
    }

    /**
     * Parses sheet s at sub-index i, passing the fixed argument 4 to the parser. It builds two
     * strings side by side: rhythmString of B, S and 0 symbols with a space after each completed
     * beat, and rhythmLengthString of space-terminated beat labels. Both inner lists get a new
     * adapter and new contents on every bind.
     */
    private fun bindRhythm(s: String?, i: Int, titleTv: TextView, numberTv: TextView, recyclerView: RecyclerView, recyclerLengthView: RecyclerView) {
        val midiSequence = SheetParser.parseFromBase64(s, i, 4)
        // With no sequence or no events, the method returns before touching the views, so a
        // recycled row keeps whatever an earlier bind put there.
        if (midiSequence == null || midiSequence.midiEvents == null) return
        val midiEvents = midiSequence.midiEvents
        var rhythmString = ""
        var rhythmLengthString=""

        // Counts beats within the current group. For example, durations 100, 100 and 200 add 0.25,
        // 0.25 and 0.5; the total reaches 1.0, so "SSS " is written and the count restarts.
        var singleCount=0.0
        for (j in midiEvents.indices) {
            // Events without a noteMessage add nothing to either string.
            if (midiEvents[j].noteMessage != null) {
                // Insert a "0" step for a gap longer than 100 ticks after the previous event
                if (j > 0 && midiEvents[j - 1].durationTick == 0
                    && midiEvents[j].tick - midiEvents[j - 1].tick > 100
                ) {
                    // The inserted rest takes its length from the current note's duration, not
                    // from the size of the gap. A duration of 0 or above 600 adds no rest.
                    when (midiEvents[j].noteMessage.duration) {
                        in 1..150 -> {
                            singleCount+=0.25
                            rhythmString += "0"
                            // Any overshoot is dropped: 0.75 plus 0.5 gives 1.25, which resets to
                            // 0 instead of carrying 0.25 into the next group.
                            if (singleCount>=1){
                                rhythmString+=" "
                                singleCount=0.0
                            }
                            rhythmLengthString+="0.25拍 "
                        }
                        in 151..300 -> {
                            singleCount+=0.5
                            rhythmString += "0"
                            if (singleCount>=1){
                                rhythmString+=" "
                                singleCount=0.0
                            }
                            rhythmLengthString+="0.5拍 "
                        }
                        in 301..450 -> {
                            singleCount+=0.75
                            rhythmString += "0"
                            if (singleCount>=1){
                                rhythmString+=" "
                                singleCount=0.0
                            }
                            rhythmLengthString+="0.75拍 "
                        }
                        in 451..600 -> {
                            singleCount+=1.0
                            rhythmString += "0"
                            if (singleCount>=1){
                                rhythmString+=" "
                                singleCount=0.0
                            }
                            rhythmLengthString+="1拍 "
                        }
                    }
                }
                // Durations are bucketed into 0.25, 0.5, 0.75 and 1 beat at 150-tick steps. A
                // duration of 0 or above 600 adds neither a symbol nor a label.
                when (midiEvents[j].noteMessage.duration) {
                    in 1..150 -> {
                        // Note 52 is written as B and any other note as S.
                        rhythmString += if (midiEvents[j].noteMessage.note.toString() == "52") "B" else "S"
                        singleCount+=0.25
                        if (singleCount>=1){
                            rhythmString+=" "
                            singleCount=0.0
                        }
                        rhythmLengthString+="0.25拍 "
                    }
                    in 151..300 -> {
                        rhythmString += if (midiEvents[j].noteMessage.note.toString() == "52") "B" else "S"
                        singleCount+=0.5
                        if (singleCount>=1){
                            rhythmString+=" "
                            singleCount=0.0
                        }

                        rhythmLengthString+="0.5拍 "
                    }
                    in 301..450 -> {
                        rhythmString += if (midiEvents[j].noteMessage.note.toString() == "52") "B" else "S"
                        singleCount+=0.75
                        if (singleCount>=1){
                            rhythmString+=" "
                            singleCount=0.0
                        }

                        rhythmLengthString+="0.75拍 "
                    }
                    in 451..600 -> {
                        // Here the symbol already carries a trailing space, and the beat check
                        // adds another, so splitting later yields empty pieces.
                        rhythmString += if (midiEvents[j].noteMessage.note.toString() == "52") "B " else "S "
                        singleCount+=1.0
                        if (singleCount>=1){
                            rhythmString+=" "
                            singleCount=0.0
                        }
                        rhythmLengthString+="1拍 "
                    }
                }
            }
        }

        val rhythmTitleChooseAdapter = RhythmChooseTitleAdapter()
        recyclerView.adapter = rhythmTitleChooseAdapter
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        val rhythmTitles=ArrayList<RhythmTitleChooseBean>()

        val rhythmLengthList = ArrayList<RhythmLengthBean>()
        // Splitting "SSS  B  " on single spaces gives "SSS", "", "B", "", "". The empty pieces are
        // skipped, so only "SSS" and "B" become title entries.
        for (l in rhythmString.split(" ").indices) {
            val rhythmTitle=rhythmString.split(" ")[l]
            if (rhythmTitle.isNotEmpty()){
                // Each title entry receives the whole length string, not just the labels for its
                // own group.
                rhythmTitles.add(RhythmTitleChooseBean(rhythmTitle,rhythmLengthString))
            }

        }
        rhythmTitleChooseAdapter.clear()
        rhythmTitleChooseAdapter.addAll(rhythmTitles)



        val rhythmLengthAdapter = RhythmLengthAdapter()
        recyclerLengthView.adapter = rhythmLengthAdapter
        recyclerLengthView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerLengthView.isNestedScrollingEnabled = false

        // Each length entry pairs one label with all symbols joined with their spaces removed.
        for (l in rhythmLengthString.split(" ").indices) {
            rhythmLengthList.add(
                RhythmLengthBean(
                    rhythmString.replace(" ",""),
                    rhythmLengthString.split(" ")[l]
                )
            )
        }
        rhythmLengthAdapter.clear()
        rhythmLengthAdapter.addAll(rhythmLengthList)
    }
    companion object {
        /**
         * Codes returned by the item and holder getItemType overrides and compared in
         * onBindViewHolder and onCreateViewHolder.
         */
        const val TYPE_GROUP = 64001
        const val TYPE_CHILD = 64002
    }
}
