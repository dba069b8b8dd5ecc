package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Finds views in a shown tree (by id, by text, a list row) and acts on them as a user would. */
final class Views {
    private Views() {
    }

    static List<View> find(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        collect(root, test, found);
        return found;
    }

    private static void collect(View view, Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    static List<View> byId(View root, int id) {
        return find(root, v -> v.getId() == id);
    }

    /** The first text view below root that holds the text, shown or not (a snackbar still sliding in), or null. */
    static TextView text(View root, String text) {
        List<View> found = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    static boolean has(View root, String text) {
        return text(root, text) != null;
    }

    static boolean shows(View root, String text) {
        return !find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())).isEmpty();
    }

    /** The layout that holds the text view with the text and its siblings (a list row's content), or null. */
    static View rowOf(View root, String text) {
        TextView label = text(root, text);
        return label == null ? null : (View) label.getParent();
    }

    /** The list row (the direct child of a RecyclerView) that holds the text. */
    static View listRow(View root, String text) {
        View v = text(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Swipes the row at the position to the left, as the list's ItemTouchHelper reports a finished swipe. */
    static void swipe(RecyclerView list, int position) {
        touchCallback(list).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    /** Drags the row at one position onto the row at another, as the list's ItemTouchHelper reports a move. */
    static void drag(RecyclerView list, int from, int to) {
        ItemTouchHelper.Callback callback = touchCallback(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        if (callback.getMovementFlags(list, row) >> 16 != 0) {
            callback.onMove(list, row, list.findViewHolderForAdapterPosition(to));
        }
    }

    private static ItemTouchHelper.Callback touchCallback(RecyclerView list) {
        try {
            java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
            callback.setAccessible(true);
            return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the views with the id in a list's rows, in the list's order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The next started activity is the chooser of a share whose stream is the graph image stored in the media store. */
    static void assertSharesGraph(Activity activity) {
        Intent chooser = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        List<ShadowContentResolver.InsertStatement> inserts = Shadows.shadowOf(activity.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement image = inserts.get(inserts.size() - 1);
        assertEquals(activity.getString(R.string.share_graph_file), image.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(image.getUri().toString()));
    }

    /** Clicks the button with the text in the dialog shown last (a confirmation). */
    static void clickInLastDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof Button && text.contentEquals(((Button) v).getText())).get(0).performClick();
    }
}
