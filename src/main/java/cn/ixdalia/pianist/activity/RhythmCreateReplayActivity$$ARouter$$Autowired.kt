/*
 * Fills RhythmCreateReplayActivity's routed fields from its launch intent: inject casts the
 * target, then reads four string extras by key, keeping each field's current value when that extra
 * is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RhythmCreateReplayActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RhythmCreateReplayActivity

    // Because of the elvis fallback, a missing "rhythm_id" extra leaves rhythmId at its declared
    // empty string.
    substitute.rhythmId = substitute.intent.getStringExtra("rhythm_id") ?: substitute.rhythmId
    substitute.replayId = substitute.intent.getStringExtra("id") ?: substitute.replayId
    substitute.sheetId = substitute.intent.getStringExtra("sheet_id") ?: substitute.sheetId
    substitute.status = substitute.intent.getStringExtra("status") ?: substitute.status
  }
}
