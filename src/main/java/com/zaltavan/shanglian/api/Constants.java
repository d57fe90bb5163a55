package com.zaltavan.shanglian.api;

/**
 * 常量。都是 Integer，且取小值（-128..127 有缓存），调用方用 == 比较也安全。
 */
public class Constants {

    // 通用数字
    public static final Integer NUM_0 = 0;
    /**
     * These are Integer, not int, so they are not compile-time constants and cannot be case labels
     * in a switch.
     */
    public static final Integer NUM_1 = 1;
    public static final Integer NUM_2 = 2;
    public static final Integer NUM_3 = 3;
    public static final Integer NUM_4 = 4;

    // 短信验证码类型 ApiLogin/send_verify 的 type
    public static final Integer TYPE_REGISTER = 1;
    public static final Integer TYPE_LOGIN = 2;
    public static final Integer TYPE_FORGET_PASSWORD = 3;
    public static final Integer TYPE_CHANGE_MOBILE = 4;

    // 修改资料 MemberIndex/change_user_info 的 type（1 头像，2 昵称，3 手机，5 邮箱，8 备注）
    public static final Integer MODIFY_SEX = 4;

    // 性别
    public static final Integer SEX_MALE = 1;
    public static final Integer SEX_FEMALE = 2;

    // 点赞 / 取消点赞
    public static final Integer ARTICLE_UP = 1;
    /**
     * Unlike the other groups, this one uses 0.
     */
    public static final Integer ARTICLE_DOWN = 0;

    // 规则页 ApiLogin/get_sys_info 的 id（用户协议是 21，直接写在链接里）
    public static final Integer REGISTER_RULE_ID = 1;
    public static final Integer INTEGRAL_RULE_ID = 2;
    public static final Integer WITHDRAW_RULE_ID = 3;
    public static final Integer SETUP_SHOP_RULE_ID = 4;
    public static final Integer ABOUT_US_RULE_ID = 5;

    // 头条分类 hac_id
    public static final Integer TOP_LINE_TOP = 1;
    public static final Integer TOP_LINE_DEMAND = 2;
    public static final Integer TOP_LINE_PROVIDE = 3;
    public static final Integer TOP_LINE_TASK = 4;

    // 优惠券状态 select_detail_state
    public static final Integer COUPON_STATE_UN_USE = 1;
    public static final Integer COUPON_STATE_USED = 2;
    public static final Integer COUPON_STATE_EXPIRED = 3;

    // 商品管理：goods_state（销售中 / 未上架 / 审核中 / 未通过）
    public static final Integer COMMODITY_MANAGE_GROUND = 1;
    public static final Integer COMMODITY_MANAGE_UNDER = 2;
    public static final Integer COMMODITY_MANAGE_ING = 3;
    public static final Integer COMMODITY_MANAGE_FAIL = 4;

    // 商品管理排序 order_id（最新 / 销量 / 售价 / 收藏）
    public static final Integer COMMODITY_MANAGE_ORDER_BY_NEW = 1;
    public static final Integer COMMODITY_MANAGE_ORDER_BY_SALE = 2;
    public static final Integer COMMODITY_MANAGE_ORDER_BY_PRICE = 3;
    public static final Integer COMMODITY_MANAGE_ORDER_BY_COLLECTION = 4;

    // 批量操作 goods_operation 的 status（删除 / 上架 / 下架）
    public static final Integer COMMODITY_BATCH_MANAGE_DELETE = 1;
    public static final Integer COMMODITY_BATCH_MANAGE_GROUND = 2;
    public static final Integer COMMODITY_BATCH_MANAGE_UNDER = 3;

    // 客户管理筛选 screen（全部 / 今日新增 / 本周）
    public static final Integer CUSTOMER_MANAGE_ALL = 1;
    public static final Integer CUSTOMER_MANAGE_TODAY = 2;
    public static final Integer CUSTOMER_MANAGE_WEEK = 3;

    // 客户管理排序 order_by（默认最新 / 成交订单 / 收入）
    public static final Integer CUSTOMER_MANAGE_ORDER_BY_DEFAULT = 1;
    public static final Integer CUSTOMER_MANAGE_ORDER_BY_ORDER = 2;
    public static final Integer CUSTOMER_MANAGE_ORDER_BY_INCOME = 3;

    // 合伙人 my_partner 的 type（一级 / 二级）
    public static final Integer PARTNER_TYPE_1 = 1;
    public static final Integer PARTNER_TYPE_2 = 2;

    // 聊天图片圆角（dp）
    public static final Integer CHATIMAGE = 5;
}
