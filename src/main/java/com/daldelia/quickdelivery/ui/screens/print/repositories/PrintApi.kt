/*
 * Retrofit calls used by both print repositories: a GET whose path each caller passes, and a
 * multipart POST to a fixed path.
 */
package com.daldelia.quickdelivery.ui.screens.print.repositories

import com.daldelia.quickdelivery.ui.screens.print.models.PrintActivityResponse
import com.daldelia.quickdelivery.ui.screens.print.models.UploadFileResponse
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The endpoints of the print-order flow: its pages and the upload of a document to print.
 */
interface PrintApi {

    @GET
    suspend fun getPrintPage(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): PrintActivityResponse

    @Multipart
    @POST(UPLOAD_FILE_PATH)
    suspend fun uploadFile(@Part file: MultipartBody.Part): UploadFileResponse

    companion object {
        const val LANDING_PAGE_PATH = "v1/print/landing"
        const val UPLOAD_FILE_PATH = "v1/print/upload"
    }
}
