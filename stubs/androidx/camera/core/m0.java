// Stands in for androidx.camera.core.m0: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this package name; the first commit holds the body of the case below in MultiTypeDispatcher (same kind), so it is handed there; the others answer null.
package androidx.camera.core;

public final class m0 implements androidx.arch.core.util.Function<Object, Object> {
    private final Object[] args;

    public m0(Object... args) {
        this.args = args;
    }
    @Override public Object apply(Object input) {
        if (args.length == 1 && Integer.valueOf(9).equals(args[0])) {
            // The address form's load state (AddressViewModel.isEditable): whether it failed or found nothing.
            return new MultiTypeDispatcher(9).apply(input);
        }
        return null;
    }
}
