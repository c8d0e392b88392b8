package payments.zomato.upibind.generic.bottomsheet.viewmodel

import androidx.lifecycle.LiveData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData

/** What the UPI generic bottom sheet shows and asks of its view model. */
interface UpiGenericBottomSheetVM {

    /** The rows of the sheet. */
    val pageContent: LiveData<List<UniversalRvData>>

    /** Click actions the sheet has to run. */
    val buttonLD: LiveData<ActionItemData?>

    /** Whether the dismissal of the sheet is tracked. */
    val iconSnackLD: LiveData<Boolean>

    val headerLD: LiveData<UpiGenericBottomSheetData.Header?>
    val bgColor: LiveData<ColorData?>

    /** True while the content loads (an overlay covers the sheet). */
    val overlayLiveData: LiveData<Boolean?>

    val bottomButtonLD: LiveData<ButtonData>
    val bottomButton2LD: LiveData<ButtonData>
    val snackBarDataLD: LiveData<ZTextData?>
    val bottomTextLD: LiveData<ZTextData?>

    /** The icon at the top right, the buttons' orientation (a LinearLayout orientation) and the snackbar, of the sheet shown. */
    val topRightIconLD: LiveData<IconData?>
    val buttonOrientationLD: LiveData<Int?>
    val snackBarLD: LiveData<UpiGenericBottomSheetData.SnackBarData?>

    /** Whether the sheet has its first / second bottom button (the sheet's height leaves room for them). */
    val bottomButtonExists: Boolean
    val bottomButton2Exists: Boolean

    /** What the sheet was opened with (its tracking item too); null for an empty sheet. */
    val bottomSheetData: UpiGenericBottomSheetData?

    /** Shows the sheet's content: the rows it was opened with, or those loaded from its API. */
    fun loadBottomSheetContent()

    /** Tracks that the sheet was dismissed. */
    fun trackDismissEvent()
}
