package com.daldelia.quickdelivery

import android.content.Context
import com.daldelia.quickdelivery.base.InventoryManager
import com.daldelia.quickdelivery.base.cart.CartManager
import com.daldelia.quickdelivery.service.database.preferences.PreferencesDBManager

/**
 * Entry object of the quick-delivery library. The host app calls [init] once with its context and
 * callbacks; until then the library is not initialised and the host treats it as not ready.
 */
object QuickDeliveryLib {

    lateinit var appContext: Context
        private set

    private var callbacks: QuickDeliveryCallbacks? = null

    private val cartManager = CartManager()

    private val preferencesDb by lazy { PreferencesDBManager() }

    /** The kit's order-flow reactions, made on first use. */
    @JvmStatic
    val lazyComponent: Lazy<QuickDeliveryComponent> = lazy { QuickDeliveryComponent() }

    @JvmStatic
    val inventoryManager: InventoryManager = InventoryManager()

    @JvmStatic
    var isInitialized: Boolean = false
        private set

    /** Whether the host has the library switched on; only meaningful once initialised. */
    @JvmStatic
    var isEnabled: Boolean = false

    val isInitialised: Boolean
        get() = isInitialized

    @JvmStatic
    fun init(context: Context, hostCallbacks: QuickDeliveryCallbacks, enabled: Boolean = true) {
        appContext = context.applicationContext ?: context
        callbacks = hostCallbacks
        isEnabled = enabled
        isInitialized = true
    }

    /** The host's callbacks; the library must be initialised first. */
    @JvmStatic
    fun getCallbacks(): QuickDeliveryCallbacks =
        checkNotNull(callbacks) { "QuickDeliveryLib is not initialised" }

    @JvmStatic
    fun getAppCallback(): QuickDeliveryCallbacks = getCallbacks()

    @JvmStatic
    fun getLogger(): QuickDeliveryCallbacks = getCallbacks()

    @JvmStatic
    fun getCrashLogger(): QuickDeliveryCallbacks = getCallbacks()

    @JvmStatic
    fun getCartManager(): CartManager = cartManager

    @JvmStatic
    fun getCartHelper(): CartManager = cartManager

    @JvmStatic
    fun getCartProvider(): CartManager = cartManager

    @JvmStatic
    fun getCartHandler(): CartManager = cartManager

    @JvmStatic
    fun getCartStore(): CartManager = cartManager

    @JvmStatic
    fun getCartDBManager(): CartManager = cartManager

    @JvmStatic
    fun cartDBManager(): CartManager = cartManager

    @JvmStatic
    fun getCartDataSource(): CartManager = cartManager

    @JvmStatic
    fun getCommunicator(): QuickDeliveryLibCommunicatorImpl = QuickDeliveryLibCommunicatorImpl

    @JvmStatic
    fun getPreferencesDBManager(): PreferencesDBManager = preferencesDb
}
