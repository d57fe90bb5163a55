/*
 * Text watcher for the group list search box that, on every text change, passes the whole current
 * text to the filter method of the GroupListActivity reached through the given SearchHolder.
 */
package com.zaltavan.shanglian.activity.connection;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    /**
     * Holds the SearchHolder, not an activity; the activity is fetched from it on each change.
     */
    final GroupListActivity.SearchHolder activity;

    SearchTextWatcher(GroupListActivity.SearchHolder holder) {
        this.activity = holder;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter the enclosing activity's group list by the typed text
        activity.getActivity().filter(s.toString());
    }
}
