package payments.zomato.wallet.view

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet of a wallet transaction's details (a ZWalletTransactionBottomSheetResponse); a
 * tap on its close action dismisses it.
 */
class ZWalletTransactionBottomSheetFragment : BottomSheetDialogFragment()
