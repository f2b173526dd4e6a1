package app.repository

import app.network.ServiceManager

/**
 * 商品列表
 */
suspend fun UserRepository.getVipProducts(productType: String) = handler.handleResponse(data = ServiceManager.userService.fetchProducts(scene = productType))
