/*
 * Fetches the rhythm tips, a list of strings, from PianistRepository.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun CreateRhythmTipsRequest(): Result<List<String>> = PianistRepository.createRhythmTips()
