/*
 * Immutable sheet-upload result: overflow flag, notice message and a String id.
 */
package cn.ixdalia.pianist.pojo

data class UploadSheetBean(val isOverflow: Boolean, val noticeMsg: String, val id: String)
