/*
 * Handles a confirmation dialog's buttons: positive dismisses the dialog and empties the instant
 * cart, negative only dismisses it. The class also supplies an event key and builds a menu
 * customisation model from a menu item and its stepper group data.
 */
package payments.zomato.upibind.sushi.data

import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.google.android.gms.internal.measurement.bc
import com.google.android.gms.measurement.internal.o0
import com.google.android.gms.measurement.internal.q0
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationItem
import com.zomato.commons.events.EventKeyProvider
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class CartDialogHandler : EventKeyProvider, ZCustomDialog.ZCustomDialogListener, o0 {
    override fun zza(): Any? {
        q0.a_5
        return bc.b.zza().d()
    }

    override fun onDialogPositive(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
        // Dismissal is requested first, so the dialog is already going away even if clearing the
        // cart throws.
        InstantCartManagerImpl.clearCart()
    }

    override fun onDialogNegative(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }

    override fun getKey(): String =
        CartDialogHandler::class.java.canonicalName

    companion object {
        /**
         * The three instances hold no state and behave the same, and all share one key, the
         * class's canonical name.
         */
        @JvmField
        val DISMISS_LISTENER = CartDialogHandler()

        @JvmField
        val DISMISS_AND_CART_LISTENER = CartDialogHandler()

        @JvmField
        val CUSTOMISATION_MAPPER = CartDialogHandler()

        @JvmStatic
        fun createCustomisationModel(item: ZMenuItem, groupData: StepperCustomisationData): MenuCustomisationItem {
            // Each call builds a new model whose selection state is read from the item at call
            // time.
            return MenuCustomisationItem(item, groupData.zMenuGroup, groupData.currency, groupData.isCurrencySuffix, item.getIsSelected())
        }
    }
}
