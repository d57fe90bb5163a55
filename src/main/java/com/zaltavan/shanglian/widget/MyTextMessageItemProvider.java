/*
 * A chat text bubble renderer built on the library's text provider. For received messages, it
 * reads a JSON extra and turns the text from the first "点击" to the end into a blue link. The
 * extra's numeric "type" picks the screen that the link opens. Sent messages only get black text.
 * Clicks open the target screen from whatever activity is on top at click time.
 */
package com.zaltavan.shanglian.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaltavan.shanglian.activity.LaunchCollageActivity;
import com.zaltavan.shanglian.activity.my.MyRefundActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;
import com.zaltavan.shanglian.activity.my.open_shop.OrderManageActivity;
import com.zaltavan.shanglian.utils.ActivityManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Map;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class MyTextMessageItemProvider extends TextMessageItemProvider {
    /**
     * This is filled in on every click rather than at bind time, so the intent starts from the
     * activity that is current then.
     */
    private Activity topActivity;
    public MyTextMessageItemProvider() {
    }

    @Override
    public void bindView(View v, int position, final TextMessage content, UIMessage data) {
        super.bindView(v, position, content, data);
        TextView textView = (TextView) v;
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setTextColor(Color.BLACK);
        } else { //对方发送的消息
            String extra  = content.getExtra();
            // Messages whose extra is exactly "helloExtra", or is empty, keep the base rendering
            // with no link.
            if(TextUtils.equals(extra,"helloExtra")) {
                return;
            }
            if(TextUtils.isEmpty(extra)) // 其它如果没有extra
            return;
            // A null map, or a "type" that is not a number, also leaves the text as rendered by
            // the base class.
            final Map<String,Object> map = parseExtra(extra);
            String data_type = "type";
            if(map == null || !(map.get(data_type) instanceof Number))
                return;
            // Gson stores JSON numbers in a raw Map as Double, which is why type is compared as a
            // double. For example, {"type":4} gives 4.0 and opens the refund list.
            final double type = ((Number) map.get(data_type)).doubleValue(); //类型
            String content_text = content.getContent();
            ClickableSpan click = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    topActivity = ActivityManager.getTopActivity(); //获取最顶部的activity
                    // The position extra is put as a double, so the receiving screen has to read
                    // it as a double.
                    if(type == 0|| type == 1||type == 2||type ==3) { //跳转订单管理
                        Intent intent = new Intent(topActivity, OrderManageActivity.class);
                        intent.putExtra("position",type);
                        topActivity.startActivity(intent);
                    }else if(type == 4) { //跳转退货/退款列表
                        Intent intent = new Intent(topActivity,MyRefundActivity.class);
                        topActivity.startActivity(intent);
                    }else if(type == 5) { //跳转拼团详情
                        Object collageData = map.get("data");
                        // If "data" is missing or not a string, collage_id is passed as null.
                        String collage_id = collageData instanceof String ? (String) collageData : null;
                        Intent intent = new Intent(topActivity,LaunchCollageActivity.class);
                        intent.putExtra("collage_id",collage_id);
                        intent.putExtra("state","进行中");
                        topActivity.startActivity(intent);
                    }else if(type == 6) {
                            Intent intent = new Intent(topActivity,PublishActivity.class);
                            intent.putExtra("order_flag","order_flag_gain");
                            topActivity.startActivity(intent);
                    }else if(type == 7) {
                            Intent intent = new Intent(topActivity,PublishActivity.class);
                            topActivity.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);  //超链接不设置下划线
                }
            };

            // Types 100 and 101 get no link. Any other value outside 0–7 still gets a link whose
            // click does nothing.
            if(type == 100 || type == 101) //只有点击，没跳转
                return;
            if(content_text == null)
                return;
            // For "订单已发货，点击查看", start is 6 and the span covers indices 6 to 10, which is "点击查看".
            // Text without "点击" gets no link.
            int start = content_text.indexOf("点击");
            if(start < 0)
                return;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
            SpannableString spannableString = new SpannableString(content_text);
            spannableString.setSpan(click,start,content_text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(colorSpan,start,content_text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
            textView.setHighlightColor(Color.TRANSPARENT);  //点击后不显示改变背景
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance()); //  点击事件
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String,Object> parseExtra(String extra) {
        try {
            // Raw Map parsing yields string keys with Double numbers. A malformed extra throws
            // JsonParseException or a subclass of it, which becomes null.
            return new Gson().fromJson(extra, Map.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
