/*
 * Copies the "title" string extra from the launching Intent into ApplySheetActivity.title through
 * ARouter's ISyringe injection hook, keeping the field's empty default when absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplySheetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as ApplySheetActivity
        // Null check keeps the empty default when the intent carries no title extra.
        if (activity.intent.getStringExtra("title") != null) {
            activity.title = activity.intent.getStringExtra("title")!!
        }
    }
}
