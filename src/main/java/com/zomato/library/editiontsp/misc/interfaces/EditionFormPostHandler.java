package com.zomato.library.editiontsp.misc.interfaces;

import com.zomato.library.editiontsp.misc.models.FormValidationData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the rows of an edition form into what is posted: the checked values of the form, then the
 * JSON body made of them. (Declared in Java so that view models may hand the body on either as
 * nullable or as non-null text.)
 */
public interface EditionFormPostHandler {

    /** The JSON body of [hashMap], the form's field names and their values. */
    String convertHashMapToPostBody(HashMap<String, Object> hashMap);

    /**
     * Checks the form rows of [list]: the values of every field when all are valid, else the
     * position of the first invalid row and its message.
     */
    FormValidationData preparePostData(List<? extends UniversalRvData> list);
}
