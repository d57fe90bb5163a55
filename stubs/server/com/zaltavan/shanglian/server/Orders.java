package com.zaltavan.shanglian.server;

import com.zaltavan.shanglian.server.ShopServer.Fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zaltavan.shanglian.server.Db.d;
import static com.zaltavan.shanglian.server.Db.i;
import static com.zaltavan.shanglian.server.Db.money;
import static com.zaltavan.shanglian.server.Db.s;
import static com.zaltavan.shanglian.server.Routes.csv;
import static com.zaltavan.shanglian.server.Routes.found;
import static com.zaltavan.shanglian.server.Routes.map;
import static com.zaltavan.shanglian.server.Routes.need;
import static com.zaltavan.shanglian.server.Routes.none;
import static com.zaltavan.shanglian.server.Routes.now;
import static com.zaltavan.shanglian.server.Routes.page;
import static com.zaltavan.shanglian.server.Routes.today;

/** The shop server stand-in's money work: cart, checkout, orders and their states, payment, refunds, wallet, vouchers, collage. */
class Orders {
    static final int NEW = 10, PAID = 20, SENT = 30, DONE = 40, CANCELLED = 0;
    private final Routes rt;
    private final Db db;

    Orders(Routes rt) {
        this.rt = rt;
        this.db = rt.db;
    }

