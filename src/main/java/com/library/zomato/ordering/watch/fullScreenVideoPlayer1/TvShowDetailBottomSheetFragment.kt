package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The episodes sheet opened over the full screen player of a TV show. It is added under the tag
 * "bottomSheetFragmentTag"; its close button dismisses it and removes it from the fragment manager.
 */
class TvShowDetailBottomSheetFragment : BottomSheetDialogFragment()
