/*
 * View helpers shared by the home tests. host adds a fragment to the activity's content view and
 * returns its view. texts reads one TextView per adapter row, and await polls through
 * Harness.idleUntil until texts equals the wanted rows.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.Harness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** View helpers of the home tests. */
final class HomeViews {
    private HomeViews() {
    }

    static View host(FragmentActivity a, Fragment f) {
        // commitNow runs the transaction at once, so the fragment's view exists when requireView
        // is called.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.requireView();
    }

    static void await(View root, int list, int text, String... rows) {
        List<String> want = Arrays.asList(rows);
        try {
            Harness.idleUntil("rows " + want, () -> want.equals(texts(root, list, text)));
        } catch (AssertionError e) {
            assertEquals(want, texts(root, list, text));
        }
    }

    /** One shown text per row of a list, null where none is shown. */
    static List<String> texts(View root, int list, int text) {
        RecyclerView rv = root.findViewById(list);
        List<String> out = new ArrayList<>();
        // The loop runs over the adapter's item count, not over laid-out children. Rows that have
        // no view holder still add a null entry.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(text);
            // A TextView that is missing, or not shown because it or a parent is hidden, counts as
            // null.
            out.add(t == null || !t.isShown() ? null : t.getText().toString());
        }
        return out;
    }
}
