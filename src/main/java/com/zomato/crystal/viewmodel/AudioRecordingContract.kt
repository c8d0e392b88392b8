package com.zomato.crystal.viewmodel

/** The recorder of the instructions' voice notes (its upload status), under the name the full-page cart holds it by. */
typealias AudioRecordingContract = CrystalStatusListener
