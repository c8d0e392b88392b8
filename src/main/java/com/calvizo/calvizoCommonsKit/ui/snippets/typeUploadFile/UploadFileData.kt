package com.calvizo.calvizoCommonsKit.ui.snippets.typeUploadFile

import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The "upload a file" row of the print store, and the action of its button: tapping it opens the
 * system file picker on the print screen.
 */
class UploadFileData : UniversalRvData, ActionData, Serializable
