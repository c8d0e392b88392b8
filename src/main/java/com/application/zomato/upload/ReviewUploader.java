/*
 * Builds a multipart review form from an UploadObject and a list of selected photos, posts it to
 * one of three review endpoints, and parses the reply into an Object[]. Callers must build a
 * ReviewUploader with a non-null UploadObject, call buildRequestParams for the form builder, and
 * then pass that builder to deleteReview, fetchReviews or editReview. Both the form and the
 * reviews.json URL read the shared uploadObject. Each request overwrites review when its reply
 * succeeds, and fetchReviews and editReview fill errorReporter when the status is not 200. Result
 * is the Serializable summary that UploadBroadcastReciever unpacks.
 */
package com.application.zomato.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.application.zomato.app.BitmapUtils;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.ZomatoApp;
import com.google.android.play.core.assetpacks.h1;
import com.google.gson.Gson;
import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.commons.helpers.SharedPrefsHelper;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.crystal.data.CoroutineResultUtils;
import com.zomato.crystal.data.ZomatoCrystalUtils;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.library.mediakit.photos.crop.CropUtils;
import com.zomato.zdatakit.restaurantModals.Review;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

import unnamed.SingletonHolder;
import unnamed.UiHelpers;

public final class ReviewUploader {
    public ReviewCallback callback;
    public Context context;
    public ErrorReporter errorReporter;
    public Result result;
    /**
     * Starts as an empty Review and is replaced only when a parsed reply reports "success" and
     * holds a Review at index 2.
     */
    public Review review = new Review();
    public UploadObject uploadObject;

    public interface ReviewCallback {
    }

    /**
     * Serializable so it can travel as an Intent extra; the receiver passes uploadObject,
     * reviewDetails and status to UploadHelper and shows message in a toast when it is not empty.
     */
    public static class Result implements Serializable {
        public String message;
        public Review reviewDetails;
        public boolean status;
        public UploadObject uploadObject;

