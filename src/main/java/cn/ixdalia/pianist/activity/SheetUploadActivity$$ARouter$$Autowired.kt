/*
 * Copies the uploadDemand, uploadRule and searchWord string extras from the launching intent into
 * a SheetUploadActivity's matching fields, using an empty string when an extra is absent, and
 * looks up the router's serialization service each time it injects.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SheetUploadActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: SheetUploadActivity = target as SheetUploadActivity
        substitute.uploadDemand = substitute.intent.getStringExtra("uploadDemand") ?: ""
        substitute.uploadRule = substitute.intent.getStringExtra("uploadRule") ?: ""
        substitute.searchWord = substitute.intent.getStringExtra("searchWord") ?: ""
    }

}
