/*
 * Calls the three schedule bar views and UnderLineLinearLayout directly with the application
 * context, with no activity. From the shown sizes, BarViewBeSmart177 has 24 bars and the 197Cool
 * and DHW views have 48 each. The tests cover several things: a saved state that goes through a
 * real Parcel and is restored, then laid out; new data lists; exact measure specs; setting one
 * hour; colour ranges that run to the end of the day; value labels counted by a recording Canvas;
 * and a pressed row that gives each child back its own text colour. The helpers at the end build
 * data, round-trip the state, and measure and lay out at 400x200.
 */
package com.norlebex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.norlebex.thermostat.AppRule.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the schedule bar views and the pressed row layout, called directly. */
@RunWith(RobolectricTestRunner.class)
public class BarViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bar177_stateFromAParcelStillLaysOut() {
        BarViewBeSmart177 view = new BarViewBeSmart177(context);
        view.onRestoreInstanceState(viaParcel(view.onSaveInstanceState(), BarViewBeSmart177.SavedState.CREATOR));
        layOut(view);
        // A new view's state, restored from the parcel, still holds one value for each of its 24
        // bars.
        assertEquals(24, view.getData().size());
    }

    @Test
    public void bar197Cool_stateFromAParcelStillLaysOut() {
        BarViewBeSmart197Cool view = new BarViewBeSmart197Cool(context);
        view.onRestoreInstanceState(viaParcel(view.onSaveInstanceState(), BarViewBeSmart197Cool.SavedState.CREATOR));
        layOut(view);
        assertEquals(48, view.getData().size());
    }

    @Test
    public void barDHW_stateFromAParcelStillLaysOut() {
        BarViewBeSmartDHW view = new BarViewBeSmartDHW(context);
        view.onRestoreInstanceState(viaParcel(view.onSaveInstanceState(), BarViewBeSmartDHW.SavedState.CREATOR));
        layOut(view);
        assertEquals(48, view.getData().size());
    }

    @Test
    public void bar177_newDataListIsShown() {
        BarViewBeSmart177 view = new BarViewBeSmart177(context);
        // Fifteen on every bar, with 30 as the second argument, is expected to show as 20 on every
        // bar.
        view.setDataList(halfHigh(24), 30);
        assertEquals(Collections.nCopies(24, 20f), view.getData());
    }

    @Test
    public void bar197Cool_newDataListIsShown() {
        BarViewBeSmart197Cool view = new BarViewBeSmart197Cool(context);
        view.setDataList(halfHigh(48), 30);
        assertEquals(Collections.nCopies(48, 20f), view.getData());
    }

    @Test
    public void barDHW_newDataListIsShown() {
        BarViewBeSmartDHW view = new BarViewBeSmartDHW(context);
        view.setDataList(halfHigh(48), 30);
        assertEquals(Collections.nCopies(48, 20f), view.getData());
    }

    @Test
    public void bar177_takesTheExactSizeItIsGiven() {
        assertTakesExactSize(new BarViewBeSmart177(context));
    }

    @Test
    public void bar197Cool_takesTheExactSizeItIsGiven() {
        assertTakesExactSize(new BarViewBeSmart197Cool(context));
    }

    @Test
    public void barDHW_takesTheExactSizeItIsGiven() {
        assertTakesExactSize(new BarViewBeSmartDHW(context));
    }

    @Test
    public void bar177_anHourSetsThatHoursBar() {
        BarViewBeSmart177 view = new BarViewBeSmart177(context);
        // Hour 7 to 7 at 20 changes bar 7 only. Bar 14 keeps 40, the value every bar of a new view
        // holds.
        view.setTempleture(7f, 7f, 20f);
        assertEquals(20f, view.getData().get(7), 0);
        assertEquals(40f, view.getData().get(14), 0);
    }

    @Test
    public void bar177_colorsReachTheEndOfTheDay() throws Exception {
        BarViewBeSmart177 view = new BarViewBeSmart177(context);
        // Both calls must report success. Bar 23 stays red, so the 12 to 24 range reaches the
        // day's last bar. The later single-hour call at 20 turns bar 20 blue.
        assertTrue(view.setBarColors(12f, 24f, Color.RED));
        assertTrue(view.setBarColors(20f, Color.BLUE));
        int[] colors = (int[]) field(view, "colors");
        assertEquals(Color.RED, colors[23]);
        assertEquals(Color.BLUE, colors[20]);
    }

    @Test
    public void bar197Cool_colorsReachTheEndOfTheDay() throws Exception {
        BarViewBeSmart197Cool view = new BarViewBeSmart197Cool(context);
        assertTrue(view.setBarColors(20f, 24f, Color.RED));
        assertTrue(view.setBarColors(24f, Color.BLUE));
        // The 20 to 24 range paints the last half-hour bar, index 47, red. The following call at
        // hour 24 reports success but leaves that bar red.
        assertEquals(Color.RED, ((int[]) field(view, "colors"))[47]);
    }

    @Test
    public void barLabelsShowWhereSetVisibleAndNowhereElse() {
        BarViewBeSmart177 bar177 = new BarViewBeSmart177(context);
        BarViewBeSmart197Cool bar197 = new BarViewBeSmart197Cool(context);
        BarViewBeSmartDHW dhw = new BarViewBeSmartDHW(context);
        // A new view draws no "40.0" labels until setAllBarTextVisible(true); after that, each bar
        // draws one.
        assertEquals(0, labels(bar177));
        bar177.setAllBarTextVisible(true);
        bar197.setAllBarTextVisible(true);
        dhw.setAllBarTextVisible(true);
        assertEquals(24, labels(bar177));
        assertEquals(48, labels(bar197));
        assertEquals(48, labels(dhw));
    }

    @Test
    public void pressedRowGivesEachTextBackItsOwnColor() {
        UnderLineLinearLayout row = new UnderLineLinearLayout(context);
        TextView first = new TextView(context);
        TextView second = new TextView(context);
        first.setTextColor(Color.RED);
        second.setTextColor(Color.BLUE);
        row.addView(first);
        row.addView(second);
        layOut(row);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        // One pressed draw followed by one unpressed draw; after them, each TextView must report
        // the colour it was given.
        row.setPressed(true);
        row.draw(canvas);
        row.setPressed(false);
        row.draw(canvas);
        assertEquals(Color.RED, first.getCurrentTextColor());
        assertEquals(Color.BLUE, second.getCurrentTextColor());
    }

    private static ArrayList<Integer> halfHigh(int bars) {
        // The list is copied into an ArrayList because Collections.nCopies returns an immutable
        // list.
        return new ArrayList<>(Collections.nCopies(bars, 15));
    }

    private static Parcelable viaParcel(Parcelable state, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            state.writeToParcel(parcel, 0);
            // The parcel is rewound to 0 so the creator reads from the start of what was just
            // written. The finally block recycles the parcel even if the creator throws.
            parcel.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** A parent's exact size under the preferred one (about 600 or 1200 px wide, 60 high) is the size taken. */
    private static void assertTakesExactSize(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(40, view.getMeasuredHeight());
    }

    /** How many value labels ("40.0" on the full-height bars of a new view) one draw writes. */
    private static int labels(View view) {
        layOut(view);
        List<String> texts = new ArrayList<>();
        // This Canvas records every string passed to the four-argument drawText(String, …) instead
        // of drawing it. Text drawn through any other drawText overload is not counted.
        view.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // Only exact "40.0" strings are counted, so labels drawn for other values are ignored.
        return Collections.frequency(texts, "40.0");
    }
}
