/*
 * Tells the user that an invite code was accepted and how many reward days they earned, then sends
 * them home. Call setRewardDays before the first show, because onCreate reads rewardDays once to
 * build the text. The ok view dismisses the dialog and opens either the tablet or the phone home
 * activity. Neither the back key nor an outside touch closes the dialog.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HomePadTabActivity
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.databinding.InviteCodeVerifySuccessDialogLayoutBinding
import analytics.EventTracker
import device.DeviceUtils

class InviteCodeVerifySuccessDialog(context: Context) : BaseBlurDialog(context, R.style.DimEnabledDialog) {

    private lateinit var binding: InviteCodeVerifySuccessDialogLayoutBinding
    private var rewardDays = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = InviteCodeVerifySuccessDialogLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
        binding.okTv.setOnClickListener {
            onHomeClicked(it)
        }
        // rewardDays is passed as the template's format argument. It is still 0 if setRewardDays
        // was not called first, and later calls do not update text that is already shown.
        val template = context.getString(R.string.cfg_reward_one_day)
        val finalString = String.format(template, rewardDays)
        binding.rewardDaysTv.text = finalString
    }

    fun setRewardDays(days: Int) {
        rewardDays = days
        // Each call also logs an inviteSuccess event, so calling it twice logs the event twice.
        EventTracker.trackEvent(context, "inviteSuccess")
    }

    private fun onHomeClicked(view: View) {
        dismiss()
        val intent = Intent()
        // CLEAR_TOP removes any activities above an existing instance of the home activity in the
        // task, instead of stacking a new copy on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // DeviceUtils.isPad decides which home activity class opens.
        if (DeviceUtils.isPad(context)) {
            intent.setClass(context, HomePadTabActivity::class.java)
        } else {
            intent.setClass(context, HomeTabActivity::class.java)
        }
        context.startActivity(intent)
    }
}
