/*
 * Shows lyric lines in a vertical RecyclerView inside a fixed 270 by 400 dp dialog and blurs what
 * lies behind it on API 31 and later. The adapter lives as long as the dialog, so setLyrics only
 * refills it. The view binding exists from onCreate until dismiss, which also empties the adapter.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import log.Logger
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.SheetLyricsListAdapter
import cn.ixdalia.pianist.databinding.SheetDetailsLyricsDialogLayoutBinding

class SheetLyricsDialog(context: Context) :
    Dialog(context, R.style.DimUnableDialog) {

    private var binding: SheetDetailsLyricsDialogLayoutBinding? = null
    /**
     * Throws before onCreate or once dismiss has cleared binding.
     */
    private fun requireBinding(): SheetDetailsLyricsDialogLayoutBinding = binding!!

    private val adapter = SheetLyricsListAdapter()
    private var lyrics: ArrayList<String> = ArrayList()

    // dp to pixel
    private fun Int.dpToPx(context: Context) =
        (this * context.resources.displayMetrics.density + 0.5f).toInt()

    fun setLyrics(content: ArrayList<String>) {
        Logger.logd("setContent ${content.size}")
        // Stores the caller's list itself, not a copy.
        lyrics = content
        adapter.clear()
        adapter.addAll(lyrics)
    }

    override fun dismiss() {
        super.dismiss()
        adapter.clear()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding = SheetDetailsLyricsDialogLayoutBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)

        // Fixed dialog width and height
        window?.let { window ->
            val params = window.attributes
            // Rounds to the nearest pixel: 270dp at density 2.75 is 742.5 + 0.5, giving 743.
            params.width = 270.dpToPx(context)
            params.height = 400.dpToPx(context)
            window.attributes = params
        }

        requireBinding().lyrics_rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireBinding().lyrics_rv.adapter = adapter

        // Modify background blur mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window?.apply {
                // The behind-window blur and the background blur both use a radius of 10 px.
                attributes.blurBehindRadius = 10
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                setBackgroundBlurRadius(10)
            }
        }
    }
}
