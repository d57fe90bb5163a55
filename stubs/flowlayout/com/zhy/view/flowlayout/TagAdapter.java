// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout.TagAdapter): supplies the tag views
// of a TagFlowLayout and hears their selection changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preChecked = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position loses its selection. */
    public void unSelected(int position, View view) {
    }

    /** Rebuilds the tags from the data; the selection goes back to the preset list. */
    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    /** Tags selected whenever the tags are (re)built. */
    public void setSelectedList(int... poses) {
        preChecked.clear();
        for (int pos : poses) preChecked.add(pos);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnDataChangedListener(Runnable listener) {
        this.onDataChanged = listener;
    }
}
