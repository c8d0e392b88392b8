/*
 * Handles upload start and finish broadcasts by reading an upload type and a serialized Result
 * from the Intent extras. Type 1 unpacks a ReviewUploader.Result and type 3 a
 * MultiplePhotoUploader.Result. Each is forwarded to the matching UploadHelper call, with toasts
 * for a review's message or for photos that already existed. The Context received by each
 * broadcast is stored in a field so that the toast code can use it.
 */
package com.application.zomato.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadBroadcastReciever extends BroadcastReceiver {
    public Context context;
    public int uploadType;

    /**
     * Caps a message at 90 characters plus "..."; for example, a 100-character message becomes its
     * first 90 characters and "..." (93 in all), while a message of exactly 90 is returned
     * unchanged.
     */
    public static String truncateMessage(String message) {
        String truncated;
        String suffix = "...";
        if (message.length() <= 90) {
            suffix = "";
        }
        if (message.length() > 90) {
            StringBuilder sb = new StringBuilder();
            sb.append(message.substring(0, 90));
            sb.append(suffix);
            truncated = sb.toString();
        } else {
            truncated = message;
        }
        return truncated;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent != null) {
            // A missing type reads as -1, which matches neither handled value, so such a broadcast
            // does nothing.
            this.uploadType = intent.getIntExtra("EXTRA_UPLOAD_TYPE", -1);
            String action = intent.getAction();
            String str = "EXTRA_UPLOAD_DATA";
            if (action.equals("com.application.zomato.ACTION_UPLOAD_START")) {
                // The extra must match the type, ReviewUploader.Result for 1 and
                // MultiplePhotoUploader.Result for 3, or the cast throws ClassCastException.
                Serializable serializableExtra = intent.getSerializableExtra(str);
                int type = this.uploadType;
                if (type == 1) {
                    UploadHelper.onReviewUploadStart(((ReviewUploader.Result) serializableExtra).uploadObject);
                } else if (type == 3) {
                    UploadHelper.onPhotosUploadStart(((MultiplePhotoUploader.Result) serializableExtra).uploadObjectWrapper);
                }
            } else if (action.equals("com.application.zomato.ACTION_UPLOAD_FINISH")) {
                Serializable serializableExtra2 = intent.getSerializableExtra(str);
                int type = this.uploadType;
                if (type == 1) {
                    ReviewUploader.Result result = (ReviewUploader.Result) serializableExtra2;
                    UploadHelper.onReviewUploadFinish(result.uploadObject, result.reviewDetails, result.status);
                    // The empty check comes first, so truncateMessage is only reached with real
                    // text; a toast duration of 0 is LENGTH_SHORT.
                    if (!Strings.isEmpty(result.getMessage())) {
                        Toast.makeText(this.context, truncateMessage(result.getMessage()), 0).show();
                    }
                } else if (type == 3) {
                    MultiplePhotoUploader.Result photoResult = (MultiplePhotoUploader.Result) serializableExtra2;
                    boolean hasExistingPhotos = true;
                    // Two or more already-existing photos give a long toast with their count,
                    // exactly one gives the singular message, and none clears hasExistingPhotos.
                    if (photoResult.alreadyExistingPhotos.size() > 1 && !photoResult.alreadyExistingPhotos.isEmpty()) {
                        Context ctx = this.context;
                        Toast.makeText(ctx, ctx.getString(R.string.n_photos_already_exist, new Object[]{Integer.valueOf(photoResult.alreadyExistingPhotos.size())}), 1).show();
                    } else if (photoResult.alreadyExistingPhotos.size() == 1 && !photoResult.alreadyExistingPhotos.isEmpty()) {
                        Context ctx = this.context;
                        Toast.makeText(ctx, ctx.getString(R.string.photo_already_exists), 1).show();
                    } else {
                        hasExistingPhotos = false;
                    }
                    ArrayList<ZPhotoDetails> uploadedPhotos = photoResult.uploadedPhotos;
                    // Both finish calls can fire for one broadcast: uploaded photos are reported
                    // with TRUE, and a second call with null photos and FALSE follows when the
                    // wrapper still holds upload objects or any photo already existed. For
                    // example, 2 uploaded and 1 duplicate trigger both calls.
                    if (uploadedPhotos != null && !uploadedPhotos.isEmpty()) {
                        UploadHelper.onPhotosUploadFinish(photoResult.uploadObjectWrapper, photoResult.uploadedPhotos, Boolean.TRUE);
                    }
                    if (!photoResult.uploadObjectWrapper.getUploadObjects().isEmpty() || hasExistingPhotos) {
                        UploadHelper.onPhotosUploadFinish(photoResult.uploadObjectWrapper, null, Boolean.FALSE);
                    }
                }
            }
        }
    }
}
