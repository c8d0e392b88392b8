// Stands in for androidx.camera.core.n0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the case written below (from its caller) and answers null for the others.
package androidx.camera.core;

public final class n0 implements androidx.arch.core.util.Function<Object, Object> {
    private final Object[] args;

    public n0(Object... args) {
        this.args = args;
    }
    @Override public Object apply(Object input) {
        int kind = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : -1;
        if (kind == 12) {
            // The cart page's title (CartFragmentViewModel.cartTitleLiveData, from the cart data): the title
            // of the cart's restaurant header.
            com.library.zomato.ordering.menucart.repo.CartData cart = (com.library.zomato.ordering.menucart.repo.CartData) input;
            return cart == null || cart.getCartHeaderData() == null ? null : cart.getCartHeaderData().getTitle();
        }
        return null;
    }
}