        public String getMessage() {
            return this.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * A null UploadObject throws NullPointerException before any field is set; otherwise this
     * uploader, its Result and the ErrorReporter all share the same object.
     */
    public ReviewUploader(UploadObject uploadObject, Context context, ZomatoApp zomatoApp) {
        if (uploadObject != null) {
            this.context = context;
            ErrorReporter errorReporter = new ErrorReporter(uploadObject, context, zomatoApp);
            this.errorReporter = errorReporter;
            this.result = new Result();
            this.result.uploadObject = uploadObject;
            this.uploadObject = uploadObject;
            return;
        }
        throw new NullPointerException("UploadObject cannot be Null");
    }

    /**
     * Uses only the first i entries of photos, so i must not exceed photos.size(); the declared
     * UnsupportedEncodingException can come only from encoding the review text.
     */
    public final MultipartBody.Builder buildRequestParams(int i, String instagramJson, ArrayList photos) throws UnsupportedEncodingException {
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("access_token", SharedPrefsHelper.getString("access_token", ""));
        formBuilder.addFormDataPart("client_id", ZomatoCrystalUtils.getNetworkId());
        // The review text is percent-encoded as UTF-8 before it is added, so "good food" is sent
        // as "good+food".
        formBuilder.addFormDataPart("review", URLEncoder.encode(this.uploadObject.review, StandardCharsets.UTF_8.name()));
        String reviewUUID = this.uploadObject.reviewUUID;
        // request_unique_id is sent only when reviewUUID is neither null nor empty.
        if (reviewUUID != null && !reviewUUID.equals("")) {
            formBuilder.addFormDataPart("request_unique_id", this.uploadObject.reviewUUID);
            String requestUniqueId = this.uploadObject.reviewUUID;
        }
        formBuilder.addFormDataPart("rating", String.valueOf(this.uploadObject.rating));
        String withUserReview = this.uploadObject.withUserReview;
        if (withUserReview != null) {
            formBuilder.addFormDataPart("with_user_string", withUserReview);
        }
        // shareFb and resId become text through string concatenation, and review_tags is sent as
        // Gson JSON.
        formBuilder.addFormDataPart("facebook_flag", "" + this.uploadObject.shareFb);
        formBuilder.addFormDataPart("res_id", "" + this.uploadObject.resId);
        formBuilder.addFormDataPart("review_tags", new Gson().toJson(this.uploadObject.reviewTags));
        // A page opened without an experience type sends none.
        if (this.uploadObject.getExperience() != null) {
            formBuilder.addFormDataPart("experience", this.uploadObject.getExperience());
        }
        String dataJson = "{\"data\":[";
        String photoIds = "";
        // Device photos are attached as files, other photos are sent by id
        for (int i2 = 0; i2 < i; i2++) {
            // A device photo's JSON entry is appended even when decoding returns null or runs out
            // of memory, so data can list a photo that has no matching photo[] part.
            if (((SelectedPhoto) photos.get(i2)).getType().equals("TYPE_DEVICE")) {
                try {
                    // A null bitmap skips rotation, saving and the file part for this photo.
                    Bitmap bitmap = CropUtils.decodeBitmap(Uri.parse(((SelectedPhoto) photos.get(i2)).getImageUri()), this.context, 1500, null);
                    if (bitmap != null) {
                        int rotation = BitmapUtils.getRotation(this.context, Uri.parse(((SelectedPhoto) photos.get(i2)).getImageUri()));
                        // A non-zero angle redraws the bitmap through a rotation matrix with
                        // filtering on; for example, 90 gives a copy with width and height
                        // swapped.
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate((float) rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        if (bitmap != null) {
                            Context currentContext = this.context;
                            StringBuilder sb = new StringBuilder();
                            sb.append(i2);
                            sb.append("");
                            // The JPEG is saved under the photo's index as its name ("0" for the
                            // first photo), and getFileStreamPath resolves that same name in the
                            // app's private files directory, so both calls must use the same name.
                            BitmapUtils.saveBitmap(sb.toString(), bitmap, currentContext, Bitmap.CompressFormat.JPEG);
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(i2);
                            sb2.append("");
                            File fileStreamPath = this.context.getFileStreamPath(sb2.toString());
                            // Metadata from the source URI is copied onto the saved file before
                            // the file is attached.
                            BitmapUtils.copyExif(this.context, Uri.parse(((SelectedPhoto) photos.get(i2)).getImageUri()), fileStreamPath);
                            String name = fileStreamPath.getName();
                            MediaType mediaType = MediaType.parse("image");
                            // The part reads from the saved file when the body is written, which
                            // is why the bitmap can be recycled straight after.
                            formBuilder.addFormDataPart("photo[]", name, RequestBody.create(fileStreamPath, mediaType));
                            bitmap.recycle();
                        }
                    }
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError drops only this photo's file part; it is handed to h1.a0
                    // and the loop moves on.
                    h1.a0(e);
                }
                // Only the photo at index i - 1 gets no trailing comma; every earlier device photo
                // gets one, whatever type of photo follows it.
                if (i2 == i - 1) {
                    StringBuilder dataBuilder = UiHelpers.newStringBuilder(dataJson);
                    dataBuilder.append(ZomatoCrystalUtils.toPhotoJson(photos.get(i2)));
                    dataJson = dataBuilder.toString();
                } else {
                    StringBuilder dataBuilder = UiHelpers.newStringBuilder(dataJson);
                    dataBuilder.append(ZomatoCrystalUtils.toPhotoJson(photos.get(i2)));
                    dataBuilder.append(",");
                    dataJson = dataBuilder.toString();
                }
            } else if (i2 == i - 1) {
                StringBuilder idsBuilder = UiHelpers.newStringBuilder(photoIds);
                idsBuilder.append(((SelectedPhoto) photos.get(i2)).getId());
                photoIds = idsBuilder.toString();
            } else {
                StringBuilder idsBuilder = UiHelpers.newStringBuilder(photoIds);
                idsBuilder.append(((SelectedPhoto) photos.get(i2)).getId());
                idsBuilder.append(",");
                photoIds = idsBuilder.toString();
            }
        }
        // When the final photo is not a device photo, the device entries still end in a comma,
        // which is cut here; for example, [device A, device B, other C] gives {"data":[A,B]}.
        if (dataJson.endsWith(",")) {
            dataJson = dataJson.substring(0, dataJson.length() - 1);
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append(dataJson);
        sb3.append("]}");
        // The data part always carries its JSON wrapper, which is {"data":[]} when there are no
        // device photos, and photo_ids is always sent, possibly empty.
        formBuilder.addFormDataPart("data", sb3.toString());
        formBuilder.addFormDataPart("photo_ids", photoIds);
        // instagram_json is added only when it contains something other than whitespace.
        if (instagramJson != null && instagramJson.trim().length() > 0) {
            formBuilder.addFormDataPart("instagram_json", instagramJson);
        }
        return formBuilder;
    }

    /**
     * Posts the form for review id i; for example, i = 42 targets
     * delete_review.json/42?review_id=42 followed by the getUrlParams() output. Unlike the other
     * two requests, this one does not report a non-200 status and parses the body regardless.
     */
    public final Object[] deleteReview(MultipartBody.Builder formBuilder, int i) throws IOException {
        String url = ZomatoCrystalUtils.getBaseUrl() + "delete_review.json/" + i + "?" + "review_id=" + i + NetworkUtils.getUrlParams();
        // onRequestStart is called on the SingletonHolder instance before each of the three
        // requests is built.
        SingletonHolder.getInstance().onRequestStart();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBuilder.build());
        CoroutineResultUtils.addRequestHeaders(requestBuilder, "Zomato");
        InputStream stream = NetworkUtils.getResponseStream(NetworkClient.execute(requestBuilder.build()));
        // parseReview's array is read at index 0 for "success" and at index 2 for the Review, so
        // it must have at least three elements; the whole array goes back to the caller.
        Object[] responseData = PostWrapper.parseReview(this.context, stream);
        if ("success".equals(responseData[0]) && (responseData[2] instanceof Review)) {
            this.review = (Review) responseData[2];
        }
        return responseData;
    }

    public final Object[] fetchReviews(MultipartBody.Builder formBuilder) throws IOException {
        // Targets reviews.json/<resId> from uploadObject; for example, resId 123 gives
        // reviews.json/123? followed by the URL params.
        String url = ZomatoCrystalUtils.getBaseUrl() + "reviews.json/" + this.uploadObject.resId + "?" + NetworkUtils.getUrlParams();
        SingletonHolder.getInstance().onRequestStart();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBuilder.build());
        CoroutineResultUtils.addRequestHeaders(requestBuilder, "Zomato");
        Response response = NetworkClient.execute(requestBuilder.build());
        // For a non-200 status, ErrorReporter gets the code, response text and URL before report()
        // runs, and any exception while reporting is swallowed so the body is still parsed.
        if (response.code() != 200) {
            try {
                ErrorReporter errorReporter = this.errorReporter;
                String statusCode = "" + response.code();
                // Response.toString() describes the response line and URL rather than the body, so
                // the body stream is still unread when it is parsed below.
                String responseText = "" + response.toString();
                errorReporter.statusCode = statusCode;
                errorReporter.responseText = responseText;
                errorReporter.url = url;
                errorReporter.report();
            } catch (Exception unused) {
            }
        }
        InputStream stream = NetworkUtils.getResponseStream(response);
        Object[] responseData = PostWrapper.parseReview(this.context, stream);
        if ("success".equals(responseData[0]) && (responseData[2] instanceof Review)) {
            this.review = (Review) responseData[2];
        }
        return responseData;
    }

    public final Object[] editReview(MultipartBody.Builder formBuilder, int i) throws IOException {
        // For example, i = 42 gives editreview.json/42?&review_id=42&removed_photos= directly
        // followed by the getUrlParams() output.
        String url = ZomatoCrystalUtils.getBaseUrl() + "editreview.json/" + i + "?" + "&review_id=" + i + "&removed_photos=" + NetworkUtils.getUrlParams();
        SingletonHolder.getInstance().onRequestStart();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(formBuilder.build());
        CoroutineResultUtils.addRequestHeaders(requestBuilder, "Zomato");
        Response response = NetworkClient.execute(requestBuilder.build());
        // Reports a non-200 status the same way fetchReviews does: the fields are set first and
        // failures inside report() are ignored.
        if (response.code() != 200) {
            try {
                ErrorReporter errorReporter = this.errorReporter;
                String statusCode = "" + response.code();
                String responseText = "" + response.toString();
                errorReporter.statusCode = statusCode;
                errorReporter.responseText = responseText;
                errorReporter.url = url;
                errorReporter.report();
            } catch (Exception unused) {
            }
        }
        InputStream stream = NetworkUtils.getResponseStream(response);
        Object[] responseData = PostWrapper.parseReview(this.context, stream);
        // A successful reply replaces this.review, so after any of the three calls review holds
        // the latest Review parsed from a successful reply.
        if ("success".equals(responseData[0]) && (responseData[2] instanceof Review)) {
            this.review = (Review) responseData[2];
        }
        return responseData;
    }
}
