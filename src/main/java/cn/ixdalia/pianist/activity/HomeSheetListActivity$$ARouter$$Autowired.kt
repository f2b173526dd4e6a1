/*
 * Fills HomeSheetListActivity's sheetType from the launching intent's "type" extra when ARouter
 * runs injection, after fetching the router's serialization service.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomeSheetListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as HomeSheetListActivity
        // The !! throws if the intent carries no "type" string.
        target.sheetType = target.intent.getStringExtra("type")!!
    }

}
