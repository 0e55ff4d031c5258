package com.valsadex.childcamera.uirelated.otherabout.view.stickygridheaders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickyGridHeadersGridViewTest {

    /** One item per entry of mDays, grouped by that day; the header reads "day N". */
    private static class DayAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
        long[] mDays;

        DayAdapter(long... days) {
            mDays = days;
        }

        @Override
        public int getCount() {
            return mDays.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 50));
            return view;
        }

        @Override
        public long getHeaderId(int position) {
            return mDays[position];
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setText("day " + mDays[position]);
            return view;
        }
    }

    /** Clicks every cell; maps each clicked grid position to the item position reported. */
    private static Map<Integer, Integer> clickAll(StickyGridHeadersGridView grid) {
        final Map<Integer, Integer> clicks = new LinkedHashMap<>();
        final int[] gridPosition = new int[1];
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicks.put(gridPosition[0], position);
            }
        });
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            gridPosition[0] = p;
            grid.performItemClick(null, p, p);
        }
        return clicks;
    }

    private static Map<Integer, Integer> map(int... pairs) {
        Map<Integer, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void headerRowPerDayAndClicksGiveItemPositions() {
        Context context = RuntimeEnvironment.getApplication();
        StickyGridHeadersGridView grid = new StickyGridHeadersGridView(context);
        DayAdapter adapter = new DayAdapter(1, 1, 1, 2, 2, 3);
        grid.setNumColumns(2);
        grid.setAdapter(adapter);
        ListAdapter cells = grid.getAdapter();

        // rows: [day1 -] [0 1] [2 -] [day2 -] [3 4] [day3 -] [5 -]
        assertEquals(14, cells.getCount());
        assertEquals(map(2, 0, 3, 1, 4, 2, 8, 3, 9, 4, 12, 5), clickAll(grid));

        // rows: [day1 - -] [0 1 2] [day2 - -] [3 4 -] [day3 - -] [5 - -]
        grid.setNumColumns(3);
        assertEquals(18, cells.getCount());
        assertEquals(map(3, 0, 4, 1, 5, 2, 9, 3, 10, 4, 15, 5), clickAll(grid));

        // a header row is one view across the grid, showing its day; items take one column
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 1000);
        for (int header : new int[] {0, 6}) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(header);
            assertEquals(300, cell.getWidth());
            assertEquals(header == 0 ? "day 1" : "day 2", ((TextView) cell.getChildAt(0)).getText().toString());
        }
        assertEquals(100, grid.getChildAt(3).getWidth());
        assertEquals(grid.getChildAt(0).getBottom(), grid.getChildAt(3).getTop());

        // the adapter's new data is grouped again: [day1 - -] [0 - -] [day2 - -] [1 - -]
        adapter.mDays = new long[] {1, 2};
        adapter.notifyDataSetChanged();
        assertEquals(12, cells.getCount());
        assertEquals(map(3, 0, 9, 1), clickAll(grid));
    }
}
