/*
 * Backs a list view with a data list: getCount sizes the list, and getView reuses a recycled row
 * or inflates the layout, then has the subclass's InitView fill that row with the item at the
 * position.
 */
package com.norlebex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list: every row is inflated from one layout and filled by InitView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    protected abstract void InitView(View view, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A null convertView means no row is being recycled; inflating with attachToRoot false
        // leaves adding the row to parent to the list view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        InitView(view, getItem(position));
        return view;
    }
}
