package com.library.zomato.ordering.data.tableBottomSheet

import com.zomato.ui.atomiclib.data.action.ActionData
import java.io.Serializable

/**
 * Action data that opens a bottom sheet showing a table (TabularBottomSheet). The sheet reads the
 * table from it; nothing else reads its fields.
 */
class TabularBottomSheetData : ActionData, Serializable
