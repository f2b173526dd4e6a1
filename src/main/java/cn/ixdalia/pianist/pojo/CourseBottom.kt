/*
 * Pairs a BottomBtn with a bottom content string as one value.
 */
package cn.ixdalia.pianist.pojo

data class CourseBottom(val bottomBtn: BottomBtn,val bottomContent:String)
