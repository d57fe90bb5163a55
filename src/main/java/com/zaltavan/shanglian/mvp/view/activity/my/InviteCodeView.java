/*
 * Binds BaseView's type parameter to a String-to-String map and declares nothing else.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;

import java.util.Map;

public interface InviteCodeView extends BaseView<Map<String,String>> {

}
