/*
 * Fills a FeedbackSettingsActivity's title from the launching intent's "title" string extra when
 * ARouter injects it, after first fetching the SerializationService; any other target, or null,
 * makes the cast throw.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedbackSettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null;

    @Override
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FeedbackSettingsActivity

        substitute.title = substitute.getIntent().getStringExtra("title");
    }

}
