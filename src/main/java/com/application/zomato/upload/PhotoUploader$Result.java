/*
 * Serializable holder that pairs one photo's details with its upload object and a status code, and
 * has no logic of its own.
 */
package com.application.zomato.upload;

import com.library.zomato.ordering.restaurant.data.UploadObject;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;

class PhotoUploader$Result implements Serializable {
    public ZPhotoDetails photo;
    public int statusCode;
    public UploadObject uploadObject;

    public PhotoUploader$Result() {
    }
}
