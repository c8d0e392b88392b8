package payments.zomato.upibind.flows.onboarding.fragments.select_bank.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.upibind.upiui.popularbankview.PopularBankViewData

/**
 * What the select-bank page shows ("init_model" argument of SelectBankFragment): see
 * [SelectBankResponseContainer]; [verificationTitle] and [verificationImage] make the page shown while the
 * accounts of the bank picked are looked up.
 */
class SelectBankInitModel(
    val title: TextData?,
    val searchBar: SelectBankSearchBarData?,
    val popularBanks: List<PopularBankViewData>?,
    val otherBanks: List<Bank>?,
    val verificationTitle: TextData?,
    val verificationImage: ImageData?
) : BaseTrackingData()
