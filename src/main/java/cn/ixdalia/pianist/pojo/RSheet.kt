/*
 * An immutable sheet entry; star, author and title may be null, and all other fields are required.
 */
package cn.ixdalia.pianist.pojo

data class RSheet(
  val cover: String,
  val id: Int,
  val play: String,
  val star: String?,
  val author: String?,
  val title: String?,
  val uri: String
)
