/*
 * Shows a centered, full-width popup for a GlobalNotify: tapping its image routes to the
 * notification's uri and then dismisses, and the close button or any touch release outside the
 * content also dismisses. notify is read in onViewCreated, so if setNotify has not been called by
 * then, the image load and the route both receive null. The dismiss and cancel listeners are
 * created in onViewCreated and released, along with the binding, in onDestroyView.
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
import cn.ixdalia.pianist.databinding.NotifyDialogFragmentLayoutBinding
import cn.ixdalia.pianist.pojo.GlobalNotify
import cn.ixdalia.pianist.widget.LeakDialogFragment
import listener.CancelListener
import listener.DismissListener
import app.router.PopRouter
import app.util.loadUrlWithTransformation

class NotifyDialogFragment : LeakDialogFragment() {
    private var notify: GlobalNotify? = null
    private var dismissListener: DismissListener? = null
    private var cancelListener: CancelListener? = null
    private var _binding: NotifyDialogFragmentLayoutBinding? = null

    /**
     * This throws if used after onDestroyView has nulled _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature must be requested before the dialog's content is set, which is why
        // this happens before the layout is inflated.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = NotifyDialogFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (dismissListener != null) {
            dismissListener = null
        }
        if (cancelListener != null) {
            cancelListener = null
        }
        _binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val params = window.attributes
        // If the window has no attributes, the layout, background and touch setup are all skipped.
        if (params == null) return
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.decorView.let { decorView ->
            decorView.background = ColorDrawable(Color.TRANSPARENT)
            // Every touch on the decor view is consumed, and a touch that is released there closes
            // the dialog.
            decorView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) dismiss()
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dismissListener = DismissListener(this)
        dialog?.setOnDismissListener(dismissListener)
        cancelListener = CancelListener(this)
        dialog?.setOnCancelListener(cancelListener)
        binding.notifyIv.setOnClickListener {
            // notify?.uri may be null, and that null is passed to the router.
            PopRouter.navigate(notify?.uri)
            dismiss()
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.notifyIv.loadUrlWithTransformation(notify?.image)
    }

    fun setNotify(notify: GlobalNotify) {
        this.notify = notify
    }
}
