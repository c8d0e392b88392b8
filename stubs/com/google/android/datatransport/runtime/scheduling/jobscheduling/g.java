// Stands in for com.google.android.datatransport.runtime.scheduling.jobscheduling.g: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and does nothing for the others.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity;
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFactories;
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption;

public final class g implements android.widget.PopupMenu.OnMenuItemClickListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    private final Object[] args;

    public g(Object... args) {
        this.args = args;
    }
    @Override public boolean onMenuItemClick(android.view.MenuItem item) {
        if (args.length == 3 && Integer.valueOf(8).equals(args[1])) {
            // A saved UPI id's menu on the payment options page (PaymentOptionListener, UPI_COLLECT): its one item,
            // Remove, removes that id ("vpa_id", the option's id); the page's VpaActionObserver shows the result.
            PaymentOptionsActivity activity = (PaymentOptionsActivity) args[0];
            PaymentOption option = (PaymentOption) args[2];
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            PaymentFactories.addHeaderIfBothPresent(form, "vpa_id", String.valueOf(option.getId()));
            activity.viewModel.getRepository().removeVpa(form.build());
            return true;
        }
        return false;
    }
}
