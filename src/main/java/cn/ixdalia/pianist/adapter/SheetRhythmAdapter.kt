/*
 * Binds each Rhythms item into a card whose header is chosen by creater_type: 0 shows the "POP"
 * score layout, and any other value shows the sheet owner's nickname and avatar. Both headers
 * start the tag's frame animation and show myScore only when it is positive. Under the header, a
 * nested list of the item's metas passes taps to the listener given to setRhythmItemClickListener,
 * and it folds behind an arrow when there is more than one meta. Rankings fill three podium slots
 * through bindTopRankings, put entries four and five in a nested list, and add the rest when
 * "more" is tapped.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.dpToPx
import app.util.formatNumber
import app.util.loadUrl
import app.util.runSafely
import app.util.setCornerBackground
import app.util.setShapeBackgroundColor
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemChoicesRhythmLayoutBinding
import cn.ixdalia.pianist.pojo.Meta
import cn.ixdalia.pianist.pojo.Ranking
import cn.ixdalia.pianist.pojo.Rhythms

/**
 *
 * 练习曲乐谱
 *
 */

// The binding's views by the names this adapter uses for them.
private val ItemChoicesRhythmLayoutBinding.scoreLayoutParent get() = wholeRhythm
private val ItemChoicesRhythmLayoutBinding.popSheetLayout get() = wholeRhythmByUser
private val ItemChoicesRhythmLayoutBinding.meMusicTagGif get() = playIv
private val ItemChoicesRhythmLayoutBinding.userMusicTagGif get() = playIvByUser
private val ItemChoicesRhythmLayoutBinding.meScore get() = scoreTv
private val ItemChoicesRhythmLayoutBinding.playScore get() = scoreTvByUser
private val ItemChoicesRhythmLayoutBinding.nickName get() = tvCreationNickname

