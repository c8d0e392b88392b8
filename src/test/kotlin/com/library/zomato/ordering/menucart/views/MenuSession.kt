package com.library.zomato.ordering.menucart.views

import com.application.zomato.newRestaurant.repository.RestaurantRepository
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.dynamicApiCall.DynamicApiCallHandler
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.footerData.FooterApiDataSource
import com.library.zomato.ordering.menucart.footerData.FooterDataProvider
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.network.MenuNetworkCallsImplementer
import com.library.zomato.ordering.menucart.repo.CartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.repo.MenuRepoImpl
import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryService
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.baseClasses.ClassProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import kotlinx.coroutines.MainScope
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource

/** A host of the menu's pages (MenuCartActivity is still left out): it provides [provided] to them. */
class MenuHost : FragmentActivity(), ClassProvider {
    var provided: Any? = null
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? = if (clazz.isInstance(provided)) provided as T else null
}

/**
 * The menu session as the menu screen builds it (MenuFragment, still left out). Its cart session is the shared
 * cart model, as no MenuCartRepository is in the build yet.
 */
internal fun menuSession(): MenuRepository {
    val cart = object : MenuCartRepository, CartSharedModel by MenuCartSharedModelImpl(MenuCartInitModel(1)) {
        override fun getCartItemCount(items: HashMap<String, ArrayList<OrderItem>>) = 0
        override fun setShouldAddFreebieItem(item: ZMenuItem?) {}
        override fun resetFreebieAddCount() {}
        override fun addItemToCart(item: ZMenuItem) {}
    }
    val scope = MainScope()
    val footer = FooterApiDataSource()
    return MenuRepoImpl(cart, RestaurantRepository(), MenuNetworkCallsImplementer(scope, footer),
        MenuOfflineSearchManager(scope, null),
        MenuInventoryDataSource.getInstance(RetrofitHelper.createService(MenuInventoryService::class.java, "Zomato")),
        DynamicApiCallHandler(footer, FooterDataProvider(cart)))
}

/**
 * The loopback server the session's menu load goes to; it fails the load, the pages here are filled by hand.
 * The menu fetcher keeps one service for all its instances, so this is ResMenuDataFetcherV2ImplTest's port.
 */
class MenuServer : ExternalResource() {
    private val server = MockWebServer()

    override fun before() {
        server.start(18793)
        repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
        System.setProperty("app.api.base_url", server.url("/").toString())
    }

    override fun after() {
        System.clearProperty("app.api.base_url")
        server.shutdown()
    }
}
