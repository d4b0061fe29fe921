/*
 * Base for list adapters: it reads the count and the items from a replaceable list and leaves
 * building each row's view to the subclass's getItemView. setItems swaps the list and calls
 * notifyDataSetChanged so attached views redraw; until a list is set, the count is 0.
 */
package com.ixnemex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView基础适配器,快速实现
 */
public abstract class ListBaseAdapter extends BaseAdapter {

	public Context context;
	public List<?> items;

	public ListBaseAdapter(Context context) {
		this.context = context;
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);
	
	/**
	 * 刷新列表
	 * 
	 */
	public void setItems(List<?> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// position is not range-checked, so an out-of-range index makes List.get throw.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

}
