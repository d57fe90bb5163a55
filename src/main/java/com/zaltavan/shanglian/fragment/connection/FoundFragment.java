/*
 * Shows a screen with two entries, each opening its own activity when tapped. It supplies a layout
 * and no presenter, loads no data, and relies on the view binder to send taps on the two entries
 * to onViewClicked.
 */
package com.zaltavan.shanglian.fragment.connection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.connection.ChatMomentsActivity;
import com.zaltavan.shanglian.activity.connection.NearPeopleActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.base.BasePresenter;

public class FoundFragment extends BaseFragment {
    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_found, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }


    /**
     * Chooses the activity to start from the tapped view's id. Any other id falls through to
     * default and starts nothing.
     */
    @OnClick({R.id.ll_found_chat_moments, R.id.ll_found_chat_near_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_found_chat_moments:
                startActivity(ChatMomentsActivity.class);
                break;
            case R.id.ll_found_chat_near_people:
                startActivity(NearPeopleActivity.class);
                break;
            default:
                break;
        }
    }


}
