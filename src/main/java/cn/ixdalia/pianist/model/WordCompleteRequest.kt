/*
 * Gets a list of completion strings for word from PianistRepository.wordComplete.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun wordComplete(word: String): Result<List<String>> = PianistRepository.wordComplete(word)
