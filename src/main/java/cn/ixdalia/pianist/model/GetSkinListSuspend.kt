/*
 * Loads one page of skins. When selectUploadedSkin is true, it also tries to select the user's
 * uploaded skin, then returns the same list result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.SkinBean

suspend fun getSkinListSuspend(page: Int, selectUploadedSkin: Boolean): cn.ixdalia.pianist.pojo.Result<SkinBean> {
    return UserRepository.getSkinList(page).let { skinListResult ->
        if (selectUploadedSkin) {
            if (skinListResult is cn.ixdalia.pianist.pojo.Result.Success<SkinBean>) {
                // No selection happens if the list load failed or userUploadSkinId is null.
                skinListResult.data.userUploadSkinId?.let { UserRepository.selectSkin(it) }
                    ?.apply {
                        if (this is cn.ixdalia.pianist.pojo.Result.Success<String>) {
                            // These flags change only when selectSkin succeeds, so every listed
                            // item ends up unselected.
                            skinListResult.data.userUploadSkinSelected = true
                            skinListResult.data.items
                                .forEach { it.selected = false }
                        }
                    }
            }
        }
        skinListResult
    }
}
