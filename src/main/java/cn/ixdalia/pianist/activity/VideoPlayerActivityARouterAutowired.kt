/*
 * Copies intent extras into a VideoPlayerActivity's fields when ARouter.inject is called from its
 * onCreate. Each string field is overwritten only when its extra is present, so a missing extra
 * keeps the field's current value. isTogether uses its current value as the default.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoPlayerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is any other type.
        val substitute = target as VideoPlayerActivity
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
        substitute.video = substitute.intent.getStringExtra("video") ?: substitute.video
        substitute.uri = substitute.intent.getStringExtra("uri") ?: substitute.uri
        substitute.from = substitute.intent.getStringExtra("from") ?: substitute.from
        substitute.cover = substitute.intent.getStringExtra("cover") ?: substitute.cover
        substitute.landscape = substitute.intent.getStringExtra("landscape") ?: substitute.landscape
        // The extra is keyed "id" but fills videoId.
        substitute.videoId = substitute.intent.getStringExtra("id") ?: substitute.videoId
        substitute.isTogether = substitute.intent.getBooleanExtra("isTogether", substitute.isTogether)
        substitute.serverId = substitute.intent.getStringExtra("serverId") ?: substitute.serverId
    }
}
