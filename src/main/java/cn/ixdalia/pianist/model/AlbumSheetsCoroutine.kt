/*
 * Forwards page and pageSize unchanged to PianistRepository.albumSheets, sending a null id or sort
 * as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.Result

suspend fun AlbumSheetsCoroutine(id: String?, sort: String?,page: Int,pageSize:Int): Result<AlbumSheetBean>{
    return PianistRepository
        .albumSheets(id?:"",sort?:"",page,pageSize)
}
