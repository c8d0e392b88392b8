package com.library.zomato.ordering.menucart.repo.menuInventory

import retrofit2.http.Body
import retrofit2.http.POST

/** Inventory (stock) check of menu items, used before items are added to the cart. */
interface MenuInventoryService {
    @POST("order/menu/inventory")
    suspend fun getInventoryDetails(@Body payload: MenuInventoryRequest): MenuInventoryResponse?
}

/** The data source's name for the inventory API. */
typealias InventoryApiService = MenuInventoryService
