/*
 * Posts a single id field to url and stores the returned data in the view model's responseData.
 */
package cn.ixdalia.pianist.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VoteActionBlock(val id: String,val model: SheetViewModel,val url: String) {
    suspend operator fun invoke() {
        val type = ResponseDataType().type
        val map = HashMap<String, String>()
        map["id"] = id // 将 id 添加到 map 中
        // The synchronous post runs on the IO dispatcher, and the assignment below runs after it
        // completes.
        val data = withContext(Dispatchers.IO) {
            PostSyncCoroutine(url,map, type)
        }
       model.responseData.value = data
    }
}
