/*
 * Injects the route arguments into SheetDetailsActivity: it fetches ARouter's
 * SerializationService, then copies the intent's "id" string extra into the activity's id, keeping
 * the current value when the extra is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SheetDetailsActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetActivity = target as SheetDetailsActivity
        targetActivity.id =
            targetActivity.intent.getStringExtra("id") ?: targetActivity.id
    }
}
