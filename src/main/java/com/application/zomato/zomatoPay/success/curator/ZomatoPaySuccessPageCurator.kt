package com.application.zomato.zomatoPay.success.curator

import com.application.zomato.R
import com.application.zomato.zomatoPay.success.models.ZomatoPayInfoHeader
import com.application.zomato.zomatoPay.success.models.ZomatoPayPaymentDetail
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.ZomatoPayTextSnippetType3Data
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Builds the rows of the pay success page from its sections. */
class ZomatoPaySuccessPageCurator {

    /** Page-side spacing at the left and right of a row, and [bottomSpacing] (a dimen) under it. */
    fun getSpacingConfiguration(bottomSpacing: Int = R.dimen.sushi_spacing_base): SpacingConfiguration {
        val side = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val bottom = ResourceHelper.getDimensionPixelOffset(bottomSpacing)
        return object : SpacingConfiguration {
            override val leftSpacing: Int = side
            override val rightSpacing: Int = side
            override val topSpacing: Int = 0
            override val bottomSpacing: Int = bottom
        }
    }

    companion object {

        /** The header row of a section card (title over subtitle); null without a header. */
        @JvmStatic
        fun getInfoHeaderData(header: ZomatoPayInfoHeader?): UniversalRvData? {
            header ?: return null
            return ZomatoPayTextSnippetType3Data(
                ZTextData.create(24, header.title),
                subtitle1Data = ZTextData.create(13, header.subtitle),
                layoutConfigData = LayoutConfigData(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_micro
                )
            )
        }

        /** A payment line: its label and note at the left, the amount at the right. */
        @JvmStatic
        fun getPaymentDetailData(detail: ZomatoPayPaymentDetail): UniversalRvData =
            ZomatoPayTextSnippetType3Data(
                ZTextData.create(13, text = detail.title),
                subtitle1Data = ZTextData.create(12, text = detail.subtitle),
                subtitle2Data = ZTextData.create(13, text = detail.value),
                layoutConfigData = LayoutConfigData(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_micro
                )
            )
    }
}
