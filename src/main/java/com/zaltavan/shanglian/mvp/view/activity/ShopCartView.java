/*
 * View contract for the shopping cart: base callbacks carry ShopCart. Count changes and deletions
 * report the cart id and an int isAdd flag.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.ShopCart;

/**
 * 购物车
 */

public interface ShopCartView extends BaseView<ShopCart> {
    void modifyShopCartCountSuccess(String cartId, int cartNum, int isAdd);

    void deleteShopCartSuccess(int isAdd, String cartId);
}
