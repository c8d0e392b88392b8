package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

/** Gson type of the payload of an "audio" instruction pill. */
class AudioPillTypeToken : TypeToken<LocationAudioData>()

/** Gson type of the payload of a "checkbox" instruction pill. */
class CheckboxPillTypeToken : TypeToken<CheckBoxData>()
