package com.valsadex.childcamera.uirelated.otherabout.view.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that groups a StickyGridHeadersSimpleAdapter's items under headers: each run of
 * items with one header id starts on a new row, below a header row that spans every column.
 * The adapter is wrapped in one that adds the header cell and filler cells; click positions
 * given to the item click listener are the items' own positions in the given adapter.
 */
public class StickyGridHeadersGridView extends GridView {

    /** Set by GridView's constructor through setNumColumns, so it has no initializer. */
    private int mNumColumns;

    private HeadersAdapterWrapper mAdapterWrapper;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's items under its headers. A non-simple adapter is shown as it is.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapterWrapper != null) {
            mAdapterWrapper.detach();
            mAdapterWrapper = null;
        }
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            mAdapterWrapper = new HeadersAdapterWrapper(this, (StickyGridHeadersSimpleAdapter) adapter);
            mAdapterWrapper.setNumColumns(mNumColumns);
            super.setAdapter(mAdapterWrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * The header rows are laid out for this many columns.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mNumColumns = numColumns;
        if (mAdapterWrapper != null) {
            mAdapterWrapper.setNumColumns(numColumns);
        }
    }

    /**
     * The listener is told only of item clicks, with the item's position in the given adapter.
     * Header and filler cells are not reported.
     */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapterWrapper == null) {
                    listener.onItemClick(parent, view, position, id);
                    return;
                }
                int itemPosition = mAdapterWrapper.getItemPosition(position);
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /**
     * Wraps the simple adapter: for each run of one header id a header cell and fillers to the end
     * of the row, then the run's items and fillers to complete their last row.
     */
    static class HeadersAdapterWrapper extends BaseAdapter {

        static final int KIND_ITEM = 0;
        static final int KIND_HEADER = 1;
        static final int KIND_FILLER = 2;

        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_FILLER = 1;

        private final GridView mGridView;
        private final StickyGridHeadersSimpleAdapter mAdapter;
        private int mNumColumns = 1;

        /** Per wrapped position: its kind, and the item position it stands for (header: first item). */
        private int[] mKinds = new int[0];
        private int[] mItemPositions = new int[0];

        /** The last header or item cell handed out; the filler after it takes its height. */
        private View mLastViewSeen;

        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                buildPositions();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                buildPositions();
                notifyDataSetInvalidated();
            }
        };

        HeadersAdapterWrapper(GridView gridView, StickyGridHeadersSimpleAdapter adapter) {
            mGridView = gridView;
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mObserver);
            buildPositions();
        }

        void detach() {
            mAdapter.unregisterDataSetObserver(mObserver);
        }

        void setNumColumns(int numColumns) {
            mNumColumns = Math.max(1, numColumns);
            buildPositions();
            notifyDataSetChanged();
        }

        /** The item position shown at a wrapped position, or -1 for a header or filler. */
        int getItemPosition(int position) {
            return mKinds[position] == KIND_ITEM ? mItemPositions[position] : -1;
        }

        private void buildPositions() {
            int count = mAdapter.getCount();
            // first item of each run of one header id, then the count as the end of the last run
            int[] runStarts = new int[count + 1];
            int runs = 0;
            for (int i = 0; i < count; i++) {
                if (i == 0 || mAdapter.getHeaderId(i) != mAdapter.getHeaderId(i - 1)) {
                    runStarts[runs++] = i;
                }
            }
            runStarts[runs] = count;
            int size = 0;
            for (int r = 0; r < runs; r++) {
                int length = runStarts[r + 1] - runStarts[r];
                size += mNumColumns + (length + mNumColumns - 1) / mNumColumns * mNumColumns;
            }
            int[] kinds = new int[size];
            int[] items = new int[size];
            int p = 0;
            for (int r = 0; r < runs; r++) {
                int start = runStarts[r];
                int end = runStarts[r + 1];
                for (int c = 0; c < mNumColumns; c++) {
                    kinds[p] = c == 0 ? KIND_HEADER : KIND_FILLER;
                    items[p++] = start;
                }
                for (int i = start; i < end; i++) {
                    kinds[p] = KIND_ITEM;
                    items[p++] = i;
                }
                // every run begins on a new row
                while (p % mNumColumns != 0) {
                    kinds[p] = KIND_FILLER;
                    items[p++] = end - 1;
                }
            }
            mKinds = kinds;
            mItemPositions = items;
        }

        @Override
        public int getCount() {
            return mKinds.length;
        }

        @Override
        public Object getItem(int position) {
            return mKinds[position] == KIND_ITEM ? mAdapter.getItem(mItemPositions[position]) : null;
        }

        @Override
        public long getItemId(int position) {
            return mKinds[position] == KIND_ITEM ? mAdapter.getItemId(mItemPositions[position]) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return mKinds[position] == KIND_ITEM && mAdapter.isEnabled(mItemPositions[position]);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            switch (mKinds[position]) {
                case KIND_HEADER:
                    return VIEW_TYPE_HEADER;
                case KIND_FILLER:
                    return VIEW_TYPE_FILLER;
                default:
                    return mAdapter.getItemViewType(mItemPositions[position]) + 2;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (mKinds[position]) {
                case KIND_HEADER: {
                    HeaderCell cell = convertView instanceof HeaderCell ? (HeaderCell) convertView
                            : new HeaderCell(parent.getContext(), mGridView);
                    View oldHeader = cell.getChildCount() > 0 ? cell.getChildAt(0) : null;
                    View header = mAdapter.getHeaderView(mItemPositions[position], oldHeader, cell);
                    if (header != oldHeader) {
                        cell.removeAllViews();
                        if (header != null) {
                            cell.addView(header);
                        }
                    }
                    mLastViewSeen = cell;
                    return cell;
                }
                case KIND_FILLER: {
                    FillerView filler = convertView instanceof FillerView ? (FillerView) convertView
                            : new FillerView(parent.getContext());
                    filler.setMeasureTarget(mLastViewSeen);
                    return filler;
                }
                default: {
                    View view = mAdapter.getView(mItemPositions[position], convertView, parent);
                    mLastViewSeen = view;
                    return view;
                }
            }
        }
    }

    /**
     * Holds a header view; it is measured as wide as the grid, so its row shows one header across
     * all columns.
     */
    static class HeaderCell extends FrameLayout {

        private final GridView mGridView;

        HeaderCell(Context context, GridView gridView) {
            super(context);
            mGridView = gridView;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = mGridView.getWidth() - mGridView.getPaddingLeft() - mGridView.getPaddingRight();
            if (width <= 0) {
                width = MeasureSpec.getSize(widthMeasureSpec);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty, untouchable cell as tall as the cell before it in its row (GridView takes a row's
     * height from its last cell).
     */
    static class FillerView extends View {

        private View mMeasureTarget;

        FillerView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        void setMeasureTarget(View target) {
            mMeasureTarget = target;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = mMeasureTarget == null ? 0 : mMeasureTarget.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
