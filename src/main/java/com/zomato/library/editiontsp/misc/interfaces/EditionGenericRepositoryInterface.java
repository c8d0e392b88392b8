package com.zomato.library.editiontsp.misc.interfaces;

import androidx.lifecycle.MutableLiveData;
import com.zomato.commons.common.APIRequestType;
import com.zomato.commons.network.Resource;
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer;
import com.zomato.library.editiontsp.misc.models.EditionAPIData;
import com.zomato.library.editiontsp.misc.models.EditionAlertDialogData;
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData;
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import java.util.List;

/**
 * The data side of an edition list page: it fetches and posts the page and reads the parts of its response.
 * (Declared in Java so that Kotlin callers may read the live data as properties.)
 */
public interface EditionGenericRepositoryInterface {

    MutableLiveData<Resource<EditionBaseResponse>> getPageGetResponseLD();

    MutableLiveData<Resource<EditionGenericFormPostResponse>> getPagePostResponseLD();

    /** Shows [preloadedData] as the page response without fetching it. */
    void setPreloadedDataInRepo(EditionBaseResponse preloadedData);

    void fetchPageDetails(String url, APIRequestType requestType, String postbackParams);

    void postPageDetails(String url, APIRequestType requestType, String postBody);

    List<EditionGenericListDeserializer.TypeData> getItemListResponse(EditionBaseResponse response);

    EditionAlertDialogData getPopupDialog(EditionBaseResponse response);

    EditionBottomSectionData getBottomSection(EditionBaseResponse response);

    ButtonData getSubmitButton(EditionBaseResponse response);

    TextData getSubmitFooterData(EditionBaseResponse response);

    ButtonData getCloseButton(EditionBaseResponse response);

    EditionAPIData getSubmitAPIData(EditionBaseResponse response);
}
