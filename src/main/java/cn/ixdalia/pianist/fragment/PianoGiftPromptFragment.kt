/*
 * Shows a panel on the right half of the screen that offers a gift membership for the virtual
 * piano, built from a PianoVerifyBean passed in the arguments. The panel slides in when created. A
 * touch that reaches the window's decor view makes it slide out and then dismiss. The action
 * button works in two steps: the first click asks DeviceViewModel.acceptVip with the bean's
 * connectId. A Success switches the views to the membership info, sets accepted and calls
 * acceptCallback. A click after that dismisses. Owners get events through setDismissCallback and
 * setAcceptCallback.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dialog.DialogCancelListener
import app.dialog.DialogDismissListener
import app.log.AppUtils
import app.util.loadUrl
import app.util.showToastFromFragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.AcceptVipBean
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.LeakDialogFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 虚拟钢琴赠送礼品会员提示
 *
 */
@Deprecated("Deprecated in favor of PianoGiftDialogFragment")
class PianoGiftPromptFragment : LeakDialogFragment() {

    companion object {
        fun newInstance(bean: PianoVerifyBean): PianoGiftPromptFragment {
            val fragment = PianoGiftPromptFragment()
            val bundle = Bundle()
            bundle.putSerializable("pianoVerify", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The root is kept because the enter and exit animations run on it, and onDecorTouch needs it
     * after onCreateView has returned.
     */
    private lateinit var dialogRootView: View

    private var verifyBean: PianoVerifyBean? = null

    /**
     * This becomes true only in showVipInfo. It turns the action button from "request" into
     * "close" and makes onAcceptResult ignore any later Success.
     */
    private var accepted: Boolean = false

    /**
     * This is set from the bean in bindVerifyInfo; requestAccept sends "" if it is null.
     */
    private var connectId: String? = ""

    private lateinit var deviceViewModel: DeviceViewModel

    /**
     * This is called on every exit path: a decor touch, the later button, or the action button
     * after acceptance.
     */
    private var dismissCallback: (() -> Unit)? = null

    private var acceptCallback: (() -> Unit)? = null

    private var dismissListener: DialogDismissListener? = null

    private var cancelListener: DialogCancelListener? = null

    private val viewCache = mutableMapOf<Int, View>()
    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is used. The callers' !! makes a missing id throw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached as T
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog gets its content view, which
        // happens after onCreateView returns.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_fragment_gift_prompt, container)
        dialogRootView = view
        playEnterAnimation(dialogRootView)
        return dialogRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both listeners are dropped when the view goes, so the dialog no longer refers to them.
        dismissListener?.also {
            dismissListener = null
        }

        cancelListener?.also {
            cancelListener = null
        }
        clearViewCache()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        val dialog = getDialog()!!
        val windowParams = dialog.window?.attributes
        windowParams?.apply {
            gravity = Gravity.END
            // The window is half the screen wide and pinned to the right edge; on a
            // 1920-pixel-wide screen it is 960 pixels.
            width = AppUtils.getScreenWidth(requireContext()) / 2
            height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.attributes = this
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.decorView?.background = ColorDrawable(Color.TRANSPARENT)
            // Only touches that reach the decor view arrive here, not ones that a child such as a
            // button has already handled.
            dialog.window?.decorView?.setOnTouchListener(this@PianoGiftPromptFragment::onDecorTouch)
        }
    }

    private fun onDecorTouch(v: View?, event: MotionEvent?): Boolean {
        // dismissCallback runs right away, but dismiss waits until the exit animation ends.
        // Returning true consumes every event that reaches the decor view, including the down and
        // move events before the up.
        if (event?.action == MotionEvent.ACTION_UP) {
            playExitAnimation(dialogRootView)
            dismissCallback?.invoke()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissListener = DialogDismissListener(this)
        dialog?.setOnDismissListener(dismissListener)
        cancelListener = DialogCancelListener(this)
        dialog?.setOnCancelListener(cancelListener)
        // If the argument is missing, the cast gives null and bindVerifyInfo is skipped, leaving
        // the layout's default texts.
        verifyBean = requireArguments().getSerializable("pianoVerify") as PianoVerifyBean?
        deviceViewModel = getViewModel<DeviceViewModel>()
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed; a
        // recreated view observes again and gets the latest value.
        deviceViewModel.acceptVipResult.observe(viewLifecycleOwner) {
            onAcceptResult(it)
        }
        verifyBean?.also {
            bindVerifyInfo(it)
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Both ids must exist in the layout, or the !! throws.
        findCachedView<Button>(R.id.action_bt)!!.setOnClickListener(this::onAcceptClick)
        findCachedView<Button>(R.id.action_later_bt)!!.setOnClickListener(this::onLaterClick)
    }

    private fun onAcceptClick(v: View?) {
        if (!accepted) {
            requestAccept()
        } else {
            dismissCallback?.invoke()
            dismiss()
        }
    }

    private fun requestAccept() {
        // This click path does not check whether a user is signed in; it always sends the request.
        deviceViewModel.acceptVip(connectId ?: "")
    }

    private fun onAcceptResult(it: Result<*>?) {
        if (it is Result.Success) {
            // A repeated Success after acceptance is ignored, so showVipInfo and acceptCallback
            // run at most once for this instance.
            if (accepted) return
            // The cast expects non-null data; a Success carrying null would throw here.
            val acceptBean = it.data as AcceptVipBean
            showVipInfo(acceptBean)
        } else if (it is Result.Error) {
            showToastFromFragment(this, it.exception.message)
        }
    }

    private fun onLaterClick(v: View?) {
        dismissCallback?.invoke()
        dismiss()
    }

    private fun showVipInfo(bean: AcceptVipBean?) {
        // A null bean changes nothing and leaves accepted false, so the next click sends the
        // request again.
        bean?.apply {
            findCachedView<TextView>(R.id.title_tv)!!.apply {
                visibility = View.INVISIBLE
            }
            findCachedView<TextView>(R.id.desc_tv)!!.apply {
                visibility = View.INVISIBLE
            }
            findCachedView<Button>(R.id.action_later_bt)!!.apply {
                visibility = View.GONE
            }
            findCachedView<TextView>(R.id.after_sign_tip_tv)!!.apply {
                visibility = View.GONE
            }
            findCachedView<TextView>(R.id.vip_title_tv)!!.apply {
                visibility = View.VISIBLE
            }
            findCachedView<TextView>(R.id.vip_time_tv)!!.apply {
                visibility = View.VISIBLE
            }
            findCachedView<TextView>(R.id.vip_title_tv)!!.text = title
            findCachedView<TextView>(R.id.vip_time_tv)!!.text = subTitle
            findCachedView<Button>(R.id.action_bt)!!.text = getString(R.string.ok)
            // accepted is set only after the views are swapped, so the next action click goes
            // through the dismiss branch of onAcceptClick.
            accepted = true
            acceptCallback?.invoke()
        }
    }

    private fun playEnterAnimation(rootLayout: View) {
        val context = rootLayout.context
        val anim = AnimationUtils.loadAnimation(context, R.anim.dialog_right_to_left_anim)
        rootLayout.startAnimation(anim)
    }

    private fun playExitAnimation(rootLayout: View) {
        val context = requireContext()
        val anim = AnimationUtils.loadAnimation(context, R.anim.dialog_left_to_right_anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // Dismissing at the end of the animation lets the slide-out finish on screen
                // before the window goes.
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        rootLayout.startAnimation(anim)
    }

    fun setDismissCallback(onDismissCallback: () -> Unit) {
        dismissCallback = onDismissCallback
    }

    fun setAcceptCallback(onAcceptViewCompleted: () -> Unit) {
        acceptCallback = onAcceptViewCompleted
    }

    @SuppressLint("SetTextI18n")
    private fun bindVerifyInfo(it: PianoVerifyBean?) {
        it?.apply {
            findCachedView<TextView>(R.id.title_tv)!!.text = title
            findCachedView<TextView>(R.id.desc_tv)!!.text = subTitle
            // The qualified name assigns the fragment's field from the bean's connectId. Without
            // it, the bean's own property would be assigned inside apply.
            this@PianoGiftPromptFragment.connectId = connectId
            // With a user, the panel shows the name, the avatar and a "receive" label. Without
            // one, it shows the default avatar, sign-in labels and a tip made of two joined
            // strings.
            if (user != null) {
                findCachedView<TextView>(R.id.user_name_tv)!!.text = user?.nickname
                findCachedView<ImageView>(R.id.head_iv)!!
                    .loadUrl(
                        user?.avatar,
                        R.drawable.icon_avatar_default
                    )
                findCachedView<Button>(R.id.action_bt)!!.text = getString(R.string.receive)
                findCachedView<TextView>(R.id.after_sign_tip_tv)!!.text =
                    getString(R.string.check_in_vipcenter)

            } else {
                findCachedView<ImageView>(R.id.head_iv)!!.setImageResource(R.drawable.icon_avatar_default)
                findCachedView<Button>(R.id.action_bt)!!.text = getString(R.string.login_sign_in)
                findCachedView<TextView>(R.id.user_name_tv)!!.text =
                    getString(R.string.login_not_sign_in)
                findCachedView<TextView>(R.id.after_sign_tip_tv)!!.text =
                    "${getString(R.string.after_sign_in)}${getString(R.string.check_in_vipcenter)}"
            }
        }
    }
}
