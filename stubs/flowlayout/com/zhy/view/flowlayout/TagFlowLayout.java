// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout of tags
// from a TagAdapter; a tap toggles a tag's selection (single choice unless the layout's
// max_select attribute says otherwise, -1 = no limit) and then calls the tag click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new LinkedHashSet<>();
    /**
     * This stub defaults to 1, so a tap on a new tag replaces the current one. The library's
     * TagFlowLayout defaults max_select to -1, which allows any number of selected tags.
     */
    private int maxSelect = 1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, maxSelect);
                }
            }
        }
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::buildTags);
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void buildTags() {
        removeAllViews();
        selected.clear();
        TagAdapter raw = adapter;
        int margin = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = raw.getView(this, i, raw.getItem(i));
            if (view.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                view.setLayoutParams(lp);
            }
            addView(view);
            final int position = i;
            view.setOnClickListener(v -> onTagTapped(position, v));
        }
        for (int pos : adapter.getPreCheckedList()) {
            if (pos >= 0 && pos < getChildCount()) select(pos);
        }
    }

    private void onTagTapped(int position, View view) {
        if (selected.contains(position)) {
            unselect(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            unselect(selected.iterator().next());
            select(position);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            select(position);
        }
        if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
    }

    // The adapter callbacks may rebuild the tags, so each one looks its view up afresh.
    private void select(int position) {
        selected.add(position);
        View view = getChildAt(position);
        view.setSelected(true);
        adapter.onSelected(position, view);
    }

    private void unselect(int position) {
        selected.remove(position);
        View view = getChildAt(position);
        view.setSelected(false);
        adapter.unSelected(position, view);
    }
}
