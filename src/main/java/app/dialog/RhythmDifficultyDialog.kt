/*
 * Lets the user pick a difficulty on a RatingBar and returns it as a whole number on commit. Each
 * rating change updates the rating field and the label text. Commit closes the dialog and reads
 * the bar directly, so the value sent to the listener does not depend on the field.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.SettingRhythmDifficultyDialogLayoutBinding

class RhythmDifficultyDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {
    lateinit var binding: SettingRhythmDifficultyDialogLayoutBinding
    private var ratingListener: ((Int) -> Unit)? = null
    /**
     * Holds the last rating seen by the change listener, truncated to Int, for use in the label.
     */
    private var rating = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingRhythmDifficultyDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
    }

     private fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // toInt drops the fraction, so a half-star rating of 3.5 is stored and shown as 3.
        this.rating = rating.toInt()
        // The label is rewritten only when the rating changes, so it shows the layout's own text
        // until the first change.
        binding.difficultyTv.text = "\u8bbe\u7f6e\u96be\u5ea6\uff1a \u2605${this.rating}"
    }

    fun setSubtitle(name: String?) {
        // Uses binding, so call it only after the dialog has been shown.
        binding.sheetNameTv.text = name
    }

    @SuppressLint("SetTextI18n")
    private fun setupListeners() {
        binding.commitTv.setOnClickListener { onConfirmClick(it) }
        binding.difficultyRb.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(ratingBar, rating, fromUser)
        }
    }

    private fun onConfirmClick(view: View) {
        dismiss()
        // The same truncation applies here: a bar at 2.5 reports 2.
        ratingListener?.invoke(binding.difficultyRb.rating.toInt())
    }

    fun setOnCommitListener(onCommitListener: (Int) -> Unit) {
        ratingListener = onCommitListener
    }
}
