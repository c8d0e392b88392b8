/*
 * Gives typed access to the cart page's list, strips, overlays and buttons, plus three nested
 * bindings and a ProductCardBinding built from the address strip's children. bind first looks up
 * eleven views and throws if any is absent. It then builds productCard from IDs inside the address
 * strip, and finally binds the information strip, address strip and shimmer includes through their
 * own classes before calling the constructor. The constructor stores four extra fields that are
 * the same objects as cartRv2, cartAddressStripContainer and informationStripLayout, so changing a
 * view through either name affects both.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.databinding.LayoutInformationStripBinding;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Binds qd_fragment_cart_calvizo, the quick-delivery cart page: the cart list, the information
 * strip, the address strip and the checkout strip (with its shimmer) under it, and the sticky and
 * loading/error overlays over the list. The cart button takes the checkout strip's place while no
 * payment method is shown (log in, pick an address, complete the gift).
 * The cart result is drawn through the same views under the names it uses: [recyclerView] is the
 * cart list, [frameTop] the address strip's container, [productCard] the address strip's views and
 * [footerBinding] the information strip.
 */
public final class QdFragmentCartCalvizoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * The cart list; recyclerView is set to this same object, so an adapter set through either
     * field is the one both fields see.
     */
    @NonNull
    public final RecyclerView cartRv2;

    @NonNull
    public final FrameLayout informationStripContainer;

    /**
     * A nested binding built by LayoutInformationStripBinding.bind; footerBinding holds this same
     * binding object.
     */
    @NonNull
    public final LayoutInformationStripBinding informationStripLayout;

    /**
     * Container of the address strip; frameTop holds this same FrameLayout.
     */
    @NonNull
    public final FrameLayout cartAddressStripContainer;

    /**
     * Bound through QdCartAddressStripBinding.bind, which also requires title and subtitle inside
     * the strip and casts it to ConstraintLayout.
     */
    @NonNull
    public final QdCartAddressStripBinding cartAddressStrip;

    @NonNull
    public final FrameLayout checkoutPaymentContainer;

    /**
     * The checkout payment button; this field and cartButton are separate GenericCartButton views,
     * and which one is visible is left to the caller.
     */
    @NonNull
    public final GenericCartButton checkoutPaymentStrip;

    @NonNull
    public final GenericCartButton cartButton;

    /**
     * A nested binding for the shimmer include, bound after the null check through its own class.
     */
    @NonNull
    public final QdLayoutCartButtonShimmerBinding checkoutPaymentStripShimmer;

    @NonNull
    public final StickyOverlay stickyOverlay;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * The same object as cartRv2, assigned in the constructor rather than looked up.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same object as cartAddressStripContainer.
     */
    @NonNull
    public final FrameLayout frameTop;

    /**
     * The only field built by a constructor call inside bind; its views come from lookups inside
     * the address strip, not from the page root.
     */
    @NonNull
    public final ProductCardBinding productCard;

    /**
     * The same binding object as informationStripLayout, not a second binding of the strip.
     */
    @NonNull
    public final LayoutInformationStripBinding footerBinding;

    private QdFragmentCartCalvizoBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView cartRv2,
            @NonNull FrameLayout informationStripContainer, @NonNull LayoutInformationStripBinding informationStripLayout,
            @NonNull FrameLayout cartAddressStripContainer, @NonNull QdCartAddressStripBinding cartAddressStrip,
            @NonNull FrameLayout checkoutPaymentContainer, @NonNull GenericCartButton checkoutPaymentStrip,
            @NonNull GenericCartButton cartButton, @NonNull QdLayoutCartButtonShimmerBinding checkoutPaymentStripShimmer, @NonNull StickyOverlay stickyOverlay,
            @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull ProductCardBinding productCard) {
        this.rootView = rootView;
        this.cartRv2 = cartRv2;
        this.informationStripContainer = informationStripContainer;
        this.informationStripLayout = informationStripLayout;
        this.cartAddressStripContainer = cartAddressStripContainer;
        this.cartAddressStrip = cartAddressStrip;
        this.checkoutPaymentContainer = checkoutPaymentContainer;
        this.checkoutPaymentStrip = checkoutPaymentStrip;
        this.cartButton = cartButton;
        this.checkoutPaymentStripShimmer = checkoutPaymentStripShimmer;
        this.stickyOverlay = stickyOverlay;
        this.loadingErrorOverlay = loadingErrorOverlay;
        // The alias fields are assigned from the constructor arguments, so each alias and its
        // source always refer to one object.
        this.recyclerView = cartRv2;
        this.frameTop = cartAddressStripContainer;
        this.productCard = productCard;
        this.footerBinding = informationStripLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentCartCalvizoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentCartCalvizoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_fragment_cart_calvizo, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentCartCalvizoBinding bind(@NonNull View rootView) {
        RecyclerView cartRv2 = rootView.findViewById(R.id.cart_rv2);
        FrameLayout informationStripContainer = rootView.findViewById(R.id.information_strip_container);
        // Include roots are looked up as plain Views and bound after the null check through their
        // own binding classes.
        View informationStripLayout = rootView.findViewById(R.id.information_strip_layout);
        FrameLayout cartAddressStripContainer = rootView.findViewById(R.id.cart_address_strip_container);
        View cartAddressStrip = rootView.findViewById(R.id.cart_address_strip);
        FrameLayout checkoutPaymentContainer = rootView.findViewById(R.id.checkout_payment_container);
        GenericCartButton checkoutPaymentStrip = rootView.findViewById(R.id.checkout_payment_strip);
        GenericCartButton cartButton = rootView.findViewById(R.id.cart_button);
        View checkoutPaymentStripShimmer = rootView.findViewById(R.id.checkout_payment_strip_shimmer);
        StickyOverlay stickyOverlay = rootView.findViewById(R.id.sticky_overlay);
        LoadingErrorOverlay loadingErrorOverlay = rootView.findViewById(R.id.loading_error_overlay);
        // All eleven views are required; the message names only the layout, not the missing view.
        if (cartRv2 == null || informationStripContainer == null || informationStripLayout == null
                || cartAddressStripContainer == null || cartAddressStrip == null || checkoutPaymentContainer == null
                || checkoutPaymentStrip == null || cartButton == null || checkoutPaymentStripShimmer == null || stickyOverlay == null
                || loadingErrorOverlay == null) {
            throw new NullPointerException("Missing required view in qd_fragment_cart_calvizo");
        }
        // These lookups run inside the address strip and are not covered by the check above: a
        // missing ID passes null into ProductCardBinding, and a view of another class fails its
        // cast with ClassCastException. Its title and subtitle lookups hit the same views that
        // QdCartAddressStripBinding.bind finds, so both bindings share those text views.
        ProductCardBinding productCard = new ProductCardBinding((ConstraintLayout) cartAddressStrip,
                cartAddressStrip.findViewById(R.id.divider_top), (ZButton) cartAddressStrip.findViewById(R.id.action_button),
                (ZTextView) cartAddressStrip.findViewById(R.id.title), (ZRoundedImageView) cartAddressStrip.findViewById(R.id.product_image),
                cartAddressStrip.findViewById(R.id.divider_bottom), (ZTextView) cartAddressStrip.findViewById(R.id.subtitle),
                (ZTextView) cartAddressStrip.findViewById(R.id.price_text));
        // The address strip is bound a second time here through QdCartAddressStripBinding.bind,
        // after productCard was built from it, so both bindings wrap the same ConstraintLayout.
        return new QdFragmentCartCalvizoBinding((FrameLayout) rootView, cartRv2, informationStripContainer,
                LayoutInformationStripBinding.bind(informationStripLayout), cartAddressStripContainer,
                QdCartAddressStripBinding.bind(cartAddressStrip), checkoutPaymentContainer, checkoutPaymentStrip,
                cartButton, QdLayoutCartButtonShimmerBinding.bind(checkoutPaymentStripShimmer), stickyOverlay, loadingErrorOverlay,
                productCard);
    }
}
