/*
 * Fetches one page of courses from the user service, with processResponse turning the response
 * into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.CourseListBean
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.courseList(page: Int, pageSize: Int): Result<CourseListBean> {
    return with(ServiceManager.userService) { processResponse(this.fetchCourseList(page, pageSize)) }
}
