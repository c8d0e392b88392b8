/*
 * Expands a collapsed section when its footer is tapped. It rebuilds the section's header, primary
 * items and secondary items from the loaded payment methods, then splices them into the current
 * list at the index found for that section. The result is published with wallet data merged in.
 * The expand event is tracked even when there is no current list.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import com.application.zomato.R
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterRenderer
import com.zomato.crystal.data.CrystalUtils

class SectionFooterListener(private val activity: PaymentOptionsActivity) :
    SectionFooterRenderer.SectionFooterCallback {
    override fun onSectionExpand(sectionFooter: SectionFooterData) {
        val viewModel = activity.viewModel
        val sectionIndex = sectionFooter.sectionIndex
        val currentList = viewModel.optionsList.value
        // Without a current list nothing is rebuilt.
        if (currentList != null) {
            val listCurator = viewModel.listCurator
            val paymentSections =
                viewModel.paymentMethodsResource.value?.data?.result()?.sections

            val listOfItems = currentList.toMutableList()
            // The insert index is computed on the copy before any rows are added to it.
            val pillsList = PaymentOptionsListCurator.findInsertPosition(sectionIndex, listOfItems).toInt()
            val newList = mutableListOf<Any>()

            if (paymentSections != null) {
                // sectionIndex is used directly as an index into the sections list, so it must be
                // in range.
                val paymentSectionData = paymentSections[sectionIndex.toInt()]
                listCurator.addSectionHeader(
                    newList,
                    sectionIndex,
                    paymentSectionData.sectionTitle,
                    paymentSectionData.subtitle,
                    paymentSectionData.sectionId,
                    listCurator.context.resources.getString(R.string.icon_font_chevron_up_circle)
                )
                val sectionTitle = paymentSectionData.sectionTitle ?: ""
                // Primary items go in after the header, passed with true, and secondary items
                // follow, passed with false. A null item list is replaced by an empty one.
                listCurator.addSectionItems(
                    newList, paymentSectionData.primaryItems ?: ArrayList(),
                    sectionTitle, true
                )
                listCurator.addSectionItems(
                    newList, paymentSectionData.secondaryItems ?: ArrayList(),
                    sectionTitle, false
                )
            }
            // If no sections are loaded, newList is empty and the list is republished without
            // changes apart from the wallet merge.
            listOfItems.addAll(pillsList, newList)
            viewModel.mutableOptionsList.value =
                listCurator.withWalletData(listOfItems, viewModel.walletsResource.value?.data)
        }
        CrystalUtils.trackEvent(
            eventName = "SDKPaymentOptionsExpandSection",
            objectId = sectionFooter.sectionIndex.toString(),
            label = sectionFooter.title
        )
    }
}
