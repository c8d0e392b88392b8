/*
 * Shows a settings screen built from rows packed into its arguments. onCreateView makes a
 * full-size vertical RecyclerView. onActivityCreated then attaches a SettingsAdapter with the
 * subclass's listener and fills it through getRows. hostContext is set in onAttach and cleared in
 * onDetach, so row handlers in subclasses must allow for it being null.
 */
package com.application.zomato.settings.generic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.settings.generic.adapters.SettingsAdapter;
import com.application.zomato.settings.generic.interfaces.ListEventListener;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

/**
 * A settings screen: the rows passed in the arguments under "UI_DATA", shown in a list through
 * SettingsAdapter. Row events go to getClickListener(), which subclasses supply.
 */
public abstract class ListFragment extends Fragment {

    /**
     * The key under which host activities store the row list with putParcelableArrayList.
     */
    public static final String UI_DATA = "UI_DATA";

    /** The context the fragment is attached to, or null while detached. */
    public Context hostContext;
    public RecyclerView recyclerView;
    public SettingsAdapter adapter;

    public abstract ListEventListener getClickListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is made here, after onCreateView has set recyclerView, and needs an attached
        // context: requireContext() throws otherwise.
        adapter = new SettingsAdapter(requireContext(), getClickListener());
        recyclerView.setAdapter(adapter);
        adapter.setData(getRows());
    }

    /** The rows from the arguments; items that are not list rows are skipped. */
    public final ArrayList<CustomRecyclerViewData> getRows() {
        ArrayList<CustomRecyclerViewData> rows = new ArrayList<>();
        Bundle arguments = getArguments();
        // Missing arguments, or arguments without a row list, give an empty list rather than null,
        // so setData always receives a list.
        if (arguments == null) {
            return rows;
        }
        ArrayList<Parcelable> data = arguments.getParcelableArrayList(UI_DATA);
        if (data == null) {
            return rows;
        }
        for (Parcelable item : data) {
            // A Parcelable that is not a CustomRecyclerViewData is dropped, and the remaining rows
            // keep the order they were added in.
            if (item instanceof CustomRecyclerViewData) {
                rows.add((CustomRecyclerViewData) item);
            }
        }
        return rows;
    }
}
