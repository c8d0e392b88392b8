package payments.zomato.upibind.flows.onboarding.fragments.suggestions.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the choose-UPI-ID screen shows (passed under "init_model"): title and subtitle, the page
 * [header], the field with its handle ([rightLabel]), and the suggested IDs ([suggestionList]) between
 * their top and bottom titles.
 */
data class SuggestionsInitModel(
    val title: TextData?,
    val subtitle: TextData?,
    val rightLabel: String?,
    val header: String?,
    val suggestionList: List<String>?,
    val suggestionTopTitle: TextData?,
    val suggestionBottomTitle: TextData?,
    val textFieldData: SuggestionsTextFieldData?
) : Serializable
