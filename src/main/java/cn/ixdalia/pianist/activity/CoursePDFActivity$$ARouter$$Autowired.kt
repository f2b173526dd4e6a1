/*
 * Copies the "title" and "downloadUrl" intent extras into a CoursePDFActivity when ARouter injects
 * it, and keeps a field's current value wherever the extra is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe as h
import com.alibaba.android.arouter.launcher.ARouter

open class `CoursePDFActivity$$ARouter$$Autowired` : h {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as CoursePDFActivity

        // getStringExtra returns null for a missing extra, so the elvis operator keeps the field's
        // default.
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title

        substitute.downloadUrl = substitute.intent.getStringExtra("downloadUrl") ?: substitute.downloadUrl
    }
}