class SheetRhythmAdapter :
    BaseBindingAdapter<Rhythms, ItemChoicesRhythmLayoutBinding>() {

    /**
     * Null until setRhythmItemClickListener is called; while it is null, meta taps are ignored.
     */
    private var rhythmItemClickListener: ((Meta) -> Unit)? = null

    /**
     * Each visibility and click listener is set on both branches of its check, because a recycled
     * holder still carries the view state of the item it showed before.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DataBindingViewHolder<ItemChoicesRhythmLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.rhythms = items[position]
        holder.binding.apply {
            // Only the value 0 picks the score layout; every other creater_type shows the owner
            // layout.
            if (items[position].creater_type == 0) {
                scoreLayoutParent.visibility = View.VISIBLE
                popSheetLayout.visibility = View.GONE
                tagFl.setShapeBackgroundColor(android.graphics.Color.parseColor("#FAB005"))
                tagTv.setShapeBackgroundColor(android.graphics.Color.parseColor("#FD7E13")
                )
                // All eight radii are 10dp, so every corner is rounded the same way.
                difficultyTv.setCornerBackground(floatArrayOf(
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat(),
                        10.dpToPx().toFloat()
                    ),
                    android.graphics.Color.parseColor("#FD7E13")
                )
                difficultyTv.text = "POP"
                // The cast only succeeds when the ImageView's drawable is an AnimationDrawable;
                // start() then runs its frames.
                runSafely {
                    val gifAnimation = holder.binding.meMusicTagGif.drawable
                    (gifAnimation as AnimationDrawable).start()
                }

                //我的分数
                if (items[position].myScore > 0) {
                    // A score of 0 or below hides the text instead of showing "0".
                    meScore.visibility = View.VISIBLE
                    meScore.text = items[position].myScore.formatNumber()
                } else {
                    meScore.visibility = View.GONE
                }
            } else {
                //谱子所属用户信息
                scoreLayoutParent.visibility = View.GONE
                popSheetLayout.visibility = View.VISIBLE
                tagFlByUser.setShapeBackgroundColor(android.graphics.Color.parseColor("#FAB005")
                )
                tagTvByUser.setShapeBackgroundColor(android.graphics.Color.parseColor("#FD7E13")
                )
                runSafely {
                    val popGifAnimation = holder.binding.userMusicTagGif.drawable
                    (popGifAnimation as AnimationDrawable).start()
                }
                // With no creat_user, the name is cleared and the avatar shows the default.
                nickName.text = ""
                avatarIv.setImageResource(R.drawable.icon_avatar_default)
                items[position].creat_user?.let {
                    nickName.text = it.nickname
                    avatarIv.loadUrl(
                        it.avatar,
                        R.drawable.icon_avatar_default,
                        false
                    )
                }
                //我的分数
                if (items[position].myScore > 0) {
                    // This is the same positive-score rule as the other header, applied to the
                    // owner layout's score view.
                    playScore.visibility = View.VISIBLE
                    playScore.text = items[position].myScore.formatNumber()
                } else {
                    playScore.visibility = View.GONE
                }
            }
            //设置玩法列表

            val adapter = PlayRhythmListAdapter()
            // A new PlayRhythmListAdapter is built on every bind, so the nested list never keeps
            // metas from the item this holder showed last.
            rhythmRv.adapter = adapter
            rhythmRv.layoutManager = LinearLayoutManager(rhythmRv.context)
            adapter.addAll(items[position].metas)
            // The lambda reads the field when a tap happens, so a listener set after binding still
            // receives the Meta.
            adapter.setItemClickListener { _, data ->
                rhythmItemClickListener?.invoke(data)
            }

            // Null metas count as 0. With 0 or 1 meta the list stays open and the arrow is hidden.
            val playCount = items[position].metas?.size ?: 0
            if (playCount > 1) {
                //有多个玩法，折叠起来
                rhythmRv.visibility = View.GONE
                arrowIv.visibility = View.VISIBLE
                // isShown serves as the folded/unfolded state: folded hides the list with the
                // arrow at 0°, and unfolded shows it with the arrow at 90°.
                rhythmTitleLayout.setOnClickListener {
                    if (rhythmRv.isShown()) {
                        //收缩
                        rhythmRv.visibility = View.GONE
                        arrowIv.rotation = 0f
                    } else {
                        //展开
                        rhythmRv.visibility = View.VISIBLE
                        arrowIv.rotation = 90f
                    }
                }

            } else {
                rhythmRv.visibility = View.VISIBLE
                arrowIv.visibility = View.GONE
                // This removes a toggle left behind by an earlier item that had several metas.
                rhythmTitleLayout.setOnClickListener(null)
            }
            //传入排名数据
            if (items[position].rank.isNullOrEmpty()) {
                rankTopRl.visibility = View.GONE
            } else {
                rankTopRl.visibility = View.VISIBLE
            }
            // This is called even for null or empty rankings, so slots two and three fall back to
            // their placeholders.
            bindTopRankings(items[position].rank, holder.binding)
            // This stays null unless there are at least four rankings. The "more" click captures
            // it, so it must be set before that listener is made.
            var rankingAdapter: RhythmPlayerRankingAdapter? = null
            if (items[position].rank.isNullOrEmpty()) {
                rankRv.visibility = View.GONE
            } else {
                // The first three entries are on the podium, so the list starts at index 3. For
                // example, size 4 gives subList(3, 4), which is one row, and size 7 gives
                // subList(3, 5), which is indices 3 and 4.
                if ((items[position].rank?.size ?: 0) >= 4) {
                    rankRv.visibility = View.VISIBLE
                    rankingAdapter = RhythmPlayerRankingAdapter()
                    rankRv.adapter = rankingAdapter
                    rankRv.layoutManager = LinearLayoutManager(rankRv.context)
                    // Inside the size ≥ 4 branch, this test only holds for size 4, so the end
                    // index never goes past the list.
                    if ((items[position].rank?.size ?: 0) > 3 && (items[position].rank?.size
                            ?: 0) < 5
                    ) {
                        rankingAdapter.addAll(items[position].rank?.subList(3, items[position].rank?.size ?: 0))
                    } else {
                        rankingAdapter.addAll(items[position].rank?.subList(3, 5))
                    }
                } else {
                    rankRv.visibility = View.GONE
                }
            }
            //显示更多排名
            rankingTipTv.visibility = View.GONE
            if (items[position].rank.isNullOrEmpty()) {
                moreRankLl.visibility = View.GONE
            } else {
                //是否显示“查看更多排名”
                if ((items[position].rank?.size ?: 0) > 5) {
                    moreRankLl.visibility = View.VISIBLE
                    // Size above 5 means the ≥ 4 branch ran, so rankingAdapter is set here. For
                    // example, size 8 appends indices 5–7. The button then hides itself, so the
                    // same entries cannot be appended a second time.
                    moreRankLl.setOnClickListener { view ->
                        if (rankingAdapter != null) {
                            rankingAdapter.addAll(items[position].rank?.subList(5, items[position].rank?.size ?: 0))
                        }
                        moreRankLl.visibility = View.GONE
                        rankingTipTv.visibility = View.VISIBLE
                    }
                } else {
                    moreRankLl.visibility = View.GONE
                }
            }
            // This applies the rhythms variable right away rather than on the next frame, so the
            // row shows this item's data before it is laid out.
            holder.binding.executePendingBindings()
        }
    }


    /**
     * Returns null for a null list or an index past the end. bindTopRankings only passes 0, 1 and
     * 2, so a short list just leaves those slots empty.
     */
    fun getRankingAt(rank: List<Ranking>?, index: Int): Ranking? {
        if (rank == null) return null
        if (index > rank.size - 1) return null
        return rank[index]
    }

    /**
     * Slots one to three take indices 0–2. A present slot gets its medal background, avatar, name
     * and score. A missing slot gets a transparent background, and slots two and three also get a
     * "No.2"/"No.3" label in the faded color, the default avatar and a blank score.
     */
    @SuppressLint("SetTextI18n")
    fun bindTopRankings(rankings: List<Ranking>?, binding: ItemChoicesRhythmLayoutBinding) {
        val no1 = getRankingAt(rankings, 0)
        if (no1 != null) {
            binding.no1AvatarRl.setBackgroundResource(R.drawable.rhythm_rank_no1_bg)
            binding.no1Avatar.loadUrl(
                no1.avatar, R.drawable.icon_rhythm_rank_avatar_default, false
            )
            binding.no1NickNameTv.text = no1.userName
            binding.no1RankScoreTv.text = no1.score.toString()
        } else {
            binding.no1AvatarRl.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
        val no2 = getRankingAt(rankings, 1)
        if (no2 != null) {
            binding.no2Rl.setBackgroundResource(R.drawable.rhythm_rank_no2_bg)
            binding.no2Avatar.loadUrl(
                no2.avatar, R.drawable.icon_rhythm_rank_avatar_default, false
            )
            binding.no2NickNameTv.text = no2.userName
            binding.no2NickNameTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.textFontColorGray
                )
            )
            binding.no2RankScoreTv.text = no2.score.toString()
        } else {
            binding.no2NickNameTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.textFontColorOpacity
                )
            )
            binding.no2NickNameTv.text = "No.2"
            binding.no2Avatar.setImageResource(R.drawable.icon_rhythm_rank_avatar_default)
            binding.no2RankScoreTv.text = ""
            binding.no2Rl.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }

        val no3 = getRankingAt(rankings, 2)
        if (no3 != null) {
            binding.no3Rl.setBackgroundResource(R.drawable.rhythm_rank_no3_bg)
            binding.no3Avatar.loadUrl(
                no3.avatar, R.drawable.icon_rhythm_rank_avatar_default, false
            )
            binding.no3NickNameTv.text = no3.userName

            binding.no3NickNameTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.textFontColorGray
                )
            )
            binding.no3RankScoreTv.text = no3.score.toString()
        } else {
            binding.no3NickNameTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.textFontColorOpacity
                )
            )
            binding.no3NickNameTv.text = "No.3"
            binding.no3Avatar.setImageResource(R.drawable.icon_rhythm_rank_avatar_default)
            binding.no3RankScoreTv.text = ""
            binding.no3Rl.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemChoicesRhythmLayoutBinding> {
        return DataBindingViewHolder(
            ItemChoicesRhythmLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one too, because
     * their lambdas read the field when tapped.
     */
    fun setRhythmItemClickListener(onRhythmItemClickListener: (Meta) -> Unit) {
        this.rhythmItemClickListener = onRhythmItemClickListener
    }

}
