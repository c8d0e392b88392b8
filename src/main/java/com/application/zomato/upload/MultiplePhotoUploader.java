/*
 * Carries the outcome of a multi-photo upload in a Serializable Result: photos that already
 * existed, photos that were uploaded, and the UploadObjectWrapper they came from. The constructor
 * wraps the given wrapper in a fresh Result, and UploadBroadcastReciever later reads that Result
 * from an Intent extra. Listener hands the same Result to its start and finish callbacks.
 */
package com.application.zomato.upload;

import android.content.Context;

import com.application.zomato.data.UploadObjectWrapper;
import com.library.zomato.jumbo2.JumboTracker;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

public final class MultiplePhotoUploader {
    public Context context;
    public Listener listener;
    public Result result;

    public interface Listener extends Serializable {
        void onUploadFinished(Result result);

        void onUploadStart(Result result);
    }

    public static class Result implements Serializable {
        public ArrayList<ZPhotoDetails> alreadyExistingPhotos = new ArrayList();
        public ArrayList<ZPhotoDetails> uploadedPhotos = new ArrayList();
        public UploadObjectWrapper uploadObjectWrapper = new UploadObjectWrapper();
    }

    /**
     * Sends a JumboTracker event whose last argument is always "passive"; a null or empty pageName
     * falls back to "photo_upload_page".
     */
    public static void trackUploadEvent(MultiplePhotoUploader multiplePhotoUploader, String eventName, String firstValue, String secondValue, String pageName) {
        String defaultPage = "photo_upload_page";
        JumboTracker.track(eventName, (pageName == null || pageName.isEmpty()) ? defaultPage : pageName, firstValue, secondValue, "passive");
    }

    /**
     * The new Result keeps its two empty photo lists, and its default wrapper is swapped for the
     * given one, which the receiver later reads as uploadObjectWrapper.
     */
    public MultiplePhotoUploader(UploadObjectWrapper uploadObjectWrapper, Context context) {
        this.context = context;
        Result result = new Result();
        this.result = result;
        result.uploadObjectWrapper = uploadObjectWrapper;
    }
}
