package com.zaltavan.shanglian.server;

import com.zaltavan.shanglian.server.ShopServer.Fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zaltavan.shanglian.server.Db.i;
import static com.zaltavan.shanglian.server.Db.s;
import static com.zaltavan.shanglian.server.Orders.list;
import static com.zaltavan.shanglian.server.Orders.reversed;
import static com.zaltavan.shanglian.server.Routes.csv;
import static com.zaltavan.shanglian.server.Routes.found;
import static com.zaltavan.shanglian.server.Routes.map;
import static com.zaltavan.shanglian.server.Routes.need;
import static com.zaltavan.shanglian.server.Routes.none;
import static com.zaltavan.shanglian.server.Routes.now;
import static com.zaltavan.shanglian.server.Routes.page;
import static com.zaltavan.shanglian.server.Routes.rb;

/** The shop server stand-in's social work: favourites, headline posts and comments, friends, chat groups, chat, moments. */
class Social {
    private final Routes rt;
    private final Db db;

    Social(Routes rt) {
        this.rt = rt;
        this.db = rt.db;
    }

    void routes() {
        // favourites
        rt.on("ApiShop/favoritesgoods", rt.auth(r -> {
            Map<String, Object> sku = found(db.get("goods", r.f("goods_id")), "商品不存在");
            favorite(r, "goods", sku.get("goods_id"));
            Map<String, Object> g = db.get("goods_common", sku.get("goods_commonid"));
            if (g != null) g.put("goods_collect", s(i(g.get("goods_collect")) + 1));
            return none();
        }));
        rt.on("ApiShop/favoritesstore", rt.auth(r -> {
            favorite(r, "store", rt.store(r.f("store_id")).get("store_id"));
            return none();
        }));
        rt.on("MemberFavorites/favorites_del", rt.auth(r -> {
            Map<String, Object> f = found(db.first("favorite", "member_id", r.me.get("member_id"), "fav_type", r.f("fav_type"),
                    "target_id", r.f("fav_id")), "没有收藏");
            unfavorite(f);
            return none();
        }));
        rt.on("MemberFavorites/favorites_batch_del", rt.auth(r -> {
            // The app sends the goods or store ids of the type, not favourite ids.
            for (String id : csv(r.f("fav_id"))) {
                Map<String, Object> f = db.first("favorite", "member_id", r.me.get("member_id"), "fav_type", r.f("type"), "target_id", id);
                if (f != null) unfavorite(f);
            }
            return none();
        }));
        rt.on("MemberFavorites/favorites_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> f : reversed(db.where("favorite", "member_id", r.me.get("member_id"), "fav_type", "goods"))) {
                Map<String, Object> sku = db.get("goods", f.get("target_id"));
                Map<String, Object> g = sku == null ? null : db.get("goods_common", sku.get("goods_commonid"));
                if (g == null) continue;
                Map<String, Object> v = rt.goodsBrief(g);
                v.put("goods_id", sku.get("goods_id"));
                v.put("goods_price", sku.get("goods_price"));
                v.put("fav_id", f.get("fav_id"));
                l.add(v);
            }
            return page(l, r);
        }));
        rt.on("MemberFavorites/store_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> f : reversed(db.where("favorite", "member_id", r.me.get("member_id"), "fav_type", "store"))) {
                Map<String, Object> st = db.get("store", f.get("target_id"));
                if (st == null) continue;
                Map<String, Object> v = rt.storeView(st, r);
                v.put("fav_id", f.get("fav_id"));
                l.add(v);
            }
            return page(l, r);
        }));

        // headline posts
        rt.on("HeadlineArticle/article_list", r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : reversed(db.where("article", "hac_id", r.f("hac_id")))) l.add(articleBrief(a));
            Map<String, Object> p = page(l, r);
            p.put("url", rt.srv.baseUrl() + "index.php/Api/HeadlineArticle/list/" + r.f("hac_id"));
            return p;
        });
        rt.on("HeadlineArticle/get_ad_list", r -> map("list_data", db.where("headline_ad", "hac_id", r.f("hac_id"))));
        rt.on("HeadlineArticle/my_article", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : reversed(db.where("article", "article_publisher_id", r.me.get("member_id")))) l.add(articleBrief(a));
            Map<String, Object> p = page(l, r);
            p.put("user_info", rt.memberBrief(r.me));
            return p;
        }));
        rt.on("HeadlineArticle/article_content", r -> {
            Map<String, Object> a = found(db.get("article", r.f("article_id")), "文章不存在");
            a.put("article_click", s(i(a.get("article_click")) + 1));
            Map<String, Object> v = articleBrief(a);
            List<Object> avatars = new ArrayList<>();
            for (Map<String, Object> u : db.where("up", "kind", "article", "target_id", a.get("article_id"))) {
                Map<String, Object> m = db.get("member", u.get("member_id"));
                if (m != null) avatars.add(m.get("member_avatar"));
            }
            Map<String, Object> author = db.get("member", a.get("article_publisher_id"));
            v.put("article_image_all", a.get("article_images"));
            v.put("article_share_url", rt.srv.baseUrl() + "index.php/Api/HeadlineArticle/view/" + a.get("article_id"));
            v.put("member_avatar", author == null ? rt.srv.baseUrl() + "files/admin.png" : author.get("member_avatar"));
            v.put("is_up", upped(r, "article", a.get("article_id")));
            v.put("ups", map("member_avatar", avatars));
            return v;
        });
        rt.on("HeadlineArticle/comment_list", r -> {
            found(db.get("article", r.f("article_id")), "文章不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : reversed(db.where("comment", "article_id", r.f("article_id"), "parent_id", "0"))) {
                Map<String, Object> v = commentView(c, r);
                List<Object> sons = new ArrayList<>();
                for (Map<String, Object> son : db.where("comment", "parent_id", c.get("comment_id"))) sons.add(commentView(son, r));
                v.put("comment_list_son", sons);
                l.add(v);
            }
            return page(l, r);
        });
        rt.on("HeadlineArticle/comment_ctn_list", r -> {
            Map<String, Object> parent = found(db.get("comment", r.f("comment_id")), "评论不存在");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> son : db.where("comment", "parent_id", parent.get("comment_id"))) l.add(commentView(son, r));
            Map<String, Object> p = page(l, r);
            Map<String, Object> ctn = commentView(parent, r);
            ctn.put("member_name", ctn.get("member_truename"));
            p.put("comment_ctn", ctn);
            return p;
        });
        rt.on("HeadlineArticle/comment_add", rt.auth(r -> {
            Map<String, Object> a = found(db.get("article", r.f("article_id")), "文章不存在");
            need(r, "comment_message", "请输入评论内容");
            String parent = r.has("parent_id") ? r.f("parent_id") : "0";
            if (!"0".equals(parent)) found(db.get("comment", parent), "评论不存在");
            db.add("comment", map("article_id", a.get("article_id"), "parent_id", parent, "member_id", r.me.get("member_id"),
                    "comment_message", r.f("comment_message"), "comment_time", now(), "comment_up", "0"));
            a.put("article_comment_count", s(db.where("comment", "article_id", a.get("article_id")).size()));
            return map();
        }));
        rt.on("HeadlineArticle/ajax_article_up", rt.auth(r -> {
            Map<String, Object> a = found(db.get("article", r.f("article_id")), "文章不存在");
            a.put("article_up_count", s(up(r, "article", a.get("article_id"), r.i("up", 1) == 1)));
            return map();
        }));
        rt.on("HeadlineArticle/ajax_comment_up", rt.auth(r -> {
            Map<String, Object> c = found(db.get("comment", r.f("comment_id")), "评论不存在");
            c.put("comment_up", s(up(r, "comment", c.get("comment_id"), r.i("up", 1) == 1)));
            return map();
        }));
        rt.on("HeadlineArticle/article_add", rt.auth(r -> {
            need(r, "article_title", "请输入标题");
            need(r, "article_content", "请输入内容");
            List<Object> imgs = Routes.files(r, "article_image", "article_image");
            Map<String, Object> a = db.add("article", map("hac_id", r.f("hac_id"), "article_publisher_id", r.me.get("member_id"),
                    "article_publisher_name", r.me.get("member_truename"), "article_author", r.me.get("member_truename"),
                    "article_title", r.f("article_title"), "article_content", r.f("article_content"),
                    "article_image", imgs.isEmpty() ? "" : imgs.get(0), "article_images", imgs, "article_sort", "0",
                    "article_click", "0", "article_publish_time", now(), "article_modify_time", now(),
                    "article_comment_flag", "1", "article_comment_count", "0", "article_attitude_flag", "1",
                    "article_up_count", "0", "article_commend_flag", "0", "article_verify_admin", "", "article_verify_reason", "",
                    "article_verify_time", now()));
            return map("article_id", a.get("article_id"));
        }));

        // friends
        rt.on("Circle/friend_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> f : db.where("friend", "member_id", r.me.get("member_id"))) {
                Map<String, Object> m = db.get("member", f.get("friend_id"));
                if (m != null) l.add(friendView(r, m));
            }
            return page(l, r);
        }));
        rt.on("Circle/search_member", rt.auth(r -> {
            need(r, "member_mobile", "请输入手机号");
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> m : db.all("member"))
                if (s(m.get("member_mobile")).equals(r.f("member_mobile")) && "1".equals(s(m.get("friend_display_status"))))
                    l.add(friendView(r, m));
            return page(l, r);
        }));
        rt.on("Circle/get_friend_info", rt.auth(r -> {
            Map<String, Object> m = found(db.get("member", r.f("member_id")), "用户不存在");
            Map<String, Object> rm = db.first("remark", "member_id", r.me.get("member_id"), "friend_id", m.get("member_id"));
            int status = isFriend(r.me, m) ? 1 : 0;
            if (db.first("blacklist", "member_id", r.me.get("member_id"), "black_id", m.get("member_id")) != null) status = 2;
            return map("member_id", m.get("member_id"), "member_name", m.get("member_truename"), "member_avatar", m.get("member_avatar"),
                    "member_mobile", m.get("member_mobile"), "member_remark_name", rm == null ? "" : rm.get("remark_name"), "status", status);
        }));
        rt.on("Circle/friend_apply", rt.auth(r -> {
            Map<String, Object> m = found(db.get("member", r.f("friend_id")), "用户不存在");
            if (s(m.get("member_id")).equals(s(r.me.get("member_id")))) throw new Fail("不能添加自己");
            if (isFriend(r.me, m)) throw new Fail("你们已经是好友了");
            if (db.first("blacklist", "member_id", m.get("member_id"), "black_id", r.me.get("member_id")) != null) throw new Fail("对方拒绝了你的申请");
            Map<String, Object> a = db.first("friend_apply", "member_id", r.me.get("member_id"), "friend_id", m.get("member_id"), "group_id", "");
            if (a == null) a = db.add("friend_apply", map("member_id", r.me.get("member_id"), "friend_id", m.get("member_id"), "group_id", ""));
            a.put("add_message", r.f("addMessage"));
            a.put("status", "0");
            a.put("add_time", now());
            return map();
        }));
        rt.on("Circle/group_apply", rt.auth(r -> {
            Map<String, Object> g = found(db.get("chat_group", r.f("group_id")), "群不存在");
            if (list(g.get("members")).contains(r.me.get("member_id"))) throw new Fail("你已在群里");
            db.add("friend_apply", map("member_id", r.me.get("member_id"), "friend_id", g.get("owner_id"), "group_id", g.get("cg_id"),
                    "add_message", r.f("addMessage"), "status", "0", "add_time", now()));
            return map();
        }));
        rt.on("Circle/friend_apply_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : reversed(db.where("friend_apply", "friend_id", r.me.get("member_id")))) {
                Map<String, Object> m = db.get("member", a.get("member_id"));
                Map<String, Object> g = db.get("chat_group", a.get("group_id"));
                if (m == null) continue;
                a.put("read", "1");
                l.add(map("member_id", m.get("member_id"), "member_name", m.get("member_truename"), "member_avatar", m.get("member_avatar"),
                        "add_message", a.get("add_message"), "group_id", a.get("group_id"), "group_name", g == null ? "" : g.get("cg_name"),
                        "status", a.get("status")));
            }
            return l;
        }));
        rt.on("Circle/not_add_friend", rt.auth(r -> {
            for (Map<String, Object> a : db.where("friend_apply", "friend_id", r.me.get("member_id"), "status", "0"))
                if (!"1".equals(a.get("read"))) return map("status", "1");
            return map("status", "0");
        }));
        rt.on("Circle/pass_friend_apply", rt.auth(r -> {
            Map<String, Object> a = found(db.first("friend_apply", "member_id", r.f("member_id"), "friend_id", r.me.get("member_id"),
                    "group_id", "", "status", "0"), "没有这条申请");
            a.put("status", "1");
            befriend(r.me.get("member_id"), a.get("member_id"));
            return map();
        }));
        rt.on("Circle/pass_group_friend_apply", rt.auth(r -> {
            Map<String, Object> g = ownGroup(r, r.f("group_id"));
            Map<String, Object> a = found(db.first("friend_apply", "member_id", r.f("member_id"), "group_id", g.get("cg_id"), "status", "0"), "没有这条申请");
            a.put("status", "1");
            if (!list(g.get("members")).contains(a.get("member_id"))) list(g.get("members")).add(a.get("member_id"));
            return map();
        }));
        rt.on("Circle/add_black_list", rt.auth(r -> {
            Map<String, Object> m = found(db.get("member", r.f("member_id")), "用户不存在");
            if (db.first("blacklist", "member_id", r.me.get("member_id"), "black_id", m.get("member_id")) == null)
                db.add("blacklist", map("member_id", r.me.get("member_id"), "black_id", m.get("member_id")));
            return map();
        }));
        rt.on("Circle/remove_black_list", rt.auth(r -> {
            for (Map<String, Object> b : db.where("blacklist", "member_id", r.me.get("member_id"), "black_id", r.f("member_id")))
                db.remove("blacklist", b.get("id"));
            return map();
        }));
        rt.on("Circle/nearby_member", rt.auth(r -> {
            r.me.put("lng", r.f("lng"));
            r.me.put("lat", r.f("lat"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> m : db.all("member")) {
                if (m == r.me || !"1".equals(s(m.get("nearby_display_status")))) continue;
                String juli = Routes.distance(r, m);
                if (juli.isEmpty()) continue;
                l.add(map("member_id", m.get("member_id"), "member_name", m.get("member_truename"), "member_avatar", m.get("member_avatar"),
                        "member_sex", m.get("member_sex"), "juli", juli));
            }
            l.sort((a, b) -> Double.compare(Db.d(s(a.get("juli")).replace("km", "")), Db.d(s(b.get("juli")).replace("km", ""))));
            return page(l, r);
        }));

        // chat groups
        rt.on("Circle/get_group_list", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : db.all("chat_group"))
                if (list(g.get("members")).contains(r.me.get("member_id")) && s(g.get("cg_name")).contains(r.f("cg_name"))) l.add(groupView(r, g));
            return l;
        }));
        rt.on("Circle/get_search_group", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> g : db.all("chat_group"))
                if (r.has("keyword") && (s(g.get("cg_name")).contains(r.f("keyword")) || s(g.get("cg_id")).equals(r.f("keyword")))) l.add(groupView(r, g));
            return l;
        }));
        rt.on("Circle/get_group_info", rt.auth(r -> groupView(r, found(db.get("chat_group", r.f("cg_id")), "群不存在"))));
        rt.on("Circle/query_group", rt.auth(r -> {
            Map<String, Object> g = found(db.get("chat_group", r.f("cg_id")), "群不存在");
            List<Object> camel = new ArrayList<>(), snake = new ArrayList<>();
            for (Object id : list(g.get("members"))) {
                Map<String, Object> m = db.get("member", id);
                if (m == null) continue;
                camel.add(map("memberId", m.get("member_id"), "memberName", m.get("member_truename"), "memberAvatar", m.get("member_avatar"),
                        "groupId", g.get("cg_id")));
                snake.add(map("member_id", m.get("member_id"), "member_name", m.get("member_truename"), "member_avatar", m.get("member_avatar")));
            }
            Map<String, Object> out = rb(snake);
            out.put("listData", camel);
            return out;
        }));
        rt.on("Circle/is_join_group", rt.auth(r -> {
            Map<String, Object> g = found(db.get("chat_group", r.f("group_id")), "群不存在");
            return rb(map("is_join", list(g.get("members")).contains(r.me.get("member_id")) ? "1" : "0", "cg_id", g.get("cg_id")));
        }));
        rt.on("Circle/create_group", rt.auth(r -> {
            List<Object> members = new ArrayList<>();
            members.add(r.me.get("member_id"));
            for (String id : csv(r.f("group_member_ids").replaceAll("[\\[\\] ]", "")))
                if (db.get("member", id) != null && !members.contains(id)) members.add(id);
            String name = r.has("cg_name") ? r.f("cg_name") : s(r.me.get("member_truename")) + "的群";
            Map<String, Object> g = db.add("chat_group", map("cg_name", name, "owner_id", r.me.get("member_id"), "members", members,
                    "cg_img", r.files.isEmpty() ? rt.srv.baseUrl() + "files/group.png" : r.files.values().iterator().next(), "add_time", now()));
            return s(g.get("cg_id"));
        }));
        rt.on("Circle/update_group_value", rt.auth(r -> {
            Map<String, Object> g = ownGroup(r, r.f("cg_id"));
            if (r.has("cg_name")) g.put("cg_name", r.f("cg_name"));
            if (!r.files.isEmpty()) g.put("cg_img", r.files.values().iterator().next());
            return map();
        }));
        rt.on("Circle/join_group", rt.auth(r -> {
            Map<String, Object> g = found(db.get("chat_group", r.f("cg_id")), "群不存在");
            if (!list(g.get("members")).contains(r.me.get("member_id"))) throw new Fail("你不在群里");
            for (String id : csv(r.f("group_member_ids")))
                if (db.get("member", id) != null && !list(g.get("members")).contains(id)) list(g.get("members")).add(id);
            return map();
        }));
        rt.on("Circle/move_out_group", rt.auth(r -> {
            Map<String, Object> g = ownGroup(r, r.f("cg_id"));
            for (String id : csv(r.f("group_member_ids"))) if (!id.equals(s(g.get("owner_id")))) list(g.get("members")).remove(id);
            return map();
        }));
        rt.on("Circle/dismiss_group", rt.auth(r -> {
            db.remove("chat_group", ownGroup(r, r.f("cg_id")).get("cg_id"));
            return map();
        }));
        rt.on("Circle/quit_group", rt.auth(r -> {
            Map<String, Object> g = found(db.get("chat_group", r.f("cg_id")), "群不存在");
            if (s(g.get("owner_id")).equals(s(r.me.get("member_id")))) throw new Fail("群主不能退群，请解散群");
            list(g.get("members")).remove(r.me.get("member_id"));
            return map();
        }));

        // chat
        rt.on("Circle/chat_send", rt.auth(r -> {
            int friend = r.i("friend_id", 0), group = r.i("group_id", 0);
            if (group > 0) {
                Map<String, Object> g = found(db.get("chat_group", s(group)), "群不存在");
                if (!list(g.get("members")).contains(r.me.get("member_id"))) throw new Fail("你不在群里");
            } else {
                Map<String, Object> m = found(friend > 0 ? db.get("member", s(friend)) : null, "用户不存在");
                if (db.first("blacklist", "member_id", m.get("member_id"), "black_id", r.me.get("member_id")) != null) throw new Fail("消息已被对方拒收");
            }
            String file = r.files.get("file_path");
            if (file == null) need(r, "content", "请输入内容");
            String fileType = file == null ? "" : file.matches("(?i).*\\.(png|jpe?g|gif|webp)$") ? "images" : "file";
            Map<String, Object> msg = db.add("chat_msg", map("member_id", r.me.get("member_id"), "friend_id", group > 0 ? "0" : s(friend),
                    "group_id", s(group), "content", file == null ? r.f("content") : file, "msg_type", r.has("msg_type") ? r.f("msg_type") : "1",
                    "file_type", fileType, "file_time", r.i("file_time", 0), "add_time", now()));
            return rb(map("id", msg.get("id")));
        }));
        rt.on("Circle/chat_list", rt.auth(this::chatList));
        rt.on("Circle/chat_expression", rt.auth(r -> rb(db.all("expression"))));

        // moments
        rt.on("Circle/get_circle_article", rt.auth(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> a : reversed(db.all("moment"))) {
                String author = s(a.get("member_id"));
                if (!author.equals(s(r.me.get("member_id"))) && db.first("friend", "member_id", r.me.get("member_id"), "friend_id", author) == null) continue;
                l.add(momentView(r, a));
            }
            return page(l, r);
        }));
        rt.on("Circle/publish_circle_article", rt.auth(r -> {
            List<Object> imgs = new ArrayList<>();
            for (Map.Entry<String, String> e : r.files.entrySet())
                if (e.getKey().endsWith("file")) imgs.add(e.getValue());
            if (!r.has("content") && imgs.isEmpty()) throw new Fail("请输入内容");
            db.add("moment", map("member_id", r.me.get("member_id"), "content", r.f("content"), "images", imgs, "lauds", new ArrayList<>(),
                    "add_time", now()));
            return map();
        }));
        rt.on("Circle/comment_circle_article", rt.auth(r -> {
            Map<String, Object> a = found(db.get("moment", r.f("ca_id")), "动态不存在");
            need(r, "content", "请输入评论内容");
            Map<String, Object> c = db.add("moment_comment", map("ca_id", a.get("ca_id"), "member_id", r.me.get("member_id"),
                    "content", r.f("content"), "replay_id", r.i("replay_id", 0), "add_time", now()));
            return s(c.get("cac_id"));
        }));
        rt.on("Circle/delete_comment", rt.auth(r -> {
            Map<String, Object> c = found(db.get("moment_comment", r.f("cac_id")), "评论不存在");
            if (!s(c.get("member_id")).equals(s(r.me.get("member_id")))) throw new Fail("只能删除自己的评论");
            db.remove("moment_comment", c.get("cac_id"));
            return map();
        }));
        rt.on("Circle/laud_circle_article", rt.auth(r -> {
            Map<String, Object> a = found(db.get("moment", r.f("ca_id")), "动态不存在");
            List<Object> lauds = list(a.get("lauds"));
            lauds.remove(r.me.get("member_id"));
            if (r.i("laud_type", 0) == 0) lauds.add(r.me.get("member_id"));
            return map("laud_num", s(lauds.size()));
        }));
        rt.on("Circle/delete_article", rt.auth(r -> {
            Map<String, Object> a = found(db.get("moment", r.f("ca_id")), "动态不存在");
            if (!s(a.get("member_id")).equals(s(r.me.get("member_id")))) throw new Fail("只能删除自己的动态");
            db.remove("moment", a.get("ca_id"));
            for (Map<String, Object> c : db.where("moment_comment", "ca_id", a.get("ca_id"))) db.remove("moment_comment", c.get("cac_id"));
            return map();
        }));
    }

    // ---- favourites ----

    private void favorite(Req r, String type, Object target) {
        if (db.first("favorite", "member_id", r.me.get("member_id"), "fav_type", type, "target_id", target) != null) throw new Fail("已经收藏过了");
        db.add("favorite", map("member_id", r.me.get("member_id"), "fav_type", type, "target_id", target, "add_time", now()));
    }

    private void unfavorite(Map<String, Object> f) {
        db.remove("favorite", f.get("fav_id"));
        if ("goods".equals(f.get("fav_type"))) {
            Map<String, Object> sku = db.get("goods", f.get("target_id"));
            Map<String, Object> g = sku == null ? null : db.get("goods_common", sku.get("goods_commonid"));
            if (g != null) g.put("goods_collect", s(Math.max(0, i(g.get("goods_collect")) - 1)));
        }
    }

    // ---- headline ----

    private Map<String, Object> articleBrief(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.remove("article_images");
        return v;
    }

    private boolean upped(Req r, String kind, Object id) {
        return r.me != null && db.first("up", "kind", kind, "target_id", id, "member_id", r.me.get("member_id")) != null;
    }

    /** Sets or clears the member's like; returns the new count. */
    private int up(Req r, String kind, Object id, boolean on) {
        Map<String, Object> u = db.first("up", "kind", kind, "target_id", id, "member_id", r.me.get("member_id"));
        if (on && u == null) db.add("up", map("kind", kind, "target_id", id, "member_id", r.me.get("member_id")));
        if (!on && u != null) db.remove("up", u.get("id"));
        return db.where("up", "kind", kind, "target_id", id).size();
    }

    private Map<String, Object> commentView(Map<String, Object> c, Req r) {
        Map<String, Object> m = db.get("member", c.get("member_id"));
        Map<String, Object> a = db.get("article", c.get("article_id"));
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("member_truename", m == null ? "" : m.get("member_truename"));
        v.put("member_avatar", m == null ? "" : m.get("member_avatar"));
        v.put("article_title", a == null ? "" : a.get("article_title"));
        v.put("is_up", upped(r, "comment", c.get("comment_id")));
        v.put("comment_up", i(c.get("comment_up")));
        return v;
    }

    // ---- friends and groups ----

    private boolean isFriend(Map<String, Object> me, Map<String, Object> m) {
        return db.first("friend", "member_id", me.get("member_id"), "friend_id", m.get("member_id")) != null;
    }

    private void befriend(Object a, Object b) {
        if (db.first("friend", "member_id", a, "friend_id", b) == null) db.add("friend", map("member_id", a, "friend_id", b));
        if (db.first("friend", "member_id", b, "friend_id", a) == null) db.add("friend", map("member_id", b, "friend_id", a));
    }

    private Map<String, Object> friendView(Req r, Map<String, Object> m) {
        String name = s(m.get("member_truename"));
        Map<String, Object> rm = db.first("remark", "member_id", r.me.get("member_id"), "friend_id", m.get("member_id"));
        if (rm != null && !s(rm.get("remark_name")).isEmpty()) name = s(rm.get("remark_name"));
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        String letter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        return map("member_id", m.get("member_id"), "member_name", name, "member_avatar", m.get("member_avatar"),
                "is_friend", isFriend(r.me, m) ? 1 : 0, "letters", letter, "nameSpelling", name);
    }

    private Map<String, Object> ownGroup(Req r, String id) {
        Map<String, Object> g = found(db.get("chat_group", id), "群不存在");
        if (!s(g.get("owner_id")).equals(s(r.me.get("member_id")))) throw new Fail("只有群主可以操作");
        return g;
    }

    private Map<String, Object> groupView(Req r, Map<String, Object> g) {
        return map("cg_id", g.get("cg_id"), "cg_name", g.get("cg_name"), "cg_img", g.get("cg_img"),
                "is_group_owner", s(g.get("owner_id")).equals(s(r.me.get("member_id"))) ? 1 : 0,
                "member_count", s(list(g.get("members")).size()));
    }

    // ---- chat ----

    /** single: one conversation's messages (oldest first, paged from the newest); all: the latest message per conversation. */
    private Object chatList(Req r) {
        Object me = r.me.get("member_id");
        if ("all".equals(r.f("show_type"))) {
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            for (Map<String, Object> m : db.all("chat_msg")) {
                String key;
                if (i(m.get("group_id")) > 0) {
                    Map<String, Object> g = db.get("chat_group", m.get("group_id"));
                    if (g == null || !list(g.get("members")).contains(me)) continue;
                    key = "g" + m.get("group_id");
                } else if (s(m.get("member_id")).equals(s(me))) {
                    key = "f" + m.get("friend_id");
                } else if (s(m.get("friend_id")).equals(s(me))) {
                    key = "f" + m.get("member_id");
                } else {
                    continue;
                }
                latest.remove(key);
                latest.put(key, m);
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : latest.entrySet()) {
                Map<String, Object> m = e.getValue();
                boolean group = e.getKey().startsWith("g");
                Map<String, Object> other = group ? db.get("chat_group", m.get("group_id")) : db.get("member", e.getKey().substring(1));
                l.add(0, map("add_time", m.get("add_time"), "content", "1".equals(s(m.get("msg_type"))) ? m.get("content") : "[文件]",
                        "friend_id", group ? "0" : e.getKey().substring(1), "group_id", group ? m.get("group_id") : "0",
                        "chat_name", other == null ? "" : group ? other.get("cg_name") : other.get("member_truename"),
                        "chat_images", other == null ? "" : group ? other.get("cg_img") : other.get("member_avatar")));
            }
            return rb(l, page(l, r));
        }
        int friend = r.i("friend_id", 0), group = r.i("group_id", 0);
        List<Map<String, Object>> msgs = new ArrayList<>();
        for (Map<String, Object> m : db.all("chat_msg")) {
            if (group > 0 ? i(m.get("group_id")) == group
                    : i(m.get("group_id")) == 0 && (s(m.get("member_id")).equals(s(me)) && i(m.get("friend_id")) == friend
                    || i(m.get("member_id")) == friend && s(m.get("friend_id")).equals(s(me)))) msgs.add(m);
        }
        List<Object> images = new ArrayList<>(), views = new ArrayList<>();
        for (Map<String, Object> m : msgs) {
            Map<String, Object> from = db.get("member", m.get("member_id"));
            Map<String, Object> v = new LinkedHashMap<>();
            boolean image = "images".equals(m.get("file_type"));
            if (image) images.add(m.get("content"));
            for (String k : new String[]{"add_time", "content", "file_time", "file_type", "group_id", "msg_type"}) v.put(k, s(m.get(k)));
            v.put("friend_id", s(m.get("member_id")));
            v.put("send_type", s(m.get("member_id")).equals(s(me)) ? "1" : "2");
            v.put("member_avatar", from == null ? "" : s(from.get("member_avatar")));
            v.put("group_user_name", from == null ? "" : s(from.get("member_truename")));
            v.put("images_position", image ? s(images.size() - 1) : "0");
            views.add(v);
        }
        // page 1 is the newest page; each page keeps oldest-first order
        List<Object> rev = reversed(views);
        Map<String, Object> p = page(rev, r);
        List<Object> part = reversed(list(p.get("list_data")));
        Map<String, Object> out = rb(part, p);
        out.put("image_list", images);
        return out;
    }

    // ---- moments ----

    private Map<String, Object> momentView(Req r, Map<String, Object> a) {
        Object me = r.me.get("member_id");
        Map<String, Object> m = db.get("member", a.get("member_id"));
        List<Object> imgs = new ArrayList<>(), lauds = new ArrayList<>(), comments = new ArrayList<>();
        for (Object u : list(a.get("images"))) imgs.add(map("cai_img_path", u, "cai_small_img_path", u, "cai_big_img_path", u));
        for (Object id : list(a.get("lauds"))) {
            Map<String, Object> lm = db.get("member", id);
            if (lm != null) lauds.add(map("cal_member_id", id, "cal_member_name", lm.get("member_truename"), "is_own", s(id).equals(s(me)) ? 1 : 0));
        }
        for (Map<String, Object> c : db.where("moment_comment", "ca_id", a.get("ca_id"))) {
            Map<String, Object> cm = db.get("member", c.get("member_id"));
            // replay_id: the member replied to (0 for a plain comment)
            Map<String, Object> tm = db.get("member", c.get("replay_id"));
            comments.add(map("cac_id", c.get("cac_id"), "id", c.get("ca_id"), "cac_content", c.get("content"),
                    "cac_member_id", c.get("member_id"), "cac_member_name", cm == null ? "" : cm.get("member_truename"),
                    "cac_replay_id", s(c.get("replay_id")), "cac_replay_name", tm == null ? "" : tm.get("member_truename"),
                    "is_own", s(c.get("member_id")).equals(s(me)) ? 1 : 0));
        }
        return map("id", i(a.get("ca_id")), "article_id", a.get("ca_id"), "member_id", a.get("member_id"),
                "member_name", m == null ? "" : m.get("member_truename"), "member_avatar", m == null ? "" : m.get("member_avatar"),
                "content", a.get("content"), "add_time", a.get("add_time"), "is_own", s(a.get("member_id")).equals(s(me)) ? 1 : 0,
                "is_own_laud", list(a.get("lauds")).contains(me) ? 1 : 0, "laud_num", s(lauds.size()), "comment_num", s(comments.size()),
                "img_arr", imgs, "laud_arr", lauds, "comment_arr", comments);
    }
}
