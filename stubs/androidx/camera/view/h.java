// Stands in for androidx.camera.view.h: an R8-merged dispatcher class (one class for many small callbacks, picked by the int argument) that the shrunk build placed under this library package; its case bodies are not in the first commit, so this stand-in runs the cases written below (from their callers) and does nothing for the others.
package androidx.camera.view;

public final class h implements androidx.lifecycle.Observer<Object> {
    private final Object[] args;

    public h(Object... args) {
        this.args = args;
    }

    @Override public void onChanged(Object value) {
        int kind = args.length > 1 && args[1] instanceof Integer ? (Integer) args[1] : -1;
        switch (kind) {
            case 3: {
                // A generic header page's bottom sticky container (HomeListGenericHeaderVM's
                // bottomStickyButtonContainerData): its snippet is shown in the button container, which is
                // hidden without one.
                com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment fragment =
                        (com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment) args[0];
                android.widget.FrameLayout container = fragment.getBinding() != null ? fragment.getBinding().buttonContainer : null;
                if (container == null) break;
                com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData item =
                        com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator.curateSnippet(
                                (com.zomato.ui.lib.snippets.SnippetResponseData) value);
                container.removeAllViews();
                if (item == null) {
                    container.setVisibility(android.view.View.GONE);
                    break;
                }
                androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(container.getContext());
                list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(container.getContext()));
                com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter adapter =
                        com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment.createAdapter(fragment);
                list.setAdapter(adapter);
                adapter.submitList(java.util.Collections.singletonList(item));
                container.addView(list);
                container.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 9: {
                // The login page's events (LoginActivityV2.publicEvents): each one is acted on by the page.
                if (value instanceof com.application.zomato.login.v2.LoginActivityEvent) {
                    ((com.application.zomato.login.v2.LoginActivityV2) args[0])
                            .handleViewEvent((com.application.zomato.login.v2.LoginActivityEvent) value);
                }
                break;
            }
            case 29: {
                // The quick-delivery bottom sheet's bottom text (GenericBottomSheetViewModel.bottomTextLD): shown
                // under the sheet, hidden without one.
                com.zomato.ui.atomiclib.utils.ViewExtensions.setTextData(
                        ((com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet.GenericBottomSheet) args[0]).binding.bottomText,
                        (com.zomato.ui.atomiclib.data.text.ZTextData) value);
                break;
            }
            default:
                break;
        }
    }
}
