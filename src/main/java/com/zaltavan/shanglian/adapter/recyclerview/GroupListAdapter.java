/*
 * ListView-style adapter over a list of group ids. For each position, getView looks up the Groups
 * record with that cg_id through LitePal, reuses or inflates the row and its GroupViewHolder,
 * loads the group image, and chooses between two ways of showing the name. An id present in
 * singleMembers shows the name in the single-name view. Otherwise, an id present in groupMembers
 * shows the member container and puts the name in groupNameView. Both member maps are kept by
 * reference and only read with get, keyed by group id.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.db.connection.GroupMember;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.widget.SelectableRoundedImageView;

import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class GroupListAdapter extends BaseAdapter {

    private Context context;
    private List<String> groupIds;
    private String groupKey;

    private Map<String, List<GroupMember>> groupMembers;
    private Map<String, List<GroupMember>> singleMembers;

    public GroupListAdapter(Context context, List<String> groupIds,
                            Map<String, List<GroupMember>> singleMembers,
                            Map<String, List<GroupMember>> groupMembers, String groupKey) {
        this.context = context;
        this.groupIds = groupIds;

        this.singleMembers = singleMembers;
        this.groupMembers = groupMembers;

        this.groupKey = groupKey;
    }

    @Override
    public int getCount() {
        // A null id list is treated as empty instead of failing.
        if (groupIds != null) {
            return groupIds.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (groupIds == null) {
            return null;
        }
        // Out-of-range positions return null instead of throwing, as a null list does.
        if (position >= groupIds.size()) {
            return null;
        }
        return groupIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they do not stay the same when groupIds changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String groupId = (String) getItem(position);
        GroupViewHolder viewHolder = null;
        Groups group = null;

        // A database query runs on every getView call, including when a recycled view is rebound.
        // Only the first match is used if several records share the id.
        List<Groups> allGroups = LitePal.where("cg_id = ?", groupId).find(Groups.class);
        if (allGroups != null && allGroups.size() > 0) {
            group = allGroups.get(0);
        }

        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_filter_group_list, null);
            viewHolder.groupImage = convertView.findViewById(R.id.item_iv_group_image);
            viewHolder.memberContainer = convertView.findViewById(R.id.item_ll_group_contains_member);
            viewHolder.groupNameView = convertView.findViewById(R.id.item_tv_group_name);
            viewHolder.friendNameView = convertView.findViewById(R.id.item_tv_friend_display_name);
            viewHolder.singleNameView = convertView.findViewById(R.id.item_tv_group_name_single);

            // The holder is stored in the view's tag, so later calls with this convertView can
            // skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        
        if (group != null) {
            String imageUrl = group.getCg_img();
            GlideUtils.load(context, imageUrl, viewHolder.groupImage);

            List<GroupMember> members = groupMembers.get(groupId);
            List<GroupMember> single = singleMembers.get(groupId);

            // singleMembers is checked first, so an id in both maps takes the single-name form.
            // For an id in neither map, visibility and text are not changed on this call.
            if (single != null) {
                viewHolder.singleNameView.setVisibility(View.VISIBLE);
                viewHolder.memberContainer.setVisibility(View.GONE);
                viewHolder.singleNameView.setText(group.getCg_name());
            } else if (members != null) {
                viewHolder.memberContainer.setVisibility(View.VISIBLE);
                viewHolder.singleNameView.setVisibility(View.GONE);
                viewHolder.groupNameView.setText(group.getCg_name());
            }
        }

        return convertView;
    }

    class GroupViewHolder {
        SelectableRoundedImageView groupImage;
        LinearLayout memberContainer;
        TextView groupNameView;
        TextView friendNameView;
        TextView singleNameView;
    }
}
