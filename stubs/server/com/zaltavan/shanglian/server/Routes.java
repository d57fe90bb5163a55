package com.zaltavan.shanglian.server;

import com.zaltavan.shanglian.server.ShopServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.zaltavan.shanglian.server.Db.d;
import static com.zaltavan.shanglian.server.Db.i;
import static com.zaltavan.shanglian.server.Db.money;
import static com.zaltavan.shanglian.server.Db.s;

/** The shop server stand-in's route table: one line per endpoint, generic actions, and the member/shop work. */
class Routes {
    interface Act {
        Object run(Req r);
    }

    final ShopServer srv;
    final Db db;
    final Orders orders;
    final Social social;
    private final Map<String, Act> table = new HashMap<>();
    private final Random random = new Random();

    Routes(ShopServer srv) {
        this.srv = srv;
        this.db = srv.db;
        orders = new Orders(this);
        social = new Social(this);

        // auth and session
        on("ApiLogin/send_verify", this::sendVerify);
        on("ApiLogin/user_register", this::register);
        on("ApiLogin/user_register_two", auth(r -> {
            need(r, "password", "请输入密码");
            r.me.put("member_passwd", r.f("password"));
            return none();
        }));
        on("ApiLogin/login", this::login);
        on("ApiLogin/forget_pw", r -> {
            Map<String, Object> m = memberByMobile(r.f("member_mobile"));
            checkCode(r.f("member_mobile"), r.f("verify"));
            need(r, "password", "请输入新密码");
            m.put("member_passwd", r.f("password"));
            return map();
        });
        on("ApiLogin/thirdparty_login", r -> {
            Map<String, Object> m = db.first("member", "openid_" + r.f("type"), r.f("openid"));
            if (m == null || r.f("openid").isEmpty()) throw new Fail("请先绑定手机号");
            if (r.has("longitude")) m.put("lng", r.f("longitude"));
            if (r.has("latitude")) m.put("lat", r.f("latitude"));
            return session(m);
        });
        on("ApiLogin/thirdparty_reg", this::thirdpartyReg);
        on("Circle/im_login", auth(r -> map("im_token", r.me.get("member_id") + "@" + r.f("token"),
                "member_arr", memberBrief(r.me))));
        on("MemberIndex/logout", auth(r -> {
            db.remove("token", r.f("token"));
            return none();
        }));
        on("MemberIndex/account_cancellation", auth(r -> {
            for (Map<String, Object> t : db.where("token", "member_id", r.me.get("member_id"))) db.remove("token", t.get("token"));
            db.remove("member", r.me.get("member_id"));
            return none();
        }));

        // profile and settings
        on("MemberIndex/index", auth(this::accountInfo));
        on("MemberIndex/change_user_info", auth(this::changeUserInfo));
        on("MemberIndex/member_circle_info", auth(r -> map("friend_display_status", i(r.me.get("friend_display_status")),
                "nearby_display_status", i(r.me.get("nearby_display_status")))));
        on("ApiShop/sign_in", auth(this::signIn));
        on("MemberIndex/posters_qrcode", auth(r -> map("inviter_code", s(r.me.get("member_mobile")),
                "qrcode_img", srv.qr("qr_member_" + r.me.get("member_id") + ".png", inviteUrl(r.me)),
                "poster_url", srv.baseUrl() + "index.php/Api/MemberIndex/posters/" + r.me.get("member_id"))));
        // the scanner opens the member of a ".../friend_id/<id>" link
        on("ApiShop/my_qrcode", auth(r -> rb(map("qrcode_img", srv.qr("qr_" + r.me.get("member_id") + "_" + r.f("group_id") + ".png",
                srv.baseUrl() + "index.php/Api/Circle/member/friend_id/" + r.me.get("member_id")), "inviter_code", s(r.me.get("member_mobile"))))));
        on("Circle/update_registration", auth(r -> {
            r.me.put("registration_id", r.f("registration_id"));
            return rb(map());
        }));

        // addresses
        on("MemberAddress/address_list", auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : db.where("address", "member_id", r.me.get("member_id"))) l.add(addressView(a));
            return map("address_list", l);
        }));
        on("MemberAddress/address_add", auth(r -> map("address_id", saveAddress(r, map("member_id", r.me.get("member_id"))).get("address_id"))));
        on("MemberAddress/address_edit", auth(r -> {
            saveAddress(r, mine(r, "address", r.f("address_id")));
            return map();
        }));
        on("MemberAddress/address_del", auth(r -> {
            mine(r, "address", r.f("address_id"));
            db.remove("address", r.f("address_id"));
            return none();
        }));

        // home, discovery, static content, config
        on("ApiShop/index", this::home);
        on("ApiShop/store_class_list", r -> {
            Map<String, Object> m = shopList(r);
            m.put("store_class_list", children(r.f("sc_id")));
            return m;
        });
        on("ApiShop/store_list", this::shopList);
        on("ApiShop/goods_list", this::goodsList);
        on("ApiShop/store_search", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> st : db.all("store"))
                if (s(st.get("store_name")).contains(r.f("keyword"))) l.add(storeView(st, r));
            return page(l, r);
        });
        on("ApiShop/hot_search", r -> map("hot_search", column("hot_word", "word")));
        on("ApiShop/get_province_city", r -> map("provinceList", db.all("province")));
        on("ApiShop/get_banner", r -> rb(db.where("banner", "class_id", r.f("class_id"))));
        on("ApiShop/article_list", r -> {
            Map<String, Object> p = page(new ArrayList<>(db.where("shop_article", "ac_id", r.f("ac_id"))), r);
            return rb(p.get("list_data"), p);
        });
        on("ApiShop/article_list_view", r -> rb(found(db.first("shop_article", "id", r.f("article_id")), "文章不存在")));
        on("ApiShop/camp_list", r -> {
            Map<String, Object> p = page(new ArrayList<>(db.where("camp", "class_id", r.f("class_id"))), r);
            return rb(p.get("list_data"), p);
        });
        on("ApiShop/to_vip_url", r -> {
            Map<String, Object> c = db.first("camp", "id", r.f("cType"));
            return map("to_vip_title", c == null ? "会员中心" : c.get("camp_title"),
                    "to_vip_url", c == null ? srv.baseUrl() + "index.php/Api/ApiShop/vip" : c.get("camp_url"));
        });
        // The newest release; the app offers it when its own version differs.
        on("ApiShop/app_version_info", r -> {
            Map<String, Object> v = new LinkedHashMap<>(found(db.get("app_version", "1"), ""));
            v.remove("id");
            return v;
        });
        on("ApiShop/get_splash_pic", r -> map("splash_pic", found(db.get("splash", "1"), "").get("splash_pic")));
        on("ApiShop/get_one_setup", r -> {
            Map<String, Object> m = new LinkedHashMap<>(found(db.get("setup", r.f("cType")), "没有这项设置"));
            m.remove("id");
            return m;
        });
        on("ApiLogin/get_sys_info", r -> {
            Map<String, Object> m = new LinkedHashMap<>(found(db.get("sys_info", r.f("id")), "没有这篇说明"));
            m.put("url", srv.baseUrl() + "index.php/Api/ApiLogin/get_sys_info_url/id/" + r.f("id") + ".html");
            return m;
        });

        // shop: buyer view
        on("ApiShop/store_index", this::storeIndex);
        on("ApiShop/store_goods_list", this::storeIndex);
        on("ApiShop/store_qrcode", r -> {
            Map<String, Object> st = store(r.f("store_id"));
            return map("store_name", st.get("store_name"), "store_url", storeUrl(st),
                    "qrcode_img", srv.qr("qr_store_" + st.get("store_id") + ".png", storeUrl(st)), "qrcode_desc", "扫码进店");
        });
        on("ApiShop/goods_view", this::goodsView);
        on("ApiShop/goods_comment_list", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> e : db.where("evaluation", "geval_goodsid", r.f("goods_id"))) l.add(evalView(e));
            return page(l, r);
        });

        // shop: owner admin
        on("Store/store_class_list", auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : db.where("store_class", "parent_id", "0")) {
                List<Object> sub = new ArrayList<>();
                for (Map<String, Object> c2 : db.where("store_class", "parent_id", c.get("sc_id")))
                    sub.add(map("sc_id", c2.get("sc_id"), "sc_name", c2.get("sc_name")));
                l.add(map("sc_id", c.get("sc_id"), "sc_name", c.get("sc_name"), "sub_class", sub));
            }
            return map("class", l);
        }));
        on("Store/join_store_info", auth(r -> map("account_info", db.where("option", "list", "account_info"),
                "service_info", db.where("option", "list", "service_info"))));
        on("Store/join", auth(this::join));
        on("Store/index", auth(r -> orders.dashboard(myStore(r))));
        on("Store/store_income", auth(r -> orders.income(myStore(r))));
        on("Store/bill_list", auth(r -> orders.bills(myStore(r), r)));
        on("Store/store_setting", auth(this::storeSetting));
        on("HeadlineArticle/index_slide", auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Object u : slides(myStore(r), r.f("slide"))) l.add(map("slide_img", u));
            return l;
        }));
        on("HeadlineArticle/index_slide_add", auth(r -> {
            slides(myStore(r), r.f("slide")).add(file(r, "avatar"));
            return map();
        }));
        on("HeadlineArticle/index_slide_modify", auth(r -> {
            List<Object> l = slides(myStore(r), r.f("slide"));
            int k = r.i("file_id", -1);
            if (k < 0 || k >= l.size()) throw new Fail("图片不存在");
            l.set(k, file(r, "avatar"));
            return map();
        }));
        on("HeadlineArticle/del_index_slide", auth(r -> {
            List<Object> l = slides(myStore(r), r.f("slide"));
            int k = r.i("file_id", -1);
            if (k < 0 || k >= l.size()) throw new Fail("图片不存在");
            l.remove(k);
            return map();
        }));
        on("HeadlineArticle/statistics_store", auth(r -> orders.statistics(myStore(r), r.i("time_status", 1))));
        on("HeadlineArticle/management", auth(r -> orders.customers(myStore(r), r)));

        // goods admin and shop goods classes
        on("Store/save_goods", auth(this::saveGoods));
        on("Store/edit_save_spec", auth(this::saveSpec));
        on("Store/store_goods_info", auth(this::goodsInfo));
        on("Store/delete_store_picture", auth(r -> {
            Map<String, Object> g = myGoods(r, r.f("goods_commonid"));
            ((List<?>) g.get(r.i("type", 1) == 1 ? "goods_images" : "body_images")).remove(r.f("picture"));
            firstImage(g);
            return map();
        }));
        on("HeadlineArticle/goods_management", auth(this::goodsManagement));
        on("Store/ajax_edit_goods", auth(r -> {
            Map<String, Object> g = myGoods(r, r.f("goods_commonid"));
            List<String> cls = csv(s(g.get("goods_stcids")));
            for (String c : csv(r.f("goods_stcids"))) {
                cls.remove(c);
                if (r.i("type", 1) != 4) cls.add(c);
            }
            g.put("goods_stcids", String.join(",", cls));
            if (r.has("is_new")) g.put("is_new", r.f("is_new"));
            if (r.has("goods_commend")) g.put("goods_commend", r.f("goods_commend"));
            return map();
        }));
        on("HeadlineArticle/goods_operation", auth(r -> {
            for (String id : csv(r.f("commonid"))) {
                Map<String, Object> g = myGoods(r, id);
                int st = r.i("status", 0);
                if (st == 1) {
                    db.remove("goods_common", id);
                    for (Map<String, Object> sku : db.where("goods", "goods_commonid", id)) db.remove("goods", sku.get("goods_id"));
                } else {
                    g.put("goods_state", st == 2 ? "1" : "2");
                }
            }
            return map();
        }));
        on("Store/store_goods_class", auth(r -> {
            Map<String, Object> st = myStore(r);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : db.where("stc", "store_id", st.get("store_id"))) {
                int n = 0;
                for (Map<String, Object> g : db.where("goods_common", "store_id", st.get("store_id")))
                    if (csv(s(g.get("goods_stcids"))).contains(s(c.get("stc_id")))) n++;
                l.add(map("stc_id", c.get("stc_id"), "stc_name", c.get("stc_name"), "store_id", c.get("store_id"),
                        "goods_count", String.valueOf(n), "other_goods_count", db.where("goods_common", "store_id", st.get("store_id")).size() - n));
            }
            return l;
        }));
        on("Store/goods_class_save", auth(r -> {
            Map<String, Object> st = myStore(r);
            need(r, "stc_name", "请输入分类名称");
            Map<String, Object> c = r.has("stc_id") ? found(db.first("stc", "stc_id", r.f("stc_id"), "store_id", st.get("store_id")), "分类不存在")
                    : db.add("stc", map("store_id", st.get("store_id"), "stc_parent_id", "0", "stc_sort", "0", "stc_state", "1"));
            c.put("stc_name", r.f("stc_name"));
            return map("stc_id", c.get("stc_id"));
        }));
        on("Store/drop_goods_class", auth(r -> {
            Map<String, Object> st = myStore(r);
            for (String id : csv(r.f("class_id"))) {
                found(db.first("stc", "stc_id", id, "store_id", st.get("store_id")), "分类不存在");
                db.remove("stc", id);
            }
            return map();
        }));

        orders.routes();
        social.routes();
    }

    // ---- table ----

    void on(String key, Act a) {
        table.put(key, a);
    }

    Object run(Req r) {
        Act a = table.get(r.key);
        if (a == null) throw new Fail("没有这个接口: " + r.key);
        r.me = me(r);
        return a.run(r);
    }

    /** Routes that need a logged-in member answer -1 without a valid token. */
    Act auth(Act a) {
        return r -> {
            if (r.me == null) throw new Fail(-1, "请先登录");
            return a.run(r);
        };
    }

    Map<String, Object> me(Req r) {
        Map<String, Object> t = db.get("token", r.f("token"));
        return t == null ? null : db.get("member", t.get("member_id"));
    }

    /** GET pages shown in WebViews. */
    String page(Req r) {
        String body;
        if (r.key.startsWith("ApiLogin/get_sys_info_url")) {
            Map<String, Object> m = db.get("sys_info", r.key.replaceAll(".*/id/(\\w+).*", "$1"));
            body = m == null ? "" : "<h3>" + s(m.get("title")) + "</h3>" + s(m.get("content"));
        } else if (r.key.startsWith("ApiShop/goods_")) {
            Map<String, Object> sku = db.get("goods", r.f("goods_id"));
            Map<String, Object> g = r.key.contains("goods_list_view") ? db.get("goods_common", r.f("goods_id"))
                    : sku == null ? null : db.get("goods_common", sku.get("goods_commonid"));
            body = g == null ? "" : "<h3>" + s(g.get("goods_name")) + "</h3>" + s(g.get("goods_body"));
        } else if (r.key.startsWith("ApiShop/about")) {
            Map<String, Object> m = db.get("sys_info", "5");
            body = m == null ? "" : s(m.get("content"));
        } else {
            body = r.key;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    // ---- generic helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put(s(kv[k]), kv[k + 1]);
        return m;
    }

    static List<Object> none() {
        return new ArrayList<>();
    }

    static <T> T found(T t, String msg) {
        if (t == null) throw new Fail(msg);
        return t;
    }

    static void need(Req r, String field, String msg) {
        if (r.f(field).trim().isEmpty()) throw new Fail(msg);
    }

    static List<String> csv(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split("[,|]")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** One page of rows: p (1-based) and limit from the request. */
    static Map<String, Object> page(List<?> rows, Req r) {
        int p = Math.max(1, r.i("p", 1));
        int limit = Math.max(1, r.i("limit", 10));
        int total = Math.max(1, (rows.size() + limit - 1) / limit);
        long from = Math.min((long) (p - 1) * limit, rows.size());
        List<Object> part = new ArrayList<>(rows.subList((int) from, (int) Math.min(from + limit, rows.size())));
        return map("page", p, "total_page", total, "records", rows.size(), "list_data", part);
    }

    /** The ResponseBean wrapper some endpoints nest inside data. */
    static Map<String, Object> rb(Object listData) {
        return rb(listData, map("page", 1, "total_page", 1));
    }

    static Map<String, Object> rb(Object listData, Map<String, Object> paging) {
        return map("code", "200", "message", "", "list_data", listData, "page", paging.get("page"),
                "total_page", paging.get("total_page"), "total_count", s(paging.get("records")), "image_list", none());
    }

    List<Object> column(String kind, String field) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> m : db.all(kind)) l.add(m.get(field));
        return l;
    }

    /** A record of the logged-in member (member_id matches), or a message. */
    Map<String, Object> mine(Req r, String kind, String id) {
        Map<String, Object> m = db.get(kind, id);
        if (m == null || !s(m.get("member_id")).equals(s(r.me.get("member_id")))) throw new Fail("记录不存在");
        return m;
    }

    String file(Req r, String field) {
        String u = r.files.get(field);
        if (u == null) throw new Fail("请选择图片");
        return u;
    }

    /** URLs of the files whose part names a "[a0, a1]" list field names (or, without it, every part starting with prefix). */
    static List<Object> files(Req r, String listField, String prefix) {
        List<Object> l = new ArrayList<>();
        if (r.has(listField)) {
            for (String n : r.f(listField).replaceAll("[\\[\\]]", "").split(",")) {
                String u = r.files.get(n.trim());
                if (u != null) l.add(u);
            }
        } else {
            for (Map.Entry<String, String> e : r.files.entrySet()) if (e.getKey().startsWith(prefix)) l.add(e.getValue());
        }
        return l;
    }

    // ---- auth ----

    private Object sendVerify(Req r) {
        String mobile = r.f("member_mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        db.add("sms", map("mobile", mobile, "type", r.f("type"), "code", code, "add_time", now()));
        System.out.println("shop server: SMS code for " + mobile + " is " + code);
        return none();
    }

    /** Checks a code issued to this mobile and uses it up. */
    void checkCode(String mobile, String code) {
        Map<String, Object> sms = code.isEmpty() ? null : db.first("sms", "mobile", mobile, "code", code);
        if (sms == null) throw new Fail("验证码错误");
        db.remove("sms", sms.get("id"));
    }

    Map<String, Object> memberByMobile(String mobile) {
        Map<String, Object> m = mobile.isEmpty() ? null : db.first("member", "member_mobile", mobile);
        if (m == null) throw new Fail("该手机号未注册");
        return m;
    }

    private Map<String, Object> newMember(Req r) {
        String mobile = r.f("member_mobile").trim();
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (db.first("member", "member_mobile", mobile) != null) throw new Fail("该手机号已注册");
        checkCode(mobile, r.f("verify"));
        Map<String, Object> inviter = r.has("inviter_code") ? db.first("member", "member_mobile", r.f("inviter_code")) : null;
        if (r.has("inviter_code") && inviter == null) throw new Fail("推荐人不存在");
        String name = "用户" + mobile.substring(7);
        return db.add("member", map("member_mobile", mobile, "member_name", name, "member_truename", name,
                "member_avatar", srv.baseUrl() + "files/avatar_" + mobile + ".png", "member_sex", "0", "member_email", "",
                "member_passwd", "", "member_paypwd", "", "member_points", "0", "predepoit", "0.00",
                "inviter_id", inviter == null ? "" : inviter.get("member_id"), "store_id", "", "joinin_state", "0",
                "friend_display_status", "1", "nearby_display_status", "1", "add_time", now()));
    }

    private Object register(Req r) {
        return session(newMember(r));
    }

    /** Issues a new token for a member: the Login / Register shape. */
    Map<String, Object> session(Map<String, Object> m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.add("token", map("token", token, "member_id", m.get("member_id"), "add_time", now()));
        Map<String, Object> same = db.get("setup", "otherLoginSameTime");
        return map("token", token, "user_id", m.get("member_id"),
                "other_login_same_time", same == null ? "" : s(same.get("other_login_same_time")));
    }

    private Object login(Req r) {
        Map<String, Object> m = memberByMobile(r.f("member_mobile").trim());
        if (r.has("password")) {
            if (!r.f("password").equals(s(m.get("member_passwd")))) throw new Fail("密码错误");
        } else if (r.has("verify")) {
            checkCode(s(m.get("member_mobile")), r.f("verify"));
        } else {
            throw new Fail("请输入密码");
        }
        if (r.has("longitude")) m.put("lng", r.f("longitude"));
        if (r.has("latitude")) m.put("lat", r.f("latitude"));
        return session(m);
    }

    private Object thirdpartyReg(Req r) {
        Map<String, Object> m = db.first("member", "member_mobile", r.f("member_mobile").trim());
        if (m == null) {
            m = newMember(r);
            if (r.has("nick_name")) m.put("member_truename", r.f("nick_name"));
            if (r.has("images")) m.put("member_avatar", r.f("images"));
            if (r.has("sex")) m.put("member_sex", r.f("sex"));
        } else {
            checkCode(r.f("member_mobile").trim(), r.f("verify"));
        }
        m.put("openid_" + r.f("type"), r.f("openid"));
        return session(m);
    }

    // ---- member ----

    Map<String, Object> memberBrief(Map<String, Object> m) {
        return map("member_id", m.get("member_id"), "member_name", m.get("member_truename"),
                "member_truename", m.get("member_truename"), "member_avatar", m.get("member_avatar"),
                "im_member_remark_name", m.get("member_truename"));
    }

    private Object accountInfo(Req r) {
        Map<String, Object> m = r.me;
        int points = i(m.get("member_points"));
        Map<String, Object> st = db.get("store", m.get("store_id"));
        return map("avator", m.get("member_avatar"), "joinin_state", i(m.get("joinin_state")),
                "member_email", m.get("member_email"), "member_truename", m.get("member_truename"),
                "inviter_code", m.get("member_mobile"), "member_points", String.valueOf(points),
                "member_sex", sex(m), "member_next_points", String.valueOf((points / 1000 + 1) * 1000),
                "level_name", points >= 1000 ? "黄金会员" : "普通会员", "member_mobile", m.get("member_mobile"),
                "app", map("app_title", "商联", "app_content", "邀请你加入商联", "app_images", srv.baseUrl() + "files/logo.png",
                        "app_share_url", inviteUrl(m)),
                "predepoit", money(d(m.get("predepoit"))), "sign_in_status", today().equals(m.get("sign_in_date")) ? 1 : 0,
                "store_number", st == null ? "" : st.get("store_id"),
                "web_kefu_id", st == null ? "" : s(st.get("customer_service_id")), "web_kefu_nick_name", "客服");
    }

    String inviteUrl(Map<String, Object> m) {
        return srv.baseUrl() + "index.php/Api/ApiLogin/invite/" + m.get("member_mobile");
    }

    private Object changeUserInfo(Req r) {
        Map<String, Object> m = r.me;
        if (r.files.containsKey("avatar")) m.put("member_avatar", r.files.get("avatar"));
        if (r.i("type", 0) == 8) {
            Map<String, Object> other = found(db.get("member", r.f("member_id")), "用户不存在");
            Map<String, Object> rm = db.first("remark", "member_id", m.get("member_id"), "friend_id", other.get("member_id"));
            if (rm == null) rm = db.add("remark", map("member_id", m.get("member_id"), "friend_id", other.get("member_id")));
            rm.put("remark_name", r.f("im_member_remark_name"));
            return map();
        }
        if (r.has("member_mobile") && !r.f("member_mobile").equals(m.get("member_mobile"))) {
            if (db.first("member", "member_mobile", r.f("member_mobile")) != null) throw new Fail("该手机号已注册");
            checkCode(r.f("member_mobile"), r.f("verify"));
            m.put("member_mobile", r.f("member_mobile"));
        }
        for (String k : new String[]{"member_truename", "member_sex", "member_email", "member_paypwd", "member_passwd",
                "friend_display_status", "nearby_display_status"}) {
            if (r.has(k)) m.put(k, r.f(k));
        }
        return r.has("member_sex") ? map("member_sex", sex(m)) : new ArrayList<>();
    }

    /** member_sex (1 male, 2 female, 0 not told) as the profile shows it. */
    static String sex(Map<String, Object> m) {
        String v = s(m.get("member_sex"));
        return v.equals("1") ? "男" : v.equals("2") ? "女" : "";
    }

    private Object signIn(Req r) {
        if (today().equals(r.me.get("sign_in_date"))) throw new Fail("今天已经签到过了");
        r.me.put("sign_in_date", today());
        points(r.me, 5, "每日签到");
        return map("points", "5");
    }

    void points(Map<String, Object> m, int n, String desc) {
        m.put("member_points", String.valueOf(i(m.get("member_points")) + n));
        db.add("points_log", map("member_id", m.get("member_id"), "pl_points", String.valueOf(n), "pl_addtime", now(), "pl_desc", desc));
    }

    Map<String, Object> addressView(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.put("area_info", s(a.get("province")) + " " + s(a.get("city")) + " " + s(a.get("area")));
        return v;
    }

    private Map<String, Object> saveAddress(Req r, Map<String, Object> a) {
        need(r, "true_name", "请输入收货人");
        need(r, "mob_phone", "请输入手机号");
        need(r, "address", "请输入详细地址");
        for (String k : new String[]{"true_name", "mob_phone", "province", "city", "area", "address"}) a.put(k, r.f(k));
        boolean first = db.where("address", "member_id", a.get("member_id")).isEmpty();
        boolean def = "1".equals(r.f("is_default")) || first;
        if (def) for (Map<String, Object> o : db.where("address", "member_id", a.get("member_id"))) o.put("is_default", "0");
        a.put("is_default", def ? "1" : s(a.get("is_default")).isEmpty() ? "0" : a.get("is_default"));
        return db.add("address", a);
    }

    // ---- home and browse ----

    List<Object> children(String parent) {
        List<Object> l = new ArrayList<>(db.where("store_class", "parent_id", parent.isEmpty() ? "0" : parent));
        return l;
    }

    /** Distance in km between the request's lng/lat and a record's, "" if either is missing. */
    static String distance(Req r, Map<String, Object> x) {
        String lng = r.has("lng") ? r.f("lng") : r.f("longitude"), lat = r.has("lat") ? r.f("lat") : r.f("latitude");
        if (lng.isEmpty() || lat.isEmpty() || s(x.get("lng")).isEmpty()) return "";
        double a1 = Math.toRadians(d(lat)), a2 = Math.toRadians(d(x.get("lat")));
        double dl = Math.toRadians(d(x.get("lng")) - d(lng));
        double c = Math.acos(Math.min(1, Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(dl)));
        return String.format(java.util.Locale.ROOT, "%.1fkm", c * 6371);
    }

    int storeSales(Object storeId) {
        int n = 0;
        for (Map<String, Object> g : db.where("goods_common", "store_id", storeId)) n += i(g.get("goods_salenum"));
        return n;
    }

    Map<String, Object> storeView(Map<String, Object> st, Req r) {
        return map("store_id", st.get("store_id"), "store_name", st.get("store_name"), "store_logo", st.get("store_label"),
                "store_avatar", st.get("store_label"), "store_label", st.get("store_label"), "store_price", st.get("store_price"),
                "store_zy", st.get("store_zy"), "store_unit", st.get("store_unit"), "sale_count", storeSales(st.get("store_id")),
                "store_credit", st.get("store_credit_score"), "store_credit_score", st.get("store_credit_score"),
                "juli", distance(r, st), "goods_id", "", "goods_image_url", st.get("store_label"));
    }

    private List<Map<String, Object>> storesOfClass(String scId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : db.all("store")) {
            if (!"1".equals(s(st.get("store_state"))) && !s(st.get("store_state")).isEmpty()) continue;
            Map<String, Object> c = db.get("store_class", st.get("sc_id"));
            if (scId.isEmpty() || s(st.get("sc_id")).equals(scId) || c != null && s(c.get("parent_id")).equals(scId)) out.add(st);
        }
        return out;
    }

    private Object home(Req r) {
        List<Object> stores = new ArrayList<>();
        for (Map<String, Object> st : storesOfClass("")) stores.add(storeView(st, r));
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> g : db.where("goods_common", "goods_commend", "1"))
            if ("1".equals(g.get("goods_state"))) goods.add(goodsBrief(g));
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> t : db.all("voucher_template")) {
            if (!orders.templateOpen(t)) continue;
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("received_state", r.me != null && db.first("voucher", "voucher_t_id", t.get("voucher_t_id"), "member_id", r.me.get("member_id")) != null ? 1 : 0);
            coupons.add(v);
        }
        List<Object> headline = new ArrayList<>();
        for (Map<String, Object> hc : db.all("headline_class")) {
            List<Object> titles = new ArrayList<>();
            for (Map<String, Object> a : db.where("article", "hac_id", hc.get("hac_id")))
                titles.add(map("id", a.get("article_id"), "title", a.get("article_title")));
            headline.add(map("type_name", hc.get("hac_name"), "title_list", titles));
        }
        Map<String, Object> weather = found(db.get("setup", "weather"), "");
        return map("weather", map("images", weather.get("images"), "temperature", weather.get("temperature")),
                "seolist", map("seo_title", "商联"), "banner_adv", db.where("banner", "class_id", "index"),
                "banner_adv_two", db.where("banner", "class_id", "index_two"), "banner_adv_three", db.where("banner", "class_id", "index_three"),
                "store_class_list", children(""), "list_data", sortByDistance(stores), "three_list", stores.subList(0, Math.min(3, stores.size())),
                "hot_seatch", column("hot_word", "word"), "headline", headline, "recommend_goods", goods,
                "index_coupon_list", coupons, "index_coupon_title", "新人优惠券", "index_coupon_prompt", "领取后下单可用",
                "index_coupon_tishi_xing", "*", "index_haibao_url", srv.baseUrl() + "files/haibao.png");
    }

    private static List<Object> sortByDistance(List<Object> stores) {
        List<Object> l = new ArrayList<>(stores);
        l.sort(Comparator.comparingDouble(o -> {
            String j = s(((Map<?, ?>) o).get("juli"));
            return j.isEmpty() ? Double.MAX_VALUE : d(j.replace("km", ""));
        }));
        return l;
    }

    private Map<String, Object> shopList(Req r) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> st : storesOfClass(r.f("sc_id"))) l.add(storeView(st, r));
        String field = r.f("order_field");
        if (field.contains("sale")) {
            l.sort(Comparator.comparingInt(o -> -i(((Map<?, ?>) o).get("sale_count"))));
        } else if (field.contains("credit")) {
            l.sort(Comparator.comparingDouble(o -> -d(((Map<?, ?>) o).get("store_credit_score"))));
        } else {
            l = sortByDistance(l);
        }
        if ("asc".equals(r.f("order_type")) && !field.isEmpty()) Collections.reverse(l);
        Map<String, Object> m = page(l, r);
        Map<String, Object> weather = found(db.get("setup", "weather"), "");
        m.put("weather", map("images", weather.get("images"), "temperature", weather.get("temperature")));
        m.put("banner_adv", db.where("banner", "class_id", r.has("sc_id") ? "class_" + r.f("sc_id") : "index"));
        m.put("store_class_list", children(r.f("sc_id")));
        return m;
    }

    /** A goods_common in the lists' shape (goods_id = its first SKU). */
    Map<String, Object> goodsBrief(Map<String, Object> g) {
        Map<String, Object> st = db.get("store", g.get("store_id"));
        List<Map<String, Object>> skus = db.where("goods", "goods_commonid", g.get("goods_commonid"));
        int storage = 0;
        for (Map<String, Object> k : skus) storage += i(k.get("goods_storage"));
        Map<String, Object> m = map("goods_id", skus.isEmpty() ? "" : skus.get(0).get("goods_id"), "goods_commonid", g.get("goods_commonid"),
                "goods_name", g.get("goods_name"), "goods_jingle", g.get("goods_jingle"), "goods_price", g.get("goods_price"),
                "cu_price", s(g.get("cu_price")), "goods_marketprice", g.get("goods_marketprice"),
                "goods_promotion_price", g.get("goods_price"), "goods_promotion_type", "0",
                "goods_image", g.get("goods_image"), "goods_image_url", g.get("goods_image"), "thumb", g.get("goods_image"),
                "goods_freight", money(d(g.get("goods_freight"))), "goods_salenum", s(i(g.get("goods_salenum"))),
                "goods_storage", String.valueOf(storage), "store_id", g.get("store_id"),
                "store_name", st == null ? "" : st.get("store_name"), "store_logo", st == null ? "" : st.get("store_label"),
                "evaluation_count", String.valueOf(db.where("evaluation", "geval_commonid", g.get("goods_commonid")).size()),
                "evaluation_good_star", "5", "color_id", "0", "nc_distinct", "");
        return m;
    }

    private Object goodsList(Req r) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> g : db.all("goods_common")) {
            if (!"1".equals(g.get("goods_state"))) continue;
            if (r.has("keyword") && !s(g.get("goods_name")).contains(r.f("keyword"))) continue;
            if (r.has("store_id") && !s(g.get("store_id")).equals(r.f("store_id"))) continue;
            if (r.i("recommend_type", 0) == 1 && !"1".equals(g.get("goods_commend"))) continue;
            l.add(goodsBrief(g));
        }
        return page(l, r);
    }

    Map<String, Object> store(String id) {
        return found(db.get("store", id), "店铺不存在");
    }

    String storeUrl(Map<String, Object> st) {
        return srv.baseUrl() + "index.php/Api/ApiShop/store_view/store_id/" + st.get("store_id");
    }

    /** store_index and store_goods_list: the shop's page with its goods (by class, keyword, order), paged. */
    private Object storeIndex(Req r) {
        Map<String, Object> st = store(r.f("store_id"));
        Object sid = st.get("store_id");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> g : db.where("goods_common", "store_id", sid)) if ("1".equals(g.get("goods_state"))) all.add(g);
        List<Map<String, Object>> l = new ArrayList<>();
        int fresh = 0;
        for (Map<String, Object> g : all) {
            if ("1".equals(g.get("is_new"))) fresh++;
            String stc = r.has("stc_id") ? r.f("stc_id") : r.f("cate_id");
            if (!stc.isEmpty() && !"0".equals(stc) && !csv(s(g.get("goods_stcids"))).contains(stc)) continue;
            if ("1".equals(r.f("type")) && !"1".equals(g.get("is_new"))) continue;
            l.add(g);
        }
        // key: the field to sort by (goods_salenum, goods_click, goods_price); order: asc / desc
        String key = r.f("key");
        if (!key.isEmpty()) {
            l.sort(Comparator.comparingDouble(g -> d(g.get(key))));
            if (!"asc".equals(r.f("order"))) Collections.reverse(l);
        }
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> g : l) views.add(goodsBrief(g));
        Map<String, Object> m = page(views, r);
        List<Object> vouchers = new ArrayList<>();
        for (Map<String, Object> t : db.where("voucher_template", "voucher_t_store_id", sid)) {
            if (!orders.templateOpen(t)) continue;
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("voucher_t_styleimg", t.get("voucher_t_customimg"));
            vouchers.add(v);
        }
        boolean fav = r.me != null && db.first("favorite", "member_id", r.me.get("member_id"), "fav_type", "store", "target_id", sid) != null;
        Map<String, Object> info = map("store_id", sid, "store_name", st.get("store_name"), "store_label", st.get("store_label"),
                "store_phone", st.get("store_phone"), "company_address", st.get("company_address"),
                "customer_service_id", st.get("customer_service_id"), "store_credit_score", st.get("store_credit_score"),
                "store_desc", st.get("store_desc"), "store_grade", "1", "store_rank_name", "金牌店铺",
                "store_rank_pic", srv.baseUrl() + "files/rank.png", "store_share_url", storeUrl(st),
                "chat_number", 0, "store_collection", fav ? 1 : 0);
        m.put("all_goods_count", all.size());
        m.put("new_goods_count", fresh);
        m.put("store_info", info);
        m.put("top_banner", pics(slides(st, "1")));
        m.put("bottom_banner", pics(slides(st, "2")));
        m.put("goods_list", m.remove("list_data"));
        m.put("stc_class_list", db.where("stc", "store_id", sid));
        m.put("voucher_info", vouchers);
        return m;
    }

    private static List<Object> pics(List<Object> urls) {
        List<Object> l = new ArrayList<>();
        for (Object u : urls) l.add(map("pic", u, "url", ""));
        return l;
    }

    @SuppressWarnings("unchecked")
    List<Object> slides(Map<String, Object> st, String slide) {
        String k = "slides_" + (slide.isEmpty() ? "1" : slide);
        if (!(st.get(k) instanceof List)) st.put(k, new ArrayList<>());
        return (List<Object>) st.get(k);
    }

    Map<String, Object> evalView(Map<String, Object> e) {
        Map<String, Object> m = db.get("member", e.get("geval_frommemberid"));
        boolean anon = "1".equals(e.get("geval_isanonymous"));
        Map<String, Object> v = new LinkedHashMap<>(e);
        v.put("avatar", m == null || anon ? srv.baseUrl() + "files/anonymous.png" : m.get("member_avatar"));
        if (anon) v.put("geval_frommembername", "匿名用户");
        v.put("picture", e.get("pictures"));
        return v;
    }

    private Object goodsView(Req r) {
        Map<String, Object> sku = found(db.get("goods", r.f("goods_id")), "商品不存在");
        Map<String, Object> g = found(db.get("goods_common", sku.get("goods_commonid")), "商品不存在");
        Map<String, Object> st = store(s(g.get("store_id")));
        g.put("goods_click", s(i(g.get("goods_click")) + 1));
        Map<String, Object> goods = goodsBrief(g);
        List<Object> specs = new ArrayList<>();
        for (Map<String, Object> k : db.where("goods", "goods_commonid", g.get("goods_commonid")))
            specs.add(map("goods_id", k.get("goods_id"), "goods_spec", k.get("goods_spec"), "goods_price", k.get("goods_price"),
                    "goods_storage", k.get("goods_storage"), "goods_storage_desc", "库存" + s(k.get("goods_storage")) + "件"));
        boolean fav = r.me != null && db.first("favorite", "member_id", r.me.get("member_id"), "fav_type", "goods", "target_id", sku.get("goods_id")) != null;
        goods.put("goods_id", sku.get("goods_id"));
        goods.put("goods_price", sku.get("goods_price"));
        goods.put("goods_storage", s(sku.get("goods_storage")));
        goods.put("goods_storage_desc", "库存" + s(sku.get("goods_storage")) + "件");
        goods.put("goods_body", g.get("goods_body"));
        goods.put("gc_id", g.get("gc_id"));
        goods.put("goods_collection", fav ? 1 : 0);
        goods.put("goods_share_url", srv.baseUrl() + "index.php/Api/ApiShop/goods_detail/goods_id/" + sku.get("goods_id"));
        goods.put("goods_share_desc", g.get("goods_jingle"));
        goods.put("goods_image_mobile", g.get("goods_images"));
        goods.put("mobile_body", g.get("body_images"));
        goods.put("spec_value", specs);
        goods.put("is_allow_file", "0");
        goods.put("is_allow_video", "0");
        goods.put("file_path", "");
        goods.put("video_path", "");
        goods.put("goods_file_price", "0");
        goods.put("is_owner_store", r.me != null && s(r.me.get("store_id")).equals(s(g.get("store_id"))) ? 1 : 0);
        Map<String, Object> tpl = db.first("store_group", "goods_id", sku.get("goods_id"));
        goods.put("group_price", tpl == null ? "" : tpl.get("group_price"));
        List<Object> commend = new ArrayList<>();
        for (Map<String, Object> o : db.where("goods_common", "store_id", g.get("store_id")))
            if (o != g && "1".equals(o.get("goods_state"))) commend.add(goodsBrief(o));
        List<Object> evals = new ArrayList<>();
        for (Map<String, Object> e : db.where("evaluation", "geval_commonid", g.get("goods_commonid"))) evals.add(evalView(e));
        return map("goods", goods, "goods_commend_list", commend,
                "store_service_list", Arrays.asList(map("text", "正品保障", "images", srv.baseUrl() + "files/service1.png"),
                        map("text", "七天退换", "images", srv.baseUrl() + "files/service2.png")),
                "store_info", map("store_id", st.get("store_id"), "store_name", st.get("store_name"), "store_label", st.get("store_label"),
                        "store_credit_score", st.get("store_credit_score"), "store_phone", st.get("store_phone")),
                "goods_comment_count", evals.size(), "goodsevallist", evals,
                "group_list", orders.openGroups(s(sku.get("goods_id"))));
    }

    // ---- shop owner ----

    Map<String, Object> myStore(Req r) {
        Map<String, Object> st = db.get("store", r.me.get("store_id"));
        if (st == null) throw new Fail("您还没有开店");
        return st;
    }

    private Object join(Req r) {
        if (db.get("store", r.me.get("store_id")) != null) throw new Fail("您已经开过店了");
        need(r, "store_name", "请输入店铺名称");
        if (db.first("store", "store_name", r.f("store_name")) != null) throw new Fail("店铺名称已被使用");
        Map<String, Object> st = map("member_id", r.me.get("member_id"), "store_state", "1", "store_credit_score", "5.0",
                "store_label", srv.baseUrl() + "files/store_new.png", "store_price", "0", "store_zy", "", "store_unit", "元/人",
                "store_phone", r.f("company_phone"), "store_desc", "", "customer_service_id", "", "add_time", now(),
                "lng", s(r.me.get("lng")), "lat", s(r.me.get("lat")),
                "quota_endtime", (Integer.parseInt(today().substring(0, 4)) + 1) + today().substring(4));
        for (Map.Entry<String, String> e : r.f.entrySet())
            if (!e.getKey().equals("token") && !e.getKey().equals("sign") && !r.files.containsKey(e.getKey())) st.put(e.getKey(), e.getValue());
        st.put("licence", r.files.get("licence_0"));
        st.put("pictures", files(r, "", "pictures_"));
        db.add("store", st);
        r.me.put("store_id", st.get("store_id"));
        r.me.put("joinin_state", "1");
        return map("store_id", st.get("store_id"));
    }

    private Map<String, Object> settingView(Map<String, Object> st) {
        return map("store_id", st.get("store_id"), "store_name", st.get("store_name"), "store_label", st.get("store_label"),
                "store_price", st.get("store_price"), "store_zy", st.get("store_zy"), "company_address", st.get("company_address"),
                "store_phone", st.get("store_phone"), "store_share_url", storeUrl(st),
                "customer_service_id", st.get("customer_service_id"), "store_unit", st.get("store_unit"));
    }

    private Object storeSetting(Req r) {
        Map<String, Object> st = myStore(r);
        int type = r.i("type", 0);
        if (type == 2) st.put("store_label", file(r, "avatar"));
        if (type == 1) {
            if (r.has("store_name") && !r.f("store_name").equals(st.get("store_name"))
                    && db.first("store", "store_name", r.f("store_name")) != null) throw new Fail("店铺名称已被使用");
            for (String k : new String[]{"store_name", "store_phone", "store_zy", "store_price", "store_unit", "customer_service_id"})
                if (r.has(k)) st.put(k, r.f(k));
        }
        return settingView(st);
    }

    // ---- goods admin ----

    Map<String, Object> myGoods(Req r, String commonId) {
        Map<String, Object> g = db.get("goods_common", commonId);
        if (g == null || !s(g.get("store_id")).equals(s(myStore(r).get("store_id")))) throw new Fail("商品不存在");
        return g;
    }

    @SuppressWarnings("unchecked")
    private static void firstImage(Map<String, Object> g) {
        List<Object> imgs = (List<Object>) g.get("goods_images");
        g.put("goods_image", imgs.isEmpty() ? "" : imgs.get(0));
    }

    @SuppressWarnings("unchecked")
    private Object saveGoods(Req r) {
        Map<String, Object> st = myStore(r);
        need(r, "g_name", "请输入商品名称");
        boolean edit = r.has("goods_commonid");
        Map<String, Object> g = edit ? myGoods(r, r.f("goods_commonid")) : map("store_id", st.get("store_id"), "goods_state", "1",
                "goods_salenum", "0", "goods_collect", "0", "goods_images", new ArrayList<>(), "body_images", new ArrayList<>(),
                "gc_id", s(st.get("sc_id")), "add_time", now(), "goods_jingle", "", "goods_stcids", "", "goods_freight", "0",
                "goods_commissions", "0", "goods_max_commissions", "0", "is_new", "0", "goods_commend", "0", "goods_body", "");
        if (!edit) need(r, "g_price", "请输入价格");
        String[][] fields = {{"g_name", "goods_name"}, {"g_freight", "goods_freight"}, {"g_body", "goods_body"},
                {"goods_stcid", "goods_stcids"}, {"is_new", "is_new"}, {"goods_commend", "goods_commend"},
                {"g_price", "goods_price"}, {"goods_commissions", "goods_commissions"},
                {"goods_max_commissions", "goods_max_commissions"}};
        for (String[] f : fields) if (r.has(f[0])) g.put(f[1], r.f(f[0]));
        // store_state "1" puts the goods on sale (goods_state 1), "0" saves it off the shelf (2, the 未上架 tab)
        if (r.has("store_state")) g.put("goods_state", "1".equals(r.f("store_state")) ? "1" : "2");
        if (!g.containsKey("goods_marketprice")) g.put("goods_marketprice", g.get("goods_price"));
        ((List<Object>) g.get("goods_images")).addAll(files(r, "goods_picture", "goods_picture"));
        ((List<Object>) g.get("body_images")).addAll(files(r, "body_picture", "body_picture"));
        firstImage(g);
        db.add("goods_common", g);
        List<Map<String, Object>> skus = db.where("goods", "goods_commonid", g.get("goods_commonid"));
        if (skus.isEmpty()) {
            db.add("goods", map("goods_commonid", g.get("goods_commonid"), "store_id", st.get("store_id"), "goods_spec", "默认",
                    "goods_price", g.get("goods_price"), "goods_storage", String.valueOf(r.i("g_storage", 0)), "goods_salenum", "0"));
        } else if (skus.size() == 1) {
            if (r.has("g_price")) skus.get(0).put("goods_price", r.f("g_price"));
            if (r.has("g_storage")) skus.get(0).put("goods_storage", String.valueOf(r.i("g_storage", 0)));
        }
        return map("goods_commonid", g.get("goods_commonid"));
    }

    private Object saveSpec(Req r) {
        Map<String, Object> g = myGoods(r, r.f("goods_commonid"));
        String[] names = r.f("spec_name_str").split("\\|\\|"), prices = r.f("spec_price_str").split("\\|\\|"),
                stocks = r.f("spec_stock_str").split("\\|\\|");
        if (names.length == 0 || names[0].isEmpty() || prices.length != names.length || stocks.length != names.length)
            throw new Fail("规格信息不完整");
        List<Map<String, Object>> old = db.where("goods", "goods_commonid", g.get("goods_commonid"));
        double min = Double.MAX_VALUE;
        for (int k = 0; k < names.length; k++) {
            Map<String, Object> sku = k < old.size() ? old.get(k)
                    : db.add("goods", map("goods_commonid", g.get("goods_commonid"), "store_id", g.get("store_id"), "goods_salenum", "0"));
            sku.put("goods_spec", names[k]);
            sku.put("goods_price", prices[k]);
            sku.put("goods_storage", String.valueOf(i(stocks[k])));
            min = Math.min(min, d(prices[k]));
        }
        for (int k = names.length; k < old.size(); k++) db.remove("goods", old.get(k).get("goods_id"));
        g.put("goods_price", money(min));
        return map();
    }

    private Object goodsInfo(Req r) {
        Map<String, Object> g = myGoods(r, r.f("goods_commonid"));
        Map<String, Object> info = goodsBrief(g);
        List<String> names = new ArrayList<>();
        for (String c : csv(s(g.get("goods_stcids")))) {
            Map<String, Object> stc = db.get("stc", c);
            if (stc != null) names.add(s(stc.get("stc_name")));
        }
        info.put("goods_commonid_goods_id", info.get("goods_id"));
        info.put("goods_body", g.get("goods_body"));
        info.put("gc_id", g.get("gc_id"));
        info.put("gc_name", "");
        info.put("goods_commend", g.get("goods_commend"));
        info.put("is_new", g.get("is_new"));
        info.put("goods_commissions", g.get("goods_commissions"));
        info.put("goods_max_commissions", g.get("goods_max_commissions"));
        info.put("goods_stcids", g.get("goods_stcids"));
        info.put("goods_stcids_name", String.join(",", names));
        info.put("goods_state_new", i(g.get("goods_state")));
        info.put("goods_share_url", srv.baseUrl() + "index.php/Api/ApiShop/goods_detail/goods_id/" + info.get("goods_id"));
        info.put("goods_share_desc", g.get("goods_jingle"));
        List<Object> specs = new ArrayList<>(), groups = new ArrayList<>();
        for (Map<String, Object> k : db.where("goods", "goods_commonid", g.get("goods_commonid"))) {
            specs.add(map("goods_id", k.get("goods_id"), "goods_jingle", k.get("goods_spec"), "goods_price", k.get("goods_price"),
                    "goods_storage", k.get("goods_storage")));
            if (r.has("goods_id") && !r.f("goods_id").equals(k.get("goods_id"))) continue;
            groups.addAll(db.where("store_group", "goods_id", k.get("goods_id")));
        }
        return map("goods_info", info, "goods_image_list", g.get("goods_images"), "goods_body_images", g.get("body_images"),
                "goods_spec", specs, "group_info", groups);
    }

    private Object goodsManagement(Req r) {
        Map<String, Object> st = myStore(r);
        List<Map<String, Object>> l = new ArrayList<>();
        int state = r.i("goods_state", 0);
        for (Map<String, Object> g : db.where("goods_common", "store_id", st.get("store_id"))) {
            if (state > 0 && i(g.get("goods_state")) != state) continue;
            if (r.has("keywords") && !s(g.get("goods_name")).contains(r.f("keywords"))) continue;
            if (r.i("goods_commend", 0) == 1 && !"1".equals(g.get("goods_commend"))) continue;
            if (r.i("is_new", 0) == 1 && !"1".equals(g.get("is_new"))) continue;
            if (r.has("goods_stcids")) {
                boolean in = csv(s(g.get("goods_stcids"))).contains(r.f("goods_stcids"));
                // no stcids_status: the goods in the class; 1: the goods not in it
                if (in == (r.i("stcids_status", 0) == 1)) continue;
            }
            l.add(g);
        }
        int order = r.i("order_id", 1);
        if (order == 1) Collections.reverse(l);
        if (order == 2) l.sort(Comparator.comparingInt(g -> -i(g.get("goods_salenum"))));
        if (order == 3) l.sort(Comparator.comparingDouble(g -> d(g.get("goods_price"))));
        if (order == 4) l.sort(Comparator.comparingInt(g -> -i(g.get("goods_collect"))));
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> g : l) {
            Map<String, Object> v = goodsBrief(g);
            List<Object> specs = new ArrayList<>();
            for (Map<String, Object> k : db.where("goods", "goods_commonid", g.get("goods_commonid")))
                specs.add(map("goods_id", k.get("goods_id"), "goods_jingle", k.get("goods_spec")));
            v.put("goods_spec", specs);
            v.put("g_collect", i(g.get("goods_collect")));
            v.put("g_salenum", i(g.get("goods_salenum")));
            v.put("g_storage", i(v.get("goods_storage")));
            v.put("goods_commissions", g.get("goods_commissions"));
            v.put("is_new", g.get("is_new"));
            views.add(v);
        }
        return page(views, r);
    }
}
