/*
 * Forwards page and pageSize to PianistRepository.albums and returns its Result of AlbumListBean
 * unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.Result

suspend fun AlbumsCoroutine(page: Int,pageSize:Int): Result<AlbumListBean>{
    return PianistRepository
        .albums(page,pageSize)
}
