/*
 * Background task that places a purchase. Before it runs, showLoading is called on the main
 * thread. doInBackground posts the form in httpBuilder to the purchase URL and parses the JSON
 * reply into purchaseOrder. onPostExecute then calls onSuccess or onError. httpBuilder must be set
 * before execute, and the Bundle arguments are not read.
 */
package com.application.zomato.red.payments;

import android.os.AsyncTask;
import android.os.Bundle;

import com.application.zomato.app.GsonParser;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.red.data.PurchaseOrder;
import com.google.android.play.core.assetpacks.h1;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.crystal.data.CrystalDataUtils;

import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.FormBody;

import com.zomato.commons.helpers.StringUtils;

public abstract class PurchaseOrderTask extends AsyncTask<Bundle, PurchaseOrder, Boolean> {
    public FormBody.Builder httpBuilder;
    public PurchaseOrder purchaseOrder;

    public static String getPurchaseUrl() {
        // The URL is the base URL, then "red/purchase.json?", then the shared request params, with
        // "&app_type=" appended.
        return StringUtils.concat(CrystalDataUtils.getBaseUrl() + "red/purchase.json?" + NetworkUtils.getRequestParams(), "&app_type=");
    }

    @Override
    public final Boolean doInBackground(Bundle... params) {
        InputStream inputStream = null;
        try {
            // A null httpBuilder or a network failure throws here. The catch below turns it into
            // FALSE.
            inputStream = NetworkUtils.getResponseStream(PostWrapper.buildPostRequest(getPurchaseUrl(), this.httpBuilder.build()));
            int initMarker = GsonParser.INIT_MARKER;
            // The reply is wrapped in a Container; getPurchaseOrder can yield null when the
            // payload has no order.
            PurchaseOrder order = ((PurchaseOrder.Container) CrystalDataUtils.getAdapterGson().fromJson(new InputStreamReader(inputStream), PurchaseOrder.Container.class)).getPurchaseOrder();
            this.purchaseOrder = order;
            // Success needs an order with a non-empty status. The stream is closed before
            // returning TRUE.
            if (order != null && !Strings.isEmpty(order.getStatus())) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
                return Boolean.TRUE;
            }
            if (inputStream == null) {
                return Boolean.FALSE;
            }
        } catch (Exception exception) {
            // Failures while requesting or parsing land here. The stream is closed if it was
            // opened, and the task reports failure.
            h1.a0(exception);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            return Boolean.FALSE;
        }
        // Reached when the order is missing or its status is empty; the stream is closed and the
        // task reports failure.
        try {
            inputStream.close();
        } catch (Exception ignored) {
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        // onSuccess receives the order stored by doInBackground; on failure, onError is called
        // with no data.
        if (bool.booleanValue()) {
            onSuccess(this.purchaseOrder);
        } else {
            onError();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    public abstract void onError();

    public abstract void onSuccess(PurchaseOrder order);

    public abstract void showLoading();
}
