/*
 * Joins the Android seek bar callbacks with audio player control and adds an event that carries
 * seek bar progress as an Int.
 */
package com.zomato.crystal.viewmodel

import android.widget.SeekBar
import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerController

interface CrystalSeekBarListener : SeekBar.OnSeekBarChangeListener, AudioPlayerController {
    val seekBarProgressEvent: EventLiveData<Int>
}
