package com.zomato.crystal.viewmodel

/** The audio player of the instructions' voice notes (its seek bar and play state), under the name the full-page cart holds it by. */
typealias AudioPlayerContract = CrystalSeekBarListener
