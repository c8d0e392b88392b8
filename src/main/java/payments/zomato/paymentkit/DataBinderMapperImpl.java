package payments.zomato.paymentkit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of this payments module. Of its layouts only the card offer (touch points) page
 * is bound through data binding (at its tagged adcb_container); its other screens find their views. It
 * defers to the base adapters' mapper for the rest.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == com.application.zomato.R.layout.payments_adcb_touchpoints_activity
                && "layout/payments_adcb_touchpoints_activity_0".equals(view.getTag())) {
            return new payments.zomato.paymentkit.databinding.PaymentsAdcbTouchpointsActivityBinding(component, view);
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if ("layout/payments_adcb_touchpoints_activity_0".equals(tag)) {
            return com.application.zomato.R.layout.payments_adcb_touchpoints_activity;
        }
        return 0;
    }
}
