/*
 * Adds a String status event to the audio recorder controller contract.
 */
package com.zomato.crystal.viewmodel

import com.zomato.commons.common.EventLiveData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecorderController

interface CrystalStatusListener : AudioRecorderController {
    val statusEvent: EventLiveData<String>
}
