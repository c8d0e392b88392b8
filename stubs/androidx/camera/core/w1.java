// Stands in for androidx.camera.core.w1: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument, the last one) that the shrunk build placed under this library package; its case bodies are not in the first commit. The case the app's code selects is written from its caller; any other does nothing.
package androidx.camera.core;

import android.view.View;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class w1 implements Runnable {
    private final Object[] args;

    public w1(Object... args) {
        this.args = args;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void run() {
        int kind = args.length > 0 && args[args.length - 1] instanceof Integer ? (Integer) args[args.length - 1] : -1;
        if (kind == 2) {
            // The match page's header animation has not loaded within its wait (ZPLMatchFragment): it is given up as a
            // failed load is (ZPLLottieFailureListener), and the page goes on with its fallback.
            ZLottieAnimationView lottie = (ZLottieAnimationView) args[1];
            LottieTask task = (LottieTask) args[2];
            Ref.ObjectRef<LottieListener<Throwable>> failureListener = (Ref.ObjectRef<LottieListener<Throwable>>) args[3];
            lottie.setVisibility(View.GONE);
            lottie.removeAllLottieOnCompositionLoadedListener();
            if (failureListener.element != null) task.removeFailureListener(failureListener.element);
            ((Function0<?>) args[4]).invoke();
        }
    }
}
