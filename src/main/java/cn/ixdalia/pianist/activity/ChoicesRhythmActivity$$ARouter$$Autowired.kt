/*
 * Copies a ChoicesRhythmActivity's intent extras into its fields when the router injects it. It
 * reads the keys "id", "canAddRhythm", "cover", "star" and "title". Each extra that is absent
 * leaves the field at its current value.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ChoicesRhythmActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ChoicesRhythmActivity
    substitute.sheetId = substitute.intent.getIntExtra("id", substitute.sheetId)
    substitute.canAddRhythm = substitute.intent.getBooleanExtra("canAddRhythm",
        substitute.canAddRhythm)
    // A missing string extra returns null, so the elvis operator keeps the field's default, which
    // is the empty string.
    substitute.cover = substitute.intent.getStringExtra("cover") ?: substitute.cover
    substitute.star = substitute.intent.getStringExtra("star") ?: substitute.star
    substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
  }
}
