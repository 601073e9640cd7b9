package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The callbacks need no app object, so they run in a plain Application until App is built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallbacksTest {

    private final Context context = new ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    /** A list of rows, each 10 px high, laid out in a 100 x height px RecyclerView. */
    private RecyclerView list(int rows, int height) {
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        recycler.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 100, height);
        return recycler;
    }

    @Test
    public void paginationAsksForMoreOnlyWithinFifteenRowsOfTheEnd() {
        PaginationScrollListener listener = new PaginationScrollListener();
        TestObserver<Object> loads = listener.getEvents().test();

        // 100 rows, 10 visible: the last fully visible row (9) is far from the end.
        listener.onScrolled(list(100, 100), 0, 5);
        loads.assertNoValues();

        // 20 rows, all visible: row 19 is within 15 rows of the end, so the next page is asked for.
        listener.onScrolled(list(20, 300), 0, 5);
        loads.assertValueCount(1);

        // A list without an adapter asks for nothing.
        RecyclerView empty = new RecyclerView(context);
        empty.setLayoutManager(new LinearLayoutManager(context));
        listener.onScrolled(empty, 0, 5);
        loads.assertValueCount(1);
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 5f, 0);
    }

    @Test
    public void clearIconFiresOnReleaseInTheTrailingPaddingOnly() {
        TextInputEditText field = new TextInputEditText(context);
        field.setPadding(0, 0, 60, 0);
        field.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        field.layout(0, 0, 400, 50);
        List<Object> cleared = new ArrayList<>();
        ClearIconTouchListener listener = new ClearIconTouchListener(target -> {
            cleared.add(target);
            return null;
        }, field);

        // Left of the trailing area: normal editing keeps the touch.
        assertFalse(listener.onTouch(field, touch(MotionEvent.ACTION_UP, 100f)));
        // In the trailing area a press is consumed, but only the release clears.
        assertTrue(listener.onTouch(field, touch(MotionEvent.ACTION_DOWN, 380f)));
        assertTrue(cleared.isEmpty());
        assertTrue(listener.onTouch(field, touch(MotionEvent.ACTION_UP, 380f)));
        assertEquals(1, cleared.size());
        assertSame(field, cleared.get(0));
        // Other views are left alone.
        assertFalse(listener.onTouch(new EditText(context), touch(MotionEvent.ACTION_UP, 380f)));
    }

    @Test
    public void swipeLeftHandsTheRowPositionToTheHandler() {
        List<Integer> removed = new ArrayList<>();
        SwipeDeleteCallback callback = new SwipeDeleteCallback(position -> {
            removed.add(position);
            return kotlin.Unit.INSTANCE;
        }, context);
        RecyclerView recycler = list(20, 100);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(2);

        // Rows can only be swiped to the left, never dragged.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT),
                callback.getMovementFlags(recycler, row));
        assertFalse(callback.onMove(recycler, row, recycler.findViewHolderForAdapterPosition(3)));
        callback.onSwiped(row, ItemTouchHelper.RIGHT);
        assertTrue(removed.isEmpty());
        callback.onSwiped(row, ItemTouchHelper.LEFT);
        assertEquals(List.of(2), removed);
    }
}
