/*
 * Renders each MoreCollage row with the member's avatar and name, a count of people still needed
 * with the number highlighted, and a live countdown to the end time. The countdown is a Runnable
 * that re-posts itself every second on the time TextView. It is kept in that view's tag so a
 * rebind can cancel it. Taps on the go button are forwarded, with the row's current adapter
 * position, to the listener set through setOnCollageLaunchClickListener.
 */
package com.zaltavan.shanglian.adapter.recyclerview;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollageListAdapter extends BaseQuickAdapter<MoreCollage, BaseViewHolder> {

    /**
     * This format is shared by the initial text and every tick. Its fixed-width pattern makes
     * formatted strings sort in time order, which the tick's string comparison relies on, so
     * end_time must use the same pattern.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private OnCollageLaunchClickListener clickListener;

    public interface OnCollageLaunchClickListener {
        void collageLaunchClick(int position);
    }

    public void setOnCollageLaunchClickListener(OnCollageLaunchClickListener l) {
        this.clickListener = l;
    }

    public CollageListAdapter(@Nullable List<MoreCollage> data) {
        super(R.layout.commodity_detail_collage_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoreCollage c) {
        GlideUtils.load(mContext, c.getMember_avatar(), holder.getView(R.id.iv_commodity_detail_collage_photo));
        holder.setText(R.id.tv_commodity_detail_collage_name, c.getMember_truename());

        ForegroundColorSpan blue = new ForegroundColorSpan(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));

        String lackNum = String.valueOf(c.getSurplus_number());
        SpannableString spannableString = new SpannableString("还差" + lackNum + "人拼成");
        // The span covers the count and the "人" after it. "还差" takes indices 0 and 1, so for
        // lackNum "12" the span runs from 2 to 5 and colors "12人".
        spannableString.setSpan(blue, 2, lackNum.length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        TextView tvCommodityDetailCollageNum = holder.getView(R.id.tv_commodity_detail_collage_num);
        tvCommodityDetailCollageNum.setText(spannableString);

        // The remaining time is shown right away, so the row is not blank during the second before
        // the first tick.
        String lackTime = "还剩" + StringUtils.getTimeDifference(dateFormat.format(new Date()), c.getEnd_time());
        holder.setText(R.id.tv_commodity_detail_collage_time, lackTime);

        // The ticking Runnable is posted on the time view and kept in its tag, so a rebind removes
        // the previous timer and a detached row does not tick until it is attached again.
        TextView tvCollageTime = holder.getView(R.id.tv_commodity_detail_collage_time);
        Object oldTick = tvCollageTime.getTag();
        if (oldTick instanceof Runnable) {
            tvCollageTime.removeCallbacks((Runnable) oldTick);
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                String staTime = dateFormat.format(new Date());
                String endTime = c.getEnd_time();
                String s = StringUtils.getTimeDifference(staTime, endTime);
                // Stops once the formatted now reaches or passes the end time; otherwise keeps
                // ticking every second.
                if (staTime.compareTo(endTime) >= 0) {
                    tvCollageTime.removeCallbacks(this);
                } else {
                    holder.setText(R.id.tv_commodity_detail_collage_time, "还剩" + s);
                    tvCollageTime.postDelayed(this, 1000);
                }
            }
        };
        tvCollageTime.setTag(tick);
        tvCollageTime.postDelayed(tick, 1000);


        holder.setOnClickListener(R.id.tv_commodity_detail_collage_go, view -> {
            if (clickListener != null) {
                // getAdapterPosition is read at tap time, so it reflects inserts or removals made
                // since binding. RecyclerView returns NO_POSITION (-1) for a row that is being
                // removed.
                clickListener.collageLaunchClick(holder.getAdapterPosition());
            }
        });

    }


}
