/*
 * Renders a header card from HeaderSnippetDataType7. The init block inflates the layout once and
 * caches its child views, and setData then binds text, images, image size, subtitle gravity and a
 * stroked, rounded background onto those cached views. The last non-null data is kept in
 * currentData so that the click listener on the whole view can hand it to the optional
 * Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZHeaderSnippetType7 @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
  val interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<HeaderSnippetDataType7> {

  /**
   * This stays null until setData gets non-null data, so a click before that reports null.
   */
  var currentData: HeaderSnippetDataType7? = null

  /**
   * Fallback image height in pixels, used whenever the data gives no image height.
   */
  val defaultImageHeight: Int? = context.resources.getDimensionPixelOffset(R.dimen.size19)

  var container: View?
  var title: ZTextView?
  var subtitle: ZTextView?
  var bgImage: ZRoundedImageView?
  var image: ZRoundedImageView?
  var progressBar: ProgressBar?

  init {
    val view = View.inflate(context, R.layout.header_snippet_type_7, this)
    container = view.findViewById(R.id.container)
    title = view.findViewById(R.id.title)
    subtitle = view.findViewById(R.id.subtitle)
    bgImage = view.findViewById(R.id.bg_image)
    image = view.findViewById(R.id.image)
    progressBar = view.findViewById(R.id.zprogressview)

    // Fills the parent's width, and the height follows the content.
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    setOnClickListener { interaction?.onHeaderSnippetType7BottomContainerButtonClicked(currentData) }
  }

  override fun setData(data: HeaderSnippetDataType7?) {
    // Null data returns early, which keeps the previous bindings and currentData unchanged.
    if (data == null) {
      return
    }

    currentData = data

    ViewUtils2.applyChanges(
      title,
      ZTextData.create(36, data.titleData, defaultTextColor = R.color.sushi_white)
    )

    ViewUtils2.applyChanges(
      subtitle,
      ZTextData.create(25, data.subtitleData, defaultTextColor = R.color.sushi_white)
    )

    ViewUtils2.applyChanges(bgImage, data.bgImage, null)
    // A width given in the data is converted from dp to pixels; with no width, the image wraps its
    // content.
    image?.layoutParams?.width =
      if (data.image?.width != null) {
        data.image?.width?.let { ViewUtils2.dpToPxSystemInt(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
      } else ViewGroup.LayoutParams.WRAP_CONTENT

    // With no height in the data, the fixed defaultImageHeight is used, so images without a height
    // all get the same height.
    image?.layoutParams?.height =
      if (data.image?.height != null) {
        data.image?.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageHeight!!
      } else defaultImageHeight!!

    // Subtitle gravity comes from the alignment in the data and is centred when no alignment is
    // given.
    subtitle?.gravity =
      if (data.subtitleData?.alignment != null) {
        data.subtitleData?.alignment?.let { ViewUtils2.textGravity(it) } ?: Gravity.CENTER
      } else Gravity.CENTER
    ViewUtils2.applyChanges(image, data.image, null)
    progressBar?.visibility = View.INVISIBLE
    // If the layout has no container view, the background is drawn on this view instead.
    val target: View = container ?: this
    val color: Int = ContextCompat.getColor(context, R.color.color_transparent)
    // A custom radius is used only when shouldRoundCorners is true and topRadius is set. For
    // example, shouldRoundCorners true with topRadius null falls through to the small femto
    // spacing dimension.
    val radius: Float =
      if (data.shouldRoundCorners && data.topRadius != null) {
        data.topRadius ?: resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_huge)
          .toFloat()
      } else {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
          .toFloat()
      }
    // A missing or unresolvable borderColor gives a transparent stroke.
    val strokeColor: Int =
      ViewUtils2.getColorFromData(context, data.borderColor)
        ?: ContextCompat.getColor(context, R.color.color_transparent)
    val strokeWidth: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
    ViewUtils2.applyStrokedBackgroundDefaults(
      target,
      color,
      radius,
      strokeColor,
      strokeWidth
    )

    // This repeats the radius choice above, so the bgImage outline matches the background corners,
    // and it passes pico rather than femto spacing only in the rounded case.
    ViewUtils2.applyOutlineRoundRect(
      if (data.shouldRoundCorners && data.topRadius != null) {
        data.topRadius ?: resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_huge)
          .toFloat()
      } else {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
          .toFloat()
      },
      if (data.shouldRoundCorners && data.topRadius != null) {
        resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
      } else resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
      bgImage
    )
  }

  /**
   * Implemented by the host to receive clicks on the whole snippet along with the currently bound
   * data.
   */
  interface Interaction {
    fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?)
  }

  companion object {
    const val ZERO_VALUE = 0
  }
}
