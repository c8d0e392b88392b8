package payments.zomato.paymentkit.tokenisation

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The info snippet row of the tokenisation list. Its layout (payments_info_snippet_view) is a bare
 * vertical container: the title, the subtitle rows' container and the border line are added to it
 * here, in that order, the first time each is used.
 */
class InfoSnippetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val container: ViewGroup = view as? ViewGroup
        ?: throw IllegalArgumentException("The info snippet view must be a ViewGroup")

    val titleView: Lazy<ZTextView> = lazy {
        ZTextView(view.context).also { container.addView(it, 0, wrapWidth()) }
    }

    val subtitlesContainer: Lazy<LinearLayout> = lazy {
        titleView.value
        LinearLayout(view.context).also {
            it.orientation = LinearLayout.VERTICAL
            container.addView(it, 1, wrapWidth())
        }
    }

    val borderView: Lazy<View> = lazy {
        subtitlesContainer.value
        View(view.context).also {
            container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        }
    }

    private fun wrapWidth() =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
