/*
 * Fills SheetRhythmPlayActivity fields from its launch Intent extras when ARouter injects into it.
 * Each Int field falls back to its current value when the extra is absent, so values already set
 * on the activity survive. sheetTitle has no fallback and is assigned null when its extra is
 * missing.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `SheetRhythmPlayActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject is given any object other than this activity.
    val substitute: SheetRhythmPlayActivity = target as SheetRhythmPlayActivity
    substitute.sheetId = substitute.intent.getIntExtra("sheetId", substitute.sheetId)
    substitute.playId = substitute.intent.getIntExtra("playId", substitute.playId)
    substitute.rhythmId = substitute.intent.getIntExtra("rhythmId", substitute.rhythmId)
    substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    substitute.createType = substitute.intent.getIntExtra("createType", substitute.createType)
    substitute.sheetTitle = substitute.intent.getStringExtra("sheetTitle")
  }
}
