/*
 * Requests one page of albums, with pageSize entries per page, from the sheet service and passes
 * the response to SheetRepository.handleResponse to build the returned Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

class AlbumsCoroutine(
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): Result<AlbumListBean> {
        val repository = SheetRepository.instance
        val sheetService = ServiceManager.sheetService
        val response = sheetService.getAlbums(page, pageSize)
        return repository.handleResponse(response)
    }
}
