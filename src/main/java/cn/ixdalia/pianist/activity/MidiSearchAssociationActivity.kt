/*
 * Lets the user type a piece name and submit it to SheetViewModel.combinedSearch with the fixed
 * second argument "apply". bindListeners wires three things: the back button, a text watcher and
 * the submit click. The watcher switches the submit button between two rounded backgrounds
 * depending on whether the field is empty. Submitting shows a loading dialog. The answer arrives
 * through getSearchResult2, which initEvents observes, and handleSaveResult closes the dialog on
 * every outcome but toasts only on error.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityMidiSearchAssociationBinding
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import com.alibaba.android.arouter.facade.annotation.Route
import dialog.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.util.dpToPx
import app.util.postToast
import app.util.setCornerBackground

@Route(path = "/pop/MidiSearchAssociationActivity")
class MidiSearchAssociationActivity :
    BaseVMActivity<SheetViewModel, ActivityMidiSearchAssociationBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_midi_search_association
    }

    override fun initView() {
        // Applies the same style the watcher uses for an empty field, so the button matches an
        // empty field before any typing.
        val shape = findViewById<TextView>(R.id.ok_tv)
        shape.setCornerBackground(
            floatArrayOf(
                24.dpToPx(),
                24.dpToPx(),
                24.dpToPx(),
                24.dpToPx(),
                24.dpToPx(),
                24.dpToPx(),
                24.dpToPx(),
                24.dpToPx()
            ), Color.parseColor("#FFCCCCCC")
        )
        // Listeners are attached only after the initial style is set.
        bindListeners()
    }

    /**
     * The dialog is created on the first submit. handleSaveResult dismisses it, which creates it
     * if a result arrives before any submit.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }

    override fun initEvents() {
        // Every emission for the life of the activity goes to handleSaveResult.
        viewModel.getSearchResult2().observe(this, Observer { handleSaveResult(it) })
    }

    override fun initOnce() {
    }

    fun bindListeners() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            onBackClick(it)
        }

        val sheetName = findViewById<EditText>(R.id.sheet_name_et)
        sheetName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Only emptiness decides the style, so text made only of spaces counts as filled
                // and gets the second color.
                if (TextUtils.isEmpty(editable.toString())) {
                    val shape = findViewById<TextView>(R.id.ok_tv)
                    shape.setCornerBackground(
                        floatArrayOf(
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx()
                        ), Color.parseColor("#FFCCCCCC")
                    )
                } else {
                    val shape = findViewById<TextView>(R.id.ok_tv)
                    shape.setCornerBackground(
                        floatArrayOf(
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx(),
                            24.dpToPx()
                        ), Color.parseColor("#FF5930E5")
                    )
                }
            }

        })

        findViewById<TextView>(R.id.ok_tv).setOnClickListener {
            onSubmitClick(it)
        }

    }


    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onSubmitClick(view: View?) {
        // The field is read again on each click rather than relying on the button's style. Empty
        // text only toasts and sends no request.
        if (!TextUtils.isEmpty(
                findViewById<EditText>(R.id.sheet_name_et).text.toString()
            )
        ) {
            loadingDialog.show()
            // The name is read from the view a second time for the request. Its result comes back
            // through the observer registered in initEvents.
            viewModel.combinedSearch(
                findViewById<EditText>(R.id.sheet_name_et).text.toString(),
                "apply"
            )
        } else {
            postToast("请填写曲目名")
        }

    }

    private fun handleSaveResult(resource: Result<*>) {
        // Dismissed before the branch so that both success and error close the loading dialog.
        loadingDialog.dismiss()
        when (resource) {
            is Result.Success<*> -> {
            }
            is Result.Error -> {
                // Error is the only branch that gives the user feedback, using the exception's
                // message.
                postToast(resource.exception.message)
            }
        }
    }

    /**
     * Resolved through Koin's getViewModel.
     */
    override fun createViewModel(): SheetViewModel {
        return getViewModel()
    }
}