    void routes() {
        // cart
        rt.on("ApiShop/add_cart", rt.auth(r -> {
            Map<String, Object> sku = found(db.get("goods", r.f("goods_id")), "商品不存在");
            Map<String, Object> g = db.get("goods_common", sku.get("goods_commonid"));
            if (g == null || !"1".equals(g.get("goods_state"))) throw new Fail("商品已下架");
            int n = Math.max(1, r.i("quantity", 1));
            Map<String, Object> c = db.first("cart", "member_id", r.me.get("member_id"), "goods_id", sku.get("goods_id"));
            int total = n + (c == null ? 0 : i(c.get("goods_num")));
            if (total > i(sku.get("goods_storage"))) throw new Fail("库存不足");
            if (c == null) c = db.add("cart", map("member_id", r.me.get("member_id"), "goods_id", sku.get("goods_id"),
                    "store_id", sku.get("store_id")));
            c.put("goods_num", String.valueOf(total));
            return map("cart_id", c.get("cart_id"));
        }));
        rt.on("ApiShop/cart_index", rt.auth(r -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> c : db.where("cart", "member_id", r.me.get("member_id"))) lines.add(cartLine(c, i(c.get("goods_num"))));
            double total = 0;
            for (Map<String, Object> l : lines) total += d(l.get("goods_price")) * i(l.get("goods_num"));
            // The cart screen counts its lines: a deleted line takes one off its title.
            return map("cart_count", lines.size(), "goods_total", money(total), "list_data", byStore(lines));
        }));
        rt.on("ApiShop/update_cart", rt.auth(r -> {
            Map<String, Object> c = rt.mine(r, "cart", r.f("cart_id"));
            int n = r.i("quantity", 0);
            if (n < 1) throw new Fail("数量不能小于1");
            if (n > i(db.get("goods", c.get("goods_id")).get("goods_storage"))) throw new Fail("库存不足");
            c.put("goods_num", String.valueOf(n));
            return map();
        }));
        rt.on("ApiShop/del_cart_goods", rt.auth(r -> {
            for (String id : csv(r.f("cart_id"))) {
                rt.mine(r, "cart", id);
                db.remove("cart", id);
            }
            return map();
        }));

        // checkout and orders
        rt.on("ApiShop/checkout", rt.auth(this::checkout));
        rt.on("ApiShop/order_pay", rt.auth(this::orderPay));
        rt.on("MemberIndex/order_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : reversed(db.where("order", "member_id", r.me.get("member_id"))))
                if (inTab(o, r.f("state_type"))) l.add(orderView(o));
            return page(l, r);
        }));
        rt.on("MemberIndex/order_list_count", rt.auth(r -> {
            List<Map<String, Object>> l = db.where("order", "member_id", r.me.get("member_id"));
            return map("all_count", s(l.size()), "state_new", s(count(l, "state_new")), "state_pay", s(count(l, "state_pay")),
                    "state_send", s(count(l, "state_send")), "state_noeval", s(count(l, "state_noeval")));
        }));
        rt.on("ApiShop/show_order", rt.auth(r -> orderView(buyerOrder(r))));
        rt.on("MemberIndex/change_state", rt.auth(r -> {
            Map<String, Object> o = buyerOrder(r);
            if ("order_cancel".equals(r.f("state_type"))) {
                if (state(o) != NEW) throw new Fail("订单不能取消");
                cancel(o);
            } else if ("order_receive".equals(r.f("state_type"))) {
                if (state(o) != SENT) throw new Fail("订单还没有发货");
                o.put("order_state", s(DONE));
                o.put("finnshed_time", now());
                finish(o);
            } else {
                throw new Fail("未知操作");
            }
            return map();
        }));
        rt.on("Payment/order_paid", rt.auth(r -> {
            Map<String, Object> o = buyerOrder(r);
            if (state(o) != NEW) throw new Fail("订单已支付");
            return pay(Collections.singletonList(o), r.f("payment_code"), r.me);
        }));
        rt.on("MemberIndex/evaluate_add", rt.auth(this::evaluate));
        rt.on("MemberIndex/search_deliver", rt.auth(r -> {
            Map<String, Object> o = buyerOrder(r);
            List<Object> info = new ArrayList<>();
            if (state(o) >= SENT || s(o.get("finnshed_time")).length() > 0)
                info.add(map("time", o.get("delay_time"), "context", "商家已发货 " + s(o.get("deliver_explain"))));
            if (!s(o.get("finnshed_time")).isEmpty()) info.add(0, map("time", o.get("finnshed_time"), "context", "买家已签收"));
            return map("shipping_code", o.get("shipping_code"), "express_name", o.get("shipping_name"), "deliver_info", info);
        }));

        // seller side
        rt.on("Store/order_list", rt.auth(r -> {
            Map<String, Object> st = rt.myStore(r);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : reversed(db.where("order", "store_id", st.get("store_id")))) {
                if ("1".equals(o.get("delete_state")) || !inTab(o, r.f("state_type"))) continue;
                if (r.has("order_sn") && !s(o.get("order_sn")).contains(r.f("order_sn"))) continue;
                if (r.i("order_type", 0) == 2 && d(commissionOf(o)) <= 0) continue;
                if (r.i("order_type", 0) == 1 && d(commissionOf(o)) > 0) continue;
                l.add(sellerView(o));
            }
            return page(l, r);
        }));
        rt.on("Store/change_state", rt.auth(r -> {
            Map<String, Object> o = sellerOrder(r);
            switch (r.f("state_type")) {
                case "order_cancel":
                    if (state(o) != NEW && state(o) != PAID) throw new Fail("订单不能取消");
                    cancel(o);
                    break;
                case "order_delete":
                    if (state(o) != CANCELLED && state(o) != DONE) throw new Fail("订单不能删除");
                    o.put("delete_state", "1");
                    break;
                case "modify_price":
                    if (state(o) != NEW) throw new Fail("订单不能改价");
                    if (r.has("order_amount")) o.put("order_amount", money(d(r.f("order_amount"))));
                    break;
                default:
                    throw new Fail("未知操作");
            }
            return map();
        }));
        rt.on("Store/buyer_address_save", rt.auth(r -> {
            Map<String, Object> o = sellerOrder(r);
            if (state(o) != NEW && state(o) != PAID) throw new Fail("订单已发货");
            need(r, "reciver_name", "请输入收货人");
            o.put("reciver_name", r.f("reciver_name"));
            o.put("reciver_info", map("province", r.f("province"), "city", r.f("city"), "area", r.f("area"),
                    "street", r.f("address"), "address", r.f("province") + " " + r.f("city") + " " + r.f("area") + " " + r.f("address"),
                    "mob_phone", r.f("mobile_phone")));
            return map();
        }));
        rt.on("Store/deliver_express", rt.auth(r -> db.all("express")));
        rt.on("Store/deliver_send", rt.auth(r -> {
            Map<String, Object> o = sellerOrder(r);
            if (state(o) != PAID) throw new Fail("订单不是待发货状态");
            if (lockedByRefund(o)) throw new Fail("订单退款中");
            need(r, "shipping_code", "请输入物流单号");
            Map<String, Object> e = found(db.get("express", r.f("shipping_express_id")), "请选择物流公司");
            o.put("shipping_code", r.f("shipping_code"));
            o.put("shipping_express_id", e.get("id"));
            o.put("shipping_name", e.get("e_name"));
            o.put("deliver_explain", r.f("deliver_explain"));
            o.put("order_state", s(SENT));
            o.put("delay_time", now());
            return map();
        }));
        rt.on("Store/evaluate_list", rt.auth(r -> {
            Map<String, Object> o = sellerOrder(r);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> e : db.where("evaluation", "geval_orderid", o.get("order_id"))) l.add(rt.evalView(e));
            return map("list_data", l);
        }));
        rt.on("Store/explain_save", rt.auth(r -> {
            Map<String, Object> e = found(db.get("evaluation", r.f("geval_id")), "评价不存在");
            if (!s(e.get("geval_storeid")).equals(s(rt.myStore(r).get("store_id")))) throw new Fail("评价不存在");
            e.put("geval_explain", r.f("geval_explain"));
            return map();
        }));

        // refunds
        rt.on("MemberIndex/add_refund_all_new", rt.auth(r -> {
            Map<String, Object> o = buyerOrder(r);
            if (state(o) != PAID && state(o) != SENT) throw new Fail("订单不能退款");
            if (lockedByRefund(o)) throw new Fail("退款申请已提交");
            double amount = r.has("refund_amount") ? d(r.f("refund_amount")) : d(o.get("order_amount"));
            if (amount <= 0 || amount > d(o.get("order_amount"))) throw new Fail("退款金额不正确");
            need(r, "reason_info", "请填写退款原因");
            Map<String, Object> st = db.get("store", o.get("store_id"));
            db.add("refund", map("order_id", o.get("order_id"), "order_sn", o.get("order_sn"), "member_id", r.me.get("member_id"),
                    "store_id", o.get("store_id"), "store_name", st == null ? "" : st.get("store_name"),
                    "refund_sn", "R" + System.currentTimeMillis(), "refund_amount", money(amount), "reason_info", r.f("reason_info"),
                    "refund_return_type", r.has("refund_type") ? r.f("refund_type") : "1", "seller_state", "1", "seller_message", "",
                    "refund_pic", Routes.files(r, "", "refund_pic"), "add_time", s(System.currentTimeMillis() / 1000),
                    "refund_express_code", "", "refund_express_name", ""));
            return map();
        }));
        rt.on("MemberIndex/add_refund_express", rt.auth(r -> {
            Map<String, Object> f = rt.mine(r, "refund", r.f("refund_id"));
            need(r, "express_code", "请输入物流单号");
            Map<String, Object> e = found(db.get("express", r.f("express_id")), "请选择物流公司");
            f.put("refund_express_code", r.f("express_code"));
            f.put("refund_express_name", e.get("e_name"));
            return map();
        }));
        rt.on("MemberIndex/member_refund", rt.auth(r -> {
            Map<String, Object> p = page(reversed(db.where("refund", "member_id", r.me.get("member_id"))), r);
            p.put("refund_list", p.remove("list_data"));
            return p;
        }));
        rt.on("Store/get_return_info", rt.auth(r -> {
            Map<String, Object> o = sellerOrder(r);
            List<Map<String, Object>> l = db.where("refund", "order_id", o.get("order_id"));
            Map<String, Object> f = found(l.isEmpty() ? null : l.get(l.size() - 1), "没有退款申请");
            Map<String, Object> v = new LinkedHashMap<>(f);
            v.put("button_display", "1".equals(f.get("seller_state")) ? 1 : 0);
            return v;
        }));
        rt.on("Store/refund_edit", rt.auth(r -> {
            Map<String, Object> o = sellerOrder(r);
            Map<String, Object> f = found(db.first("refund", "order_id", o.get("order_id"), "seller_state", "1"), "没有待处理的退款");
            int st = r.i("seller_state", 0);
            if (st != 2 && st != 3) throw new Fail("请选择同意或拒绝");
            f.put("seller_state", s(st));
            f.put("seller_message", r.f("seller_message"));
            if (st == 2) {
                Map<String, Object> buyer = db.get("member", o.get("member_id"));
                if (buyer != null) credit(buyer, d(f.get("refund_amount")), "退款 订单" + o.get("order_sn"));
                o.put("order_state", s(CANCELLED));
                o.put("refunded", "1");
                restock(o);
            }
            return map();
        }));

        // vouchers
        rt.on("Store/templateadd", rt.auth(r -> {
            Map<String, Object> st = rt.myStore(r);
            need(r, "txt_template_title", "请输入优惠券名称");
            need(r, "select_template_price", "请选择面额");
            if (r.i("txt_template_total", 0) < 1) throw new Fail("请输入发放总数");
            db.add("voucher_template", map("voucher_t_title", r.f("txt_template_title"), "voucher_t_desc", r.f("txt_template_describe"),
                    "voucher_t_start_date", today(), "voucher_t_end_date", r.f("txt_template_enddate"),
                    "voucher_t_price", r.f("select_template_price"), "voucher_t_limit", s(r.i("txt_template_limit", 0)),
                    "voucher_t_store_id", st.get("store_id"), "voucher_t_storename", st.get("store_name"),
                    "voucher_t_creator_id", r.me.get("member_id"), "voucher_t_state", "1",
                    "voucher_t_total", s(r.i("txt_template_total", 0)), "voucher_t_giveout", "0", "voucher_t_used", "0",
                    "voucher_t_add_date", now(), "voucher_t_eachlimit", s(Math.max(1, r.i("eachlimit", 1))),
                    "voucher_t_customimg", rt.srv.baseUrl() + "files/voucher.png"));
            return map();
        }));
        rt.on("Store/templatedell", rt.auth(r -> {
            for (String tid : csv(r.f("tid"))) {
                Map<String, Object> t = found(db.first("voucher_template", "voucher_t_id", tid,
                        "voucher_t_store_id", rt.myStore(r).get("store_id")), "优惠券不存在");
                db.remove("voucher_template", t.get("voucher_t_id"));
            }
            return map();
        }));
        rt.on("Store/store_voucher_list", rt.auth(r -> page(reversed(db.where("voucher_template", "voucher_t_store_id",
                rt.myStore(r).get("store_id"))), r)));
        rt.on("Store/coupon_price_list", rt.auth(r -> db.all("coupon_price")));
        rt.on("MemberIndex/voucher_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            int want = r.i("select_detail_state", 1);
            for (Map<String, Object> v : reversed(db.where("voucher", "member_id", r.me.get("member_id")))) {
                int st = voucherState(v);
                if (st != want) continue;
                Map<String, Object> x = new LinkedHashMap<>(v);
                x.put("state", st);
                x.put("voucher_state", s(st));
                x.put("voucher_state_text", st == 1 ? "未使用" : st == 2 ? "已使用" : "已过期");
                l.add(x);
            }
            return page(l, r);
        }));
        rt.on("ApiShop/receive_coupons", rt.auth(r -> {
            receive(r);
            return none();
        }));
        rt.on("ApiShop/receive_index_coupons", rt.auth(r -> {
            receive(r);
            return map();
        }));

        // collage (group buying)
        rt.on("Store/make_group_info", rt.auth(r -> {
            Map<String, Object> st = rt.myStore(r);
            Map<String, Object> sku = found(db.get("goods", r.f("goods_id")), "商品不存在");
            if (!s(sku.get("store_id")).equals(s(st.get("store_id")))) throw new Fail("商品不存在");
            if (r.i("group_number", 0) < 2) throw new Fail("成团人数至少2人");
            if (d(r.f("group_price")) <= 0) throw new Fail("请输入拼团价");
            Map<String, Object> g = db.get("goods_common", sku.get("goods_commonid"));
            Map<String, Object> t = db.first("store_group", "goods_id", sku.get("goods_id"));
            if (t == null) t = db.add("store_group", map("goods_id", sku.get("goods_id"), "store_id", st.get("store_id"),
                    "goods_commonid", sku.get("goods_commonid"), "add_time", now()));
            t.put("group_title", r.has("goods_jingle") ? r.f("goods_jingle") : g.get("goods_name"));
            t.put("goods_jingle", t.get("group_title"));
            t.put("group_number", s(r.i("group_number", 2)));
            t.put("group_price", money(d(r.f("group_price"))));
            t.put("start_time", r.f("start_time"));
            t.put("end_time", r.f("end_time"));
            return map("store_group_id", t.get("store_group_id"));
        }));
        rt.on("Store/group_list", rt.auth(r -> {
            Map<String, Object> st = rt.myStore(r);
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> t : db.where("store_group", "store_id", st.get("store_id")))
                for (Map<String, Object> grp : db.where("group", "store_group_id", t.get("store_group_id"))) {
                    if (r.has("group_type") && r.i("group_type", 0) != 0 && r.i("group_type", 0) != (i(grp.get("group_success")) == 1 ? 2 : 1)) continue;
                    Map<String, Object> g = db.get("goods_common", t.get("goods_commonid"));
                    Map<String, Object> leader = db.get("member", grp.get("member_id"));
                    l.add(map("group_id", grp.get("group_id"), "goods_name", g == null ? "" : g.get("goods_name"),
                            "goods_image_url", g == null ? "" : g.get("goods_image"), "group_price", t.get("group_price"),
                            "group_number", t.get("group_number"), "group_commissions", "0", "end_time", t.get("end_time"),
                            "originator", leader == null ? "" : leader.get("member_truename"),
                            "state", i(grp.get("group_success")) == 1 ? "拼团成功" : "拼团中", "can_delete", db.where("order", "group_id", grp.get("group_id")).isEmpty() ? 1 : 0));
                }
            return page(l, r);
        }));
        rt.on("Store/delete_group", rt.auth(r -> {
            Map<String, Object> grp = found(db.get("group", r.f("group_id")), "拼团不存在");
            if (!s(grp.get("store_id")).equals(s(rt.myStore(r).get("store_id")))) throw new Fail("拼团不存在");
            if (!db.where("order", "group_id", grp.get("group_id")).isEmpty()) throw new Fail("已有订单，不能删除");
            db.remove("group", grp.get("group_id"));
            return map();
        }));
        rt.on("Store/group_order_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : db.where("order", "group_id", r.f("group_id")))
                l.add(map("order_sn", o.get("order_sn"), "buyer_name", o.get("buyer_name"), "goods_amount", o.get("goods_amount"),
                        "add_time", o.get("add_time"), "state_desc", stateDesc(o)));
            return page(l, r);
        }));
        rt.on("ApiShop/ajax_group_info_new", r -> {
            Map<String, Object> sku = found(db.get("goods", r.f("goods_id")), "商品不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> k : db.where("goods", "goods_commonid", sku.get("goods_commonid"))) {
                List<Object> specs = new ArrayList<>();
                for (Map<String, Object> t : db.where("store_group", "goods_id", k.get("goods_id")))
                    specs.add(map("store_group_id", t.get("store_group_id"), "goods_id", k.get("goods_id"), "goods_jingle", k.get("goods_spec"),
                            "group_title", t.get("group_title"), "group_number", t.get("group_number"), "group_price", t.get("group_price")));
                if (!specs.isEmpty()) l.add(map("goods_id", k.get("goods_id"), "spec_name", k.get("goods_spec"), "spec_list", specs));
            }
            return map("group_info", l);
        });
        rt.on("ApiShop/make_group_info", rt.auth(r -> {
            Map<String, Object> t = found(db.get("store_group", r.f("store_group_id")), "拼团活动不存在");
            Map<String, Object> grp = db.add("group", map("store_group_id", t.get("store_group_id"), "goods_id", t.get("goods_id"),
                    "store_id", t.get("store_id"), "member_id", r.me.get("member_id"), "group_number", t.get("group_number"),
                    "surplus_number", t.get("group_number"), "group_success", "0", "members", new ArrayList<>(),
                    "start_time", now(), "end_time", t.get("end_time"), "published", "0"));
            return map("group_id", grp.get("group_id"));
        }));
        rt.on("Store/make_group_order", rt.auth(r -> {
            Map<String, Object> grp = found(db.get("group", r.f("group_id")), "拼团不存在");
            if (!s(grp.get("member_id")).equals(s(r.me.get("member_id")))) throw new Fail("只有团长能发起");
            grp.put("published", "1");
            return map();
        }));
        rt.on("ApiShop/goods_group_list", r -> {
            Map<String, Object> p = page(openGroups(r.f("goods_id")), r);
            return p;
        });
        rt.on("ApiShop/group_success", rt.auth(r -> {
            Map<String, Object> grp = found(db.get("group", r.f("group_id")), "拼团不存在");
            Map<String, Object> t = db.get("store_group", grp.get("store_group_id"));
            Map<String, Object> sku = db.get("goods", grp.get("goods_id"));
            Map<String, Object> g = sku == null ? null : db.get("goods_common", sku.get("goods_commonid"));
            List<Object> members = new ArrayList<>();
            for (Object id : list(grp.get("members"))) {
                Map<String, Object> m = db.get("member", id);
                if (m != null) members.add(map("group_leader", s(id).equals(s(grp.get("member_id"))) ? 1 : 0,
                        "member_avatar", m.get("member_avatar"), "member_truename", m.get("member_truename")));
            }
            return map("group_info", map("goods_name", g == null ? "" : g.get("goods_name"), "goods_image", g == null ? "" : g.get("goods_image"),
                    "group_price", t == null ? "" : t.get("group_price"), "group_number", grp.get("group_number"),
                    "end_time", grp.get("end_time"), "group_success", i(grp.get("group_success")),
                    "surplus_number", i(grp.get("surplus_number")), "goods_share_name", g == null ? "" : g.get("goods_name"),
                    "goods_share_desc", "一起拼团更优惠", "goods_share_url", rt.srv.baseUrl() + "index.php/Api/ApiShop/group/" + grp.get("group_id")),
                    "member_list", members);
        }));

        // wallet, points, partners, commission
        rt.on("MemberIndex/member_bind_info", rt.auth(r -> {
            Map<String, Object> b = db.first("bank_bind", "member_id", r.me.get("member_id"));
            // No card bound: data is null, which the app takes as "bind one first".
            return b == null ? com.google.gson.JsonNull.INSTANCE : b;
        }));
        rt.on("Predeposit/bind_bank", rt.auth(r -> {
            need(r, "pdc_bank_no", "请输入卡号");
            need(r, "pdc_bank_user", "请输入开户人");
            Map<String, Object> b = db.first("bank_bind", "member_id", r.me.get("member_id"));
            if (b == null) b = db.add("bank_bind", map("member_id", r.me.get("member_id")));
            for (String k : new String[]{"pdc_bank_no", "pdc_bank_name", "pdc_bank_user", "pdc_bank_mobile"}) b.put(k, r.f(k));
            return map();
        }));
        rt.on("Predeposit/recharge_add", rt.auth(r -> {
            double amount = d(r.f("pdr_amount"));
            if (amount <= 0) throw new Fail("请输入充值金额");
            Map<String, Object> pdr = db.add("recharge", map("member_id", r.me.get("member_id"), "pdr_sn", "P" + System.currentTimeMillis(),
                    "pdr_amount", money(amount), "pdr_payment_code", r.f("pay_type"), "pdr_payment_state", "0", "add_time", now()));
            return gateway(r.f("pay_type"), "recharge", s(pdr.get("id")), amount);
        }));
        rt.on("Predeposit/pd_cash_add", rt.auth(r -> {
            double amount = d(r.f("pdc_amount"));
            if (amount <= 0) throw new Fail("请输入提现金额");
            if (s(r.me.get("member_paypwd")).isEmpty()) throw new Fail("请先设置支付密码");
            if (!r.f("member_paypwd").equals(r.me.get("member_paypwd"))) throw new Fail("支付密码错误");
            if (amount > d(r.me.get("predepoit"))) throw new Fail("余额不足");
            credit(r.me, -amount, "提现");
            db.add("cash", map("member_id", r.me.get("member_id"), "pdc_amount", money(amount), "target", r.f("target"),
                    "account_number", r.f("account_number"), "type", r.f("type"), "add_time", now(), "pdc_payment_state", "0"));
            return map();
        }));
        rt.on("Predeposit/pd_log_list", rt.auth(r -> page(reversed(db.where("pd_log", "member_id", r.me.get("member_id"))), r)));
        rt.on("MemberIndex/points_log", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : reversed(db.where("points_log", "member_id", r.me.get("member_id")))) {
                int n = i(p.get("pl_points"));
                if (r.i("state", 0) == 1 && n < 0 || r.i("state", 0) == 2 && n > 0) continue;
                l.add(p);
            }
            Map<String, Object> p = page(l, r);
            p.put("points", s(r.me.get("member_points")));
            p.put("points_money", i(r.me.get("member_points")) / 100.0);
            return p;
        }));
        rt.on("MemberIndex/my_partner", rt.auth(r -> {
            List<Map<String, Object>> first = db.where("member", "inviter_id", r.me.get("member_id"));
            List<Map<String, Object>> l = first;
            if (r.i("type", 1) == 2) {
                l = new ArrayList<>();
                for (Map<String, Object> m : first) l.addAll(db.where("member", "inviter_id", m.get("member_id")));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : l) {
                double total = 0;
                for (Map<String, Object> o : db.where("order", "member_id", m.get("member_id"))) if (state(o) >= PAID) total += d(o.get("order_amount"));
                out.add(map("member_time", m.get("add_time"), "member_truename", m.get("member_truename"), "total_money", money(total)));
            }
            return page(out, r);
        }));
        rt.on("ApiShop/affiliate_log", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> c : reversed(db.where("commission", "member_id", r.me.get("member_id")))) {
                Map<String, Object> o = db.get("order", c.get("order_id"));
                if (o == null) continue;
                sum += d(c.get("money"));
                Map<String, Object> v = new LinkedHashMap<>(c);
                v.put("state_desc", stateDesc(o));
                v.put("order_amount", o.get("order_amount"));
                v.put("store_name", o.get("store_name"));
                v.put("extend_order_goods", orderGoods(o));
                l.add(v);
            }
            Map<String, Object> p = page(l, r);
            p.put("ommission", money(sum));
            return p;
        }));
    }

    // ---- cart and checkout ----

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    /** A cart or order line: the SKU's goods, price and count. */
    private Map<String, Object> cartLine(Map<String, Object> cart, int num) {
        Map<String, Object> sku = found(db.get("goods", cart.get("goods_id")), "商品不存在");
        Map<String, Object> g = found(db.get("goods_common", sku.get("goods_commonid")), "商品不存在");
        Map<String, Object> st = db.get("store", sku.get("store_id"));
        String name = s(g.get("goods_name")) + ("默认".equals(sku.get("goods_spec")) ? "" : " " + s(sku.get("goods_spec")));
        return map("cart_id", cart.get("cart_id"), "goods_commonid", g.get("goods_commonid"), "goods_id", sku.get("goods_id"),
                "goods_image", g.get("goods_image"), "goods_image_url", g.get("goods_image"), "goods_name", name,
                "goods_num", s(num), "goods_price", sku.get("goods_price"), "store_id", sku.get("store_id"),
                "store_name", st == null ? "" : st.get("store_name"), "state", true, "goods_freight", money(d(g.get("goods_freight"))),
                "goods_storage", sku.get("goods_storage"), "goods_commissions", s(g.get("goods_commissions")));
    }

    private static List<Object> byStore(List<Map<String, Object>> lines) {
        Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> st = stores.computeIfAbsent(s(l.get("store_id")), k -> map("store_id", l.get("store_id"),
                    "store_name", l.get("store_name"), "cart_goods", new ArrayList<>()));
            list(st.get("cart_goods")).add(l);
        }
        return new ArrayList<>(stores.values());
    }

    /** The lines a checkout or order names: "cartId|num,..." (ifcart=1) or "goodsId|num". */
    private List<Map<String, Object>> lines(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String pair : r.f("cart_id").split(",")) {
            if (pair.trim().isEmpty()) continue;
            String[] p = pair.split("\\|");
            int num = p.length > 1 ? Math.max(1, i(p[1])) : 1;
            Map<String, Object> cart;
            if (r.i("ifcart", 0) == 1) {
                cart = rt.mine(r, "cart", p[0].trim());
            } else {
                cart = map("cart_id", "0", "goods_id", p[0].trim());
            }
            Map<String, Object> l = cartLine(cart, num);
            if (num > i(l.get("goods_storage"))) throw new Fail(l.get("goods_name") + " 库存不足");
            out.add(l);
        }
        if (out.isEmpty()) throw new Fail("请选择商品");
        Map<String, Object> t = groupTemplate(r.f("group_id"));
        if (t != null) {
            if (out.size() != 1 || !s(out.get(0).get("goods_id")).equals(s(t.get("goods_id")))) throw new Fail("拼团商品不符");
            out.get(0).put("goods_price", t.get("group_price"));
        }
        return out;
    }

    private Map<String, Object> groupTemplate(String groupId) {
        Map<String, Object> grp = groupId.isEmpty() ? null : found(db.get("group", groupId), "拼团不存在");
        if (grp != null && i(grp.get("group_success")) == 1) throw new Fail("该团已满");
        return grp == null ? null : db.get("store_group", grp.get("store_group_id"));
    }

    private static double subtotal(List<Map<String, Object>> lines, Object storeId) {
        double t = 0;
        for (Map<String, Object> l : lines) if (storeId == null || s(l.get("store_id")).equals(s(storeId))) t += d(l.get("goods_price")) * i(l.get("goods_num"));
        return t;
    }

    private static double freight(List<Map<String, Object>> lines, Object storeId) {
        double t = 0;
        for (Map<String, Object> l : lines) if (storeId == null || s(l.get("store_id")).equals(s(storeId))) t += d(l.get("goods_freight"));
        return t;
    }

    private Object checkout(Req r) {
        List<Map<String, Object>> lines = lines(r);
        Map<String, Object> addr = db.first("address", "member_id", r.me.get("member_id"), "is_default", "1");
        List<Object> vouchers = new ArrayList<>();
        for (Map<String, Object> v : db.where("voucher", "member_id", r.me.get("member_id"))) {
            if (voucherState(v) != 1 || subtotal(lines, v.get("voucher_store_id")) <= 0) continue;
            if (subtotal(lines, v.get("voucher_store_id")) < d(v.get("voucher_limit"))) continue;
            vouchers.add(map("voucher_t_id", v.get("voucher_t_id"), "voucher_store_id", v.get("voucher_store_id"),
                    "voucher_price", v.get("voucher_price"), "voucher_desc", v.get("voucher_title") + " 满" + v.get("voucher_limit") + "可用"));
        }
        double goods = subtotal(lines, null), fee = freight(lines, null);
        return map("address_info", addr == null ? null : rt.addressView(addr), "available_predeposit", money(d(r.me.get("predepoit"))),
                "HongKong", 0, "shipping_fee", fee, "total_money", Double.valueOf(money(goods + fee)),
                "store_cart_list", byStore(lines), "store_voucher_list", vouchers);
    }

    private Object orderPay(Req r) {
        List<Map<String, Object>> lines = lines(r);
        // address_id -1: the app's "自提" (pick up in person), used when the member has no address
        Map<String, Object> addr = "-1".equals(r.f("address_id")) ? map("member_id", r.me.get("member_id"),
                "true_name", r.me.get("member_truename"), "mob_phone", r.me.get("member_mobile"), "address", "自提")
                : db.get("address", r.f("address_id"));
        if (addr == null || !s(addr.get("member_id")).equals(s(r.me.get("member_id")))) throw new Fail("请选择收货地址");
        String payType = r.f("pay_type");
        if (!payType.equals("predeposit") && !payType.equals("alipay") && !payType.equals("wxpay")) throw new Fail("请选择支付方式");
        Map<String, Object> voucher = null;
        if (r.has("voucher")) {
            String[] v = r.f("voucher").split("\\|");
            for (Map<String, Object> x : db.where("voucher", "member_id", r.me.get("member_id"), "voucher_t_id", v[0]))
                if (voucherState(x) == 1) voucher = x;
            if (voucher == null) throw new Fail("优惠券不可用");
        }
        double total = subtotal(lines, null) + freight(lines, null) - (voucher == null ? 0 : d(voucher.get("voucher_price")));
        if (payType.equals("predeposit") && d(r.me.get("predepoit")) < total - 1e-9) throw new Fail("余额不足");
        String paySn = "P" + System.currentTimeMillis();
        List<Map<String, Object>> made = new ArrayList<>();
        Map<String, Object> grp = r.has("group_id") ? db.get("group", r.f("group_id")) : null;
        for (Object so : byStore(lines)) {
            Map<String, Object> sm = (Map<String, Object>) so;
            Object sid = sm.get("store_id");
            double goods = subtotal(lines, sid), fee = freight(lines, sid);
            double reduce = voucher != null && s(voucher.get("voucher_store_id")).equals(s(sid)) ? d(voucher.get("voucher_price")) : 0;
            Map<String, Object> o = db.add("order", map("order_sn", s(System.currentTimeMillis()) + made.size(), "pay_sn", paySn,
                    "member_id", r.me.get("member_id"), "buyer_name", r.me.get("member_truename"), "store_id", sid,
                    "store_name", sm.get("store_name"), "add_time", now(), "payment_time", "", "payment_code", payType,
                    "payment_name", "", "goods_amount", money(goods), "shipping_fee", money(fee), "reduce_money", money(reduce),
                    "order_amount", money(Math.max(0, goods + fee - reduce)), "order_state", s(NEW), "evaluation_state", "0",
                    "delete_state", "0", "pay_message", r.f("pay_message"), "reciver_name", addr.get("true_name"),
                    "reciver_info", map("address", rt.addressView(addr).get("area_info") + " " + addr.get("address"),
                            "province", addr.get("province"), "city", addr.get("city"), "area", addr.get("area"),
                            "street", addr.get("address"), "mob_phone", addr.get("mob_phone")),
                    "shipping_code", "", "shipping_name", "", "deliver_explain", "", "delay_time", "",
                    "group_id", grp == null ? "" : grp.get("group_id"), "voucher_id", reduce > 0 ? voucher.get("voucher_id") : "",
                    "order_type", r.f("order_type"), "idcard_one", r.f("idcard_one"), "idcard_two", r.f("idcard_two")));
            for (Object lo : list(sm.get("cart_goods"))) {
                Map<String, Object> l = (Map<String, Object>) lo;
                Map<String, Object> sku = db.get("goods", l.get("goods_id"));
                sku.put("goods_storage", s(i(sku.get("goods_storage")) - i(l.get("goods_num"))));
                Map<String, Object> tpl = grp == null ? null : db.get("store_group", grp.get("store_group_id"));
                db.add("order_goods", map("order_id", o.get("order_id"), "goods_id", l.get("goods_id"), "goods_commonid", l.get("goods_commonid"),
                        "goods_name", l.get("goods_name"), "goods_price", l.get("goods_price"), "goods_num", l.get("goods_num"),
                        "goods_image", l.get("goods_image"), "goods_image_url", l.get("goods_image"),
                        "goods_pay_price", money(d(l.get("goods_price")) * i(l.get("goods_num"))), "store_id", sid,
                        "buyer_id", r.me.get("member_id"), "goods_type", grp == null ? "1" : "10", "promotions_id", "0",
                        "commis_rate", l.get("goods_commissions"), "gc_id", "0", "group_title", tpl == null ? "" : tpl.get("group_title")));
                if (r.i("ifcart", 0) == 1) db.remove("cart", l.get("cart_id"));
            }
            if (reduce > 0) {
                voucher.put("voucher_order_id", o.get("order_id"));
                voucher.put("voucher_used", "1");
                Map<String, Object> t = db.get("voucher_template", voucher.get("voucher_t_id"));
                if (t != null) t.put("voucher_t_used", s(i(t.get("voucher_t_used")) + 1));
            }
            made.add(o);
        }
        return pay(made, payType, r.me);
    }

    /** Pays orders: from the balance at once; through Alipay / WeChat the server hands back gateway info and they stay unpaid. */
    Object pay(List<Map<String, Object>> orders, String code, Map<String, Object> buyer) {
        double total = 0;
        for (Map<String, Object> o : orders) total += d(o.get("order_amount"));
        if ("predeposit".equals(code)) {
            if (d(buyer.get("predepoit")) < total - 1e-9) throw new Fail("余额不足");
            for (Map<String, Object> o : orders) {
                credit(buyer, -d(o.get("order_amount")), "下单支付 订单" + o.get("order_sn"));
                paid(o, code);
            }
            return map();
        }
        if (!"alipay".equals(code) && !"wxpay".equals(code)) throw new Fail("请选择支付方式");
        for (Map<String, Object> o : orders) o.put("payment_code", code);
        Map<String, Object> g = gateway(code, "order", s(orders.get(0).get("order_id")), total);
        g.put("order_id", orders.get(0).get("order_id"));
        return g;
    }

    /** What the app hands to the payment SDK (which cannot reach its servers here). */
    private Map<String, Object> gateway(String code, String what, String id, double amount) {
        // Each WeChat field is built locally: appid and partnerid are fixed, prepayid is made from
        // the record kind and id, and sign is empty. A real WeChat Pay app payment instead takes a
        // prepayid issued by WeChat's unified-order API and a request signed with the merchant
        // key. So the SDK cannot complete a payment from this map, and the order or recharge is
        // settled only when gatewayPaid is called.
        if ("wxpay".equals(code)) {
            return map("api_type", "app", "order_id", id, "wxpay", map("appid", "wx-stand-in", "noncestr", what + id,
                    "package", "Sign=WXPay", "partnerid", "0", "path", "", "prepayid", what + "-" + id, "sign", "",
                    "timestamp", (int) (System.currentTimeMillis() / 1000), "username", ""));
        }
        if ("alipay".equals(code)) {
            // The Alipay value is a bare, unsigned query string holding only out_trade_no and
            // total_amount. A real Alipay app-payment order string also carries the app id, the
            // method and a signature made with the merchant's private key.
            return map("api_type", "app", "wxpay", "out_trade_no=" + what + "-" + id + "&total_amount=" + money(amount));
        }
        throw new Fail("请选择支付方式");
    }

    void gatewayPaid(String kind, String id) {
        Map<String, Object> rec = found(db.get(kind, id), "no such " + kind);
        if ("order".equals(kind)) {
            paid(rec, s(rec.get("payment_code")).isEmpty() ? "alipay" : s(rec.get("payment_code")));
        } else if ("recharge".equals(kind) && !"1".equals(rec.get("pdr_payment_state"))) {
            rec.put("pdr_payment_state", "1");
            credit(found(db.get("member", rec.get("member_id")), "no member"), d(rec.get("pdr_amount")), "充值");
        }
    }

    /** Marks an order paid: state 20, group membership, commission for the buyer's inviter. */
    void paid(Map<String, Object> o, String code) {
        if (o == null || state(o) != NEW) return;
        o.put("order_state", s(PAID));
        o.put("payment_code", code);
        o.put("payment_name", "predeposit".equals(code) ? "余额支付" : "alipay".equals(code) ? "支付宝" : "微信支付");
        o.put("payment_time", now());
        for (Map<String, Object> l : orderGoodsRecs(o)) {
            Map<String, Object> g = db.get("goods_common", l.get("goods_commonid"));
            if (g != null) g.put("goods_salenum", s(i(g.get("goods_salenum")) + i(l.get("goods_num"))));
            Map<String, Object> sku = db.get("goods", l.get("goods_id"));
            if (sku != null) sku.put("goods_salenum", s(i(sku.get("goods_salenum")) + i(l.get("goods_num"))));
        }
        Map<String, Object> grp = db.get("group", o.get("group_id"));
        if (grp != null && !list(grp.get("members")).contains(o.get("member_id"))) {
            list(grp.get("members")).add(o.get("member_id"));
            int left = Math.max(0, i(grp.get("surplus_number")) - 1);
            grp.put("surplus_number", s(left));
            if (left == 0) grp.put("group_success", "1");
        }
        Map<String, Object> buyer = db.get("member", o.get("member_id"));
        if (buyer != null && !s(buyer.get("inviter_id")).isEmpty() && d(commissionOf(o)) > 0) {
            db.add("commission", map("member_id", buyer.get("inviter_id"), "order_id", o.get("order_id"), "money", commissionOf(o),
                    "status", "0", "separate_type", "4", "affiliate_time", now(), "percent", d(firstLine(o).get("commis_rate"))));
        }
    }

    private Map<String, Object> firstLine(Map<String, Object> o) {
        List<Map<String, Object>> l = orderGoodsRecs(o);
        return l.isEmpty() ? map() : l.get(0);
    }

    private String commissionOf(Map<String, Object> o) {
        double c = 0;
        for (Map<String, Object> l : orderGoodsRecs(o)) c += d(l.get("goods_pay_price")) * d(l.get("commis_rate")) / 100;
        return money(c);
    }

    /** Completion: settles commission and gives the buyer points. */
    private void finish(Map<String, Object> o) {
        for (Map<String, Object> c : db.where("commission", "order_id", o.get("order_id"))) {
            if ("1".equals(c.get("status"))) continue;
            c.put("status", "1");
            Map<String, Object> m = db.get("member", c.get("member_id"));
            if (m != null) credit(m, d(c.get("money")), "佣金 订单" + o.get("order_sn"));
        }
        Map<String, Object> buyer = db.get("member", o.get("member_id"));
        if (buyer != null) rt.points(buyer, (int) d(o.get("order_amount")), "购物 订单" + o.get("order_sn"));
    }

    void credit(Map<String, Object> m, double amount, String desc) {
        double bal = d(m.get("predepoit")) + amount;
        m.put("predepoit", money(bal));
        db.add("pd_log", map("member_id", m.get("member_id"), "lg_av_amount", money(amount),
                "lg_add_time", now(), "lg_desc", desc, "lg_balance", money(bal)));
    }

    private void cancel(Map<String, Object> o) {
        if (state(o) == PAID) {
            Map<String, Object> buyer = db.get("member", o.get("member_id"));
            if (buyer != null) credit(buyer, d(o.get("order_amount")), "取消订单退款 订单" + o.get("order_sn"));
        }
        o.put("order_state", s(CANCELLED));
        restock(o);
        Map<String, Object> v = db.get("voucher", o.get("voucher_id"));
        if (v != null) {
            v.put("voucher_used", "0");
            v.put("voucher_order_id", "");
        }
    }

    private void restock(Map<String, Object> o) {
        for (Map<String, Object> l : orderGoodsRecs(o)) {
            Map<String, Object> sku = db.get("goods", l.get("goods_id"));
            if (sku != null) sku.put("goods_storage", s(i(sku.get("goods_storage")) + i(l.get("goods_num"))));
        }
    }

    // ---- order views ----

    static int state(Map<String, Object> o) {
        return i(o.get("order_state"));
    }

    private boolean lockedByRefund(Map<String, Object> o) {
        return db.first("refund", "order_id", o.get("order_id"), "seller_state", "1") != null;
    }

    private boolean inTab(Map<String, Object> o, String tab) {
        switch (tab) {
            case "state_new": return state(o) == NEW;
            case "state_pay": return state(o) == PAID;
            case "state_send": return state(o) == SENT;
            case "state_success": return state(o) == DONE;
            case "state_noeval": return state(o) == DONE && !"1".equals(o.get("evaluation_state"));
            case "state_lock": return lockedByRefund(o);
            default: return true;
        }
    }

    private int count(List<Map<String, Object>> l, String tab) {
        int n = 0;
        for (Map<String, Object> o : l) if (inTab(o, tab)) n++;
        return n;
    }

    String stateDesc(Map<String, Object> o) {
        if ("1".equals(o.get("refunded"))) return "已退款";
        if (lockedByRefund(o)) return "退款中";
        switch (state(o)) {
            case NEW: return "待付款";
            case PAID: return "待发货";
            case SENT: return "待收货";
            case DONE: return "交易完成";
            default: return "已取消";
        }
    }

    private List<Map<String, Object>> orderGoodsRecs(Map<String, Object> o) {
        return db.where("order_goods", "order_id", o.get("order_id"));
    }

    private List<Object> orderGoods(Map<String, Object> o) {
        return new ArrayList<>(orderGoodsRecs(o));
    }

    private Map<String, Object> buyerOrder(Req r) {
        return rt.mine(r, "order", r.f("order_id"));
    }

    private Map<String, Object> sellerOrder(Req r) {
        Map<String, Object> o = db.get("order", r.f("order_id"));
        if (o == null || !s(o.get("store_id")).equals(s(rt.myStore(r).get("store_id")))) throw new Fail("订单不存在");
        return o;
    }

    /** The buyer's view: the order with its lines and the flags that drive its buttons. */
    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        int st = state(o);
        boolean lock = lockedByRefund(o);
        int count = 0;
        for (Map<String, Object> l : orderGoodsRecs(o)) count += i(l.get("goods_num"));
        Map<String, Object> grp = db.get("group", o.get("group_id"));
        v.put("extend_order_goods", orderGoods(o));
        v.put("order_total_count", count);
        v.put("pay_amount", st == NEW ? d(o.get("order_amount")) : 0.0);
        v.put("state_desc", stateDesc(o));
        v.put("if_cancel", st == NEW);
        v.put("if_deliver", st == SENT);
        v.put("if_receive", st == SENT && !lock);
        v.put("if_evaluation", st == DONE && !"1".equals(o.get("evaluation_state")));
        v.put("if_refund_cancel", (st == PAID || st == SENT) && !lock);
        v.put("if_delete", st == CANCELLED || st == DONE);
        v.put("reciver_info", map("address", ((Map<?, ?>) o.get("reciver_info")).get("address"),
                "mob_phone", ((Map<?, ?>) o.get("reciver_info")).get("mob_phone"), "reciver_name", o.get("reciver_name")));
        v.put("group_start_time", grp == null ? "" : grp.get("start_time"));
        v.put("group_end_time", grp == null ? "" : grp.get("end_time"));
        return v;
    }

    private Map<String, Object> sellerView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        int st = state(o);
        boolean lock = lockedByRefund(o);
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> l : orderGoodsRecs(o))
            goods.add(map("goods_num", l.get("goods_num"), "goods_pay_price", l.get("goods_pay_price"),
                    "goods_name", l.get("goods_name"), "image_240_url", l.get("goods_image")));
        v.put("goods_list", goods);
        v.put("goods_commissions", commissionOf(o));
        v.put("group_title", firstLine(o).get("group_title"));
        v.put("extend_order_common", map("reciver_name", o.get("reciver_name"), "reciver_info", o.get("reciver_info")));
        v.put("state_desc", stateDesc(o));
        v.put("if_cancel", st == NEW || st == PAID && !lock);
        // A refund the seller agrees to is paid at once, so none is ever left processing after the seller.
        v.put("refund_processing", false);
        v.put("if_lock", lock);
        v.put("if_delete", st == CANCELLED || st == DONE);
        v.put("if_modify_price", st == NEW);
        v.put("if_modify_address", st == NEW || st == PAID);
        v.put("if_evaluation", "1".equals(o.get("evaluation_state")));
        v.put("if_send", st == PAID && !lock);
        return v;
    }

    private Object evaluate(Req r) {
        Map<String, Object> o = buyerOrder(r);
        if (state(o) != DONE) throw new Fail("订单还不能评价");
        if ("1".equals(o.get("evaluation_state"))) throw new Fail("订单已评价");
        int n = 0;
        for (Map<String, Object> l : orderGoodsRecs(o)) {
            String gid = s(l.get("goods_id"));
            if (!r.has(gid + "_comment")) continue;
            db.add("evaluation", map("geval_orderid", o.get("order_id"), "geval_goodsid", gid, "geval_commonid", l.get("goods_commonid"),
                    "geval_goodsname", l.get("goods_name"), "geval_storeid", o.get("store_id"), "geval_content", r.f(gid + "_comment"),
                    "geval_isanonymous", "1".equals(r.f(gid + "_anony")) ? "1" : "0", "geval_frommemberid", r.me.get("member_id"),
                    "geval_frommembername", r.me.get("member_truename"), "geval_addtime", now(), "geval_explain", "",
                    "pictures", Routes.files(r, gid + "_picture", gid + "_picture")));
            n++;
        }
        if (n == 0) throw new Fail("请填写评价内容");
        o.put("evaluation_state", "1");
        return map();
    }

    // ---- vouchers ----

    boolean templateOpen(Map<String, Object> t) {
        String end = s(t.get("voucher_t_end_date"));
        return "1".equals(s(t.get("voucher_t_state"))) && (end.isEmpty() || end.compareTo(today()) >= 0);
    }

    private int voucherState(Map<String, Object> v) {
        if ("1".equals(v.get("voucher_used"))) return 2;
        String end = s(v.get("voucher_end_date"));
        return !end.isEmpty() && end.compareTo(today()) < 0 ? 3 : 1;
    }

    private void receive(Req r) {
        Map<String, Object> t = found(db.get("voucher_template", r.f("vid")), "优惠券不存在");
        if (!templateOpen(t)) throw new Fail("优惠券已失效");
        if (i(t.get("voucher_t_giveout")) >= i(t.get("voucher_t_total"))) throw new Fail("优惠券已领完");
        int mine = db.where("voucher", "member_id", r.me.get("member_id"), "voucher_t_id", t.get("voucher_t_id")).size();
        if (mine >= Math.max(1, i(t.get("voucher_t_eachlimit")))) throw new Fail("您已领取过该优惠券");
        Map<String, Object> st = db.get("store", t.get("voucher_t_store_id"));
        db.add("voucher", map("voucher_t_id", t.get("voucher_t_id"), "member_id", r.me.get("member_id"),
                "voucher_code", "V" + System.nanoTime(), "voucher_title", t.get("voucher_t_title"), "voucher_desc", t.get("voucher_t_desc"),
                "voucher_price", t.get("voucher_t_price"), "voucher_limit", t.get("voucher_t_limit"),
                "voucher_start_date", t.get("voucher_t_start_date"), "voucher_end_date", t.get("voucher_t_end_date"),
                "voucher_store_id", t.get("voucher_t_store_id"), "store_id", t.get("voucher_t_store_id"),
                "store_name", st == null ? "" : st.get("store_name"), "store_domain", "", "voucher_order_id", "", "voucher_used", "0",
                "voucher_t_customimg", t.get("voucher_t_customimg")));
        t.put("voucher_t_giveout", s(i(t.get("voucher_t_giveout")) + 1));
    }

    // ---- collage ----

    /** Open groups of a goods (SKU), in the MoreCollage shape. */
    List<Object> openGroups(String goodsId) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> grp : db.where("group", "goods_id", goodsId)) {
            if (i(grp.get("group_success")) == 1 || list(grp.get("members")).isEmpty() && !"1".equals(grp.get("published"))) continue;
            Map<String, Object> t = db.get("store_group", grp.get("store_group_id"));
            Map<String, Object> leader = db.get("member", grp.get("member_id"));
            l.add(map("group_id", grp.get("group_id"), "group_title", t == null ? "" : t.get("group_title"),
                    "group_price", t == null ? "" : t.get("group_price"), "group_number", grp.get("group_number"),
                    "start_time", grp.get("start_time"), "end_time", grp.get("end_time"), "store_group_id", grp.get("store_group_id"),
                    "goods_id", goodsId, "member_truename", leader == null ? "" : leader.get("member_truename"),
                    "member_avatar", leader == null ? "" : leader.get("member_avatar"), "surplus_number", i(grp.get("surplus_number"))));
        }
        return l;
    }

    // ---- shop owner figures ----

    private List<Map<String, Object>> paidOrders(Map<String, Object> st) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : db.where("order", "store_id", st.get("store_id"))) if (state(o) >= PAID) l.add(o);
        return l;
    }

    private static double sum(List<Map<String, Object>> orders, String since) {
        double t = 0;
        for (Map<String, Object> o : orders) if (s(o.get("payment_time")).compareTo(since) >= 0) t += d(o.get("order_amount"));
        return t;
    }

    private static String daysAgo(int n) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - n * 86400000L));
    }

    Object dashboard(Map<String, Object> st) {
        List<Map<String, Object>> paid = paidOrders(st);
        String month = today().substring(0, 8) + "01";
        int monthOrders = 0, monthNum = 0;
        for (Map<String, Object> o : paid) {
            if (s(o.get("payment_time")).compareTo(month) < 0) continue;
            monthOrders++;
            for (Map<String, Object> l : orderGoodsRecs(o)) monthNum += i(l.get("goods_num"));
        }
        return map("daily_sales_money", money(sum(paid, today())), "monthly_order_num", s(monthOrders),
                "monthly_sales_money", money(sum(paid, month)), "monthly_sales_num", s(monthNum), "quota_endtime", s(st.get("quota_endtime")),
                "today_visitors", s(i(st.get("visitors"))),
                "store_info", map("store_id", st.get("store_id"), "store_name", st.get("store_name"), "store_label", st.get("store_label"),
                        "store_desc", st.get("store_desc"), "store_rank_name", "金牌店铺", "store_rank_pic", rt.srv.baseUrl() + "files/rank.png",
                        "store_share_url", rt.storeUrl(st)),
                "banner_adv", db.where("banner", "class_id", "store_admin"));
    }

    Object income(Map<String, Object> st) {
        List<Map<String, Object>> paid = paidOrders(st);
        List<Map<String, Object>> done = new ArrayList<>();
        for (Map<String, Object> o : paid) if (state(o) == DONE) done.add(o);
        return map("all_income", sum(paid, ""), "balance", money(sum(done, "")), "today_income", sum(paid, today()),
                "viryfied_income", sum(done, ""), "week_income", sum(paid, daysAgo(7)));
    }

    Object bills(Map<String, Object> st, Req r) {
        Map<String, Double> byDay = new java.util.TreeMap<>(Collections.reverseOrder());
        for (Map<String, Object> o : paidOrders(st)) byDay.merge(s(o.get("payment_time")).substring(0, 10), d(o.get("order_amount")), Double::sum);
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, Double> e : byDay.entrySet())
            l.add(map("ob_create_date", e.getKey(), "ob_state", "1", "ob_result_totals", money(e.getValue())));
        return page(l, r);
    }

    Object statistics(Map<String, Object> st, int timeStatus) {
        int days = timeStatus == 2 ? 30 : 7;
        List<Map<String, Object>> paid = paidOrders(st);
        List<Object> out = new ArrayList<>();
        String[] types = {"订单数", "成交额"};
        for (String type : types) {
            List<Object> data = new ArrayList<>(), day = new ArrayList<>();
            int total = 0;
            for (int k = days - 1; k >= 0; k--) {
                String d0 = daysAgo(k);
                double v = 0;
                for (Map<String, Object> o : paid)
                    if (s(o.get("payment_time")).startsWith(d0)) v += type.equals("订单数") ? 1 : d(o.get("order_amount"));
                total += (int) v;
                // The app charts whole numbers only, so amounts are rounded to yuan.
                data.add(s(Math.round(v)));
                day.add(d0.substring(5));
            }
            out.add(map("type", type, "count", total, "data", data, "day", day));
        }
        return out;
    }

    Object customers(Map<String, Object> st, Req r) {
        Map<String, Map<String, Object>> by = new LinkedHashMap<>();
        String since = r.i("screen", 1) == 2 ? today() : r.i("screen", 1) == 3 ? daysAgo(7) : "";
        for (Map<String, Object> o : paidOrders(st)) {
            if (s(o.get("add_time")).compareTo(since) < 0) continue;
            Map<String, Object> m = db.get("member", o.get("member_id"));
            if (m == null) continue;
            if (r.has("search") && !s(m.get("member_truename")).contains(r.f("search")) && !s(m.get("member_mobile")).contains(r.f("search"))) continue;
            Map<String, Object> c = by.computeIfAbsent(s(m.get("member_id")), k -> map("member_id", m.get("member_id"),
                    "member_name", m.get("member_truename"), "member_avatar", m.get("member_avatar"), "member_mobile", m.get("member_mobile"),
                    "store_id", st.get("store_id"), "order_id", o.get("order_id"), "order_nums", "0", "order_amount_count", "0.00"));
            c.put("order_nums", s(i(c.get("order_nums")) + 1));
            c.put("order_amount_count", money(d(c.get("order_amount_count")) + d(o.get("order_amount"))));
        }
        List<Object> l = new ArrayList<>(by.values());
        if (r.i("order_by", 1) == 2) l.sort((a, b) -> i(((Map<?, ?>) b).get("order_nums")) - i(((Map<?, ?>) a).get("order_nums")));
        if (r.i("order_by", 1) == 3) l.sort((a, b) -> Double.compare(d(((Map<?, ?>) b).get("order_amount_count")), d(((Map<?, ?>) a).get("order_amount_count"))));
        return page(l, r);
    }
}
