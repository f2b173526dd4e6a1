/*
 * Copies the launching intent's "title" and "id" string extras into a SheetAlbumActivity's title
 * and sheetId fields, and keeps a field's current value when its extra is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of SheetAlbumActivity from the launching intent's extras.
class `SheetAlbumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails with an exception if inject gets a null target or an object that is not a
        // SheetAlbumActivity.
        val t = target as SheetAlbumActivity
        t.title = t.intent.getStringExtra("title") ?: t.title
        t.sheetId = t.intent.getStringExtra("id") ?: t.sheetId
    }
}
