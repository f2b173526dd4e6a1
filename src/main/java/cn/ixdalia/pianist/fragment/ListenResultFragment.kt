/*
 * Shows the result screen of a listening game: the score, a one-to-three-star rating and a row of
 * action buttons, all built from values passed in through newInstance. initData unpacks the
 * arguments into the fields below, and initViews reads those fields. To get the rating,
 * updateResultText compares the score with the star-grade thresholds and sets both the title text
 * and starCount, which showStars then draws. Each result entry becomes a button that routes to its
 * URI and finishes the host activity, as the close icon and the back key also do.
 */
package cn.ixdalia.pianist.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.router.PopRouter
import app.util.dpToPx
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.FragmentListenResultBinding
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.pojo.ListenResultBean
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ListenResultFragment : BaseVMFragment2_0<GameViewModel, FragmentListenResultBinding>() {

    companion object {
        /**
         * Packs the inputs under the keys that initData reads back; starGrade holds score
         * thresholds, and its last entry is the one that earns three stars.
         */
        fun newInstance(score: Float, starGrade: ArrayList<Int>, resultList: ArrayList<ListenResultBean>): ListenResultFragment {
            val fragment = ListenResultFragment()
            val bundle = Bundle()
            bundle.putFloat("score", score)
            bundle.putIntegerArrayList("starGrade", starGrade)
            bundle.putParcelableArrayList("resultList", resultList)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These stay at their defaults (zero score, no stars, empty lists) if the arguments are
     * missing or cannot be read inside runSafely.
     */
    private var score: Float = 0f
    private var starCount: Int = 0
    private val resultList: ArrayList<ListenResultBean> = ArrayList()
    private val starGrades: ArrayList<Int> = ArrayList()
    private var resultText: String = ""

    override fun createViewModel(): GameViewModel {
        return getViewModel<GameViewModel>()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListenResultBinding =FragmentListenResultBinding.inflate(inflater, container, false)

    /**
     * A failure while reading arguments is contained by runSafely, so the fields keep whatever was
     * loaded before the failure and the back button is still bound.
     */
    override fun initData() {
        runSafely {
            score = requireArguments().getFloat("score")
            val tempGrade = requireArguments().getIntegerArrayList("starGrade")
            val tempList = requireArguments().getParcelableArrayList<ListenResultBean>("resultList")
            tempList?.let {
                resultList.addAll(it)
            }
            tempGrade?.let {
                starGrades.addAll(it)
            }
        }
        bindBackButton()
    }

    override fun initViews() {
        // With no thresholds, the title and stars are left as the layout defines them; only the
        // score and buttons are filled in.
        if (starGrades.isNotEmpty()) {
            updateResultText()
            binding.resultTitleView.text = resultText
            showStars(starCount)
        }
        binding.scoreView.text = score.toString()
        refreshResultList()
    }

    override fun initListeners() {

    }

    /**
     * Walks the thresholds from last to first, and the first one the score reaches decides the
     * outcome. For example, with [60, 80, 90] and a score of 85, index 2 fails and index 1
     * matches, giving two stars. A matched index below the last three is skipped, so the loop
     * continues past it, and a score below all thresholds reaches the zero-star text.
     */
    private fun updateResultText() {
        for (i in starGrades.size - 1 downTo 0) {
            if (score >= starGrades[i]) {
                if (i == starGrades.size - 1) {
                    resultText = getString(R.string.listen_result_1)
                    starCount = 3
                    return
                } else if (i == starGrades.size - 2) {
                    resultText = getString(R.string.listen_result_2)
                    starCount = 2
                    return
                } else if (i == starGrades.size - 3) {
                    resultText = getString(R.string.listen_result_3)
                    starCount = 1
                    return
                }
            }
        }
        resultText = getString(R.string.listen_result_4)
        starCount = 0
    }

    private fun refreshResultList() {
        // Clears any previous buttons so that calling this again does not duplicate them.
        binding.actionButtonLayout.removeAllViews()
        if (resultList.isNotEmpty()) {
            resultList.forEachIndexed { index, listenResult ->
                binding.actionButtonLayout.addView(createResultView(index, listenResult))
            }
        }
    }

    private fun bindBackButton() {
        binding.closeImageView.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Always adds three icons, lit for positions below starCount and dark otherwise; starCount 2
     * lights icons 0 and 1 and leaves icon 2 dark.
     */
    private fun showStars(starCount: Int) {
        binding.notesGroupLayout.removeAllViews()
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParam.rightMargin = 5.dpToPx().toInt()
        if (starCount >= 0) {
            for (index in 0..2) {
                val imageView = ImageView(context)
                if (starCount > index) {
                    imageView.setImageResource(R.drawable.icon_notes_listen_light)
                } else imageView.setImageResource(R.drawable.icon_notes_listen_dark)
                binding.notesGroupLayout.addView(imageView, layoutParam)
            }
        }
    }

    /**
     * The first button gets the gray background and every later one gets the violet background;
     * each is 120x40 dp with a 15 dp right gap.
     */
    private fun createResultView(position: Int, listenResult: ListenResultBean): TextView {
        val layoutParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val actionView = TextView(context)
        actionView.gravity = Gravity.CENTER
        actionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        actionView.text = listenResult.title
        actionView.setOnClickListener {
            PopRouter.navigate(listenResult.uri)
            requireActivity().finish()
        }
        if (position == 0) {
            actionView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_gray_66_round_bg)
        } else actionView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_violet_ff_round_bg)
        layoutParam.width = 120.dpToPx().toInt()
        layoutParam.height = 40.dpToPx().toInt()
        layoutParam.rightMargin = 15.dpToPx().toInt()
        actionView.layoutParams = layoutParam
        return actionView
    }

    override fun onResume() {
        super.onResume()
        // The root view is made focusable and given focus so that its key listener receives the
        // back key. A back press on key-down finishes the activity and is consumed, and every
        // other key returns false so it is handled normally.
        if (view != null) {
            requireView().isFocusableInTouchMode = true
            requireView().requestFocus()
            requireView().setOnKeyListener { _, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    runSafely {
                        requireActivity().finish()
                    }
                    return@setOnKeyListener true
                }
                false
            }
        }
    }
}
