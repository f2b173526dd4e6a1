/*
 * ARouter injector that fills POPWebViewActivity.title and uri from the "title" and "uri" intent
 * extras, defaulting each to an empty string; initData may later replace them.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService

import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `POPWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException when the target is any other type.
        val substitute = target as POPWebViewActivity
        substitute.title = substitute.intent.getStringExtra("title") ?: ""
        substitute.uri = substitute.intent.getStringExtra("uri") ?: ""
    }
}
