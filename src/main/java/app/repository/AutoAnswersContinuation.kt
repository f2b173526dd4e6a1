/*
 * Reads answers matching a keyword from the local database's answer DAO.
 */
package app.repository

import cn.ixdalia.pianist.db.entity.AnswerEntity

fun UserRepository.getAutoAnswers(keyword: String): List<AnswerEntity> {
    return AppDB.answerDao().getAnswers(keyword)
}
