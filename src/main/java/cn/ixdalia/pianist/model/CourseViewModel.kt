/*
 * Exposes course, lesson, reward and purchase data to the UI by wrapping CourseRepository calls.
 * Each public method runs one repository call inside launchOnUI and stores the returned Result in
 * exactly one MutableLiveData field. Each field has exactly one writer, so a screen observes a
 * field and then calls the method paired with it. The calls need no particular order, and calling
 * a method again replaces the value its field held before.
 */
package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import app.repository.CourseRepository
import cn.ixdalia.pianist.pojo.BeyerCourseBean
import cn.ixdalia.pianist.pojo.BeyerFreePlayBean
import cn.ixdalia.pianist.pojo.BeyerLessonDetailsBean
import cn.ixdalia.pianist.pojo.CourseCatalogBean
import cn.ixdalia.pianist.pojo.CourseDetailsBean
import cn.ixdalia.pianist.pojo.CourseMaterialBean
import cn.ixdalia.pianist.pojo.HomeCourseItem
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetItem
import cn.ixdalia.pianist.pojo.ZeroBasedBean
import cn.ixdalia.pianist.pojo.ZeroBasedDetailsBean

class CourseViewModel : BaseViewModel() {
    val courses = MutableLiveData<Result<List<HomeCourseItem>>>()
    /**
     * Filled by getCourseUnits, not by a method named after details.
     */
    val courseDetails = MutableLiveData<Result<CourseDetailsBean>>()
    val beyerFreePlay = MutableLiveData<Result<BeyerFreePlayBean>>()

    val sheets=MutableLiveData<Result<List<SheetItem>>>()

    val beyerCourse = MutableLiveData<Result<BeyerCourseBean>>()

    val zeroBased = MutableLiveData<Result<ZeroBasedBean>>()

    val zeroBasedDetails = MutableLiveData<Result<ZeroBasedDetailsBean>>()

    val reward=MutableLiveData<Result<String>>()

    /**
     * Written by getCourseLessons with the lessons of one unit.
     */
    val courseCatalog = MutableLiveData<Result<CourseCatalogBean>>()

    val beyerLessonDetails = MutableLiveData<Result<BeyerLessonDetailsBean>>()

    /**
     * Written only by getCourseLessonsDetail.
     */
    val courseMaterial = MutableLiveData<Result<CourseMaterialBean>>()

    val payOrder=MutableLiveData<Result<PayOrderBean>>()

    fun getZeroBasedUnits(id:String,directLesson:String){
        launchOnUI {
            zeroBased.value=CourseRepository.getZeroBasedUnits(id,directLesson)
        }
    }

    /**
     * The quantity is sent as its decimal text, so 3 reaches the repository as "3", and the
     * resulting order is stored in payOrder.
     */
    fun requestBuy(way:String,productId:String,quantity:Int){
        launchOnUI {
            payOrder.value=CourseRepository.requestBuy(way,productId,quantity.toString())
        }
    }

    fun beyerReward(rewardId:String){
        launchOnUI {
            reward.value=CourseRepository.beyerReward(rewardId)
        }
    }

    fun getBeyerCourseUnits(id:String){
        launchOnUI {
            beyerCourse.value=CourseRepository.getBeyerCourseUnits(id)
        }
    }

    fun getBeyerFreePlay(courseId: String) {
        launchOnUI {
            beyerFreePlay.value = CourseRepository.getBeyerFreePlay(courseId)
        }
    }

    fun getBeyerLessons(courseId: String, unitId: String) {
        launchOnUI {
            beyerLessonDetails.value = CourseRepository.getBeyerLessons(courseId, unitId)
        }
    }

    fun getCourseLessons(courseId: String, unitId: String) {
        launchOnUI {
            courseCatalog.value = CourseRepository.getCourseLessons(courseId, unitId)
        }
    }

    /**
     * A null id is sent to the repository as an empty string rather than skipped, so
     * courseMaterial still receives a Result for it. getCourseUnits and getZeroBasedDetailsUnits
     * treat null the same way.
     */
    fun getCourseLessonsDetail(id: String?) {
        launchOnUI {
            courseMaterial.value = CourseRepository.getCourseLessonsDetail(id ?: "")
        }
    }

    fun getCourseUnits(id: String?) {
        launchOnUI {
            courseDetails.value = CourseRepository.getCourseUnits(id ?: "")
        }
    }

    fun getCourses() {
        launchOnUI {
            courses.value = CourseRepository.getCourses()
        }
    }

    /**
     * Stores the recommended sheets for one unit of a course in sheets.
     */
    fun getUnitRecommend(courseId:String,unitId:String){
        launchOnUI {
            sheets.value= CourseRepository.getUnitRecommend(courseId,unitId)
        }
    }

    fun getZeroBasedDetailsUnits(id: String?) {
        launchOnUI {
            zeroBasedDetails.value = CourseRepository.getZeroBasedDetailsUnits(id ?: "")
        }
    }

}
