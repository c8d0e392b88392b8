/*
 * Turns a network Resource into a value picked by the mode set at construction. Mode 0 yields the
 * form-post response, and any other mode yields a toolbar model built from the response. A
 * resource whose status is not SUCCESS gives null in both modes.
 */
package com.zomato.library.editiontsp.misc.viewmodels;

import androidx.arch.core.util.Function;

import com.zomato.commons.network.Resource;
import com.zomato.library.editiontsp.misc.interfaces.EditionBaseResponse;
import com.zomato.library.editiontsp.misc.models.EditionGenericFormPostResponse;
import com.zomato.library.editiontsp.misc.models.EditionToolbarModel;
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel;

public final class EditionResponseMapper implements Function {
    public final int mode;

    public EditionResponseMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.mode) {
            case 0:
                Resource resource = (Resource) input;
                if (resource.status == Resource.Status.SUCCESS) {
                    // The cast only checks the type, so a SUCCESS that carries null data still
                    // returns null.
                    return (EditionGenericFormPostResponse) resource.data;
                }
                return null;
            default:
                EditionToolbarModel editionToolbarModel;
                Resource resource2 = (Resource) input;
                if (resource2.status == Resource.Status.SUCCESS) {
                    EditionBaseResponse editionBaseResponse = (EditionBaseResponse) resource2.data;
                    // The result is null unless the data is present and has a toolbar model; in
                    // that case the model is read again and converted with fromToolbarModel.
                    if ((editionBaseResponse != null ? editionBaseResponse.getToolbarModel() : null) != null) {
                        ZEditionToolbarModel.Companion companion = ZEditionToolbarModel.Companion;
                        EditionBaseResponse editionBaseResponse2 = (EditionBaseResponse) resource2.data;
                        editionToolbarModel = editionBaseResponse2 != null ? editionBaseResponse2.getToolbarModel() : null;
                        companion.getClass();
                        return ZEditionToolbarModel.Companion.fromToolbarModel(editionToolbarModel);
                    }
                }
                return null;
        }
    }
}
