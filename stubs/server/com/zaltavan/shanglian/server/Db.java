package com.zaltavan.shanglian.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** In-memory store of the shop server stand-in: per kind of record, String id to record (a map). */
class Db {
    private static final Map<String, String> ID = new HashMap<>();

    static {
        String[] pairs = {"member", "member_id", "store", "store_id", "goods_common", "goods_commonid",
                "goods", "goods_id", "cart", "cart_id", "order", "order_id", "order_goods", "rec_id",
                "address", "address_id", "evaluation", "geval_id", "refund", "refund_id",
                "voucher_template", "voucher_t_id", "voucher", "voucher_id", "store_group", "store_group_id",
                "group", "group_id", "favorite", "fav_id", "article", "article_id", "comment", "comment_id",
                "store_class", "sc_id", "stc", "stc_id", "chat_group", "cg_id", "moment", "ca_id",
                "moment_comment", "cac_id", "token", "token", "banner", "adv_id", "headline_ad", "ad_id",
                "coupon_price", "voucher_price_id"};
        for (int i = 0; i < pairs.length; i += 2) ID.put(pairs[i], pairs[i + 1]);
    }

    private final Map<String, LinkedHashMap<String, Map<String, Object>>> kinds = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();

    static String idKey(String kind) {
        return ID.getOrDefault(kind, "id");
    }

    private LinkedHashMap<String, Map<String, Object>> table(String kind) {
        return kinds.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    List<Map<String, Object>> all(String kind) {
        return new ArrayList<>(table(kind).values());
    }

    Map<String, Object> get(String kind, Object id) {
        return id == null ? null : table(kind).get(s(id));
    }

    /** Adds a record, giving it the next id of its kind unless it has one. */
    Map<String, Object> add(String kind, Map<String, Object> rec) {
        String key = idKey(kind);
        if (s(rec.get(key)).isEmpty()) {
            int n = seq.getOrDefault(kind, 0) + 1;
            while (table(kind).containsKey(String.valueOf(n))) n++;
            rec.put(key, String.valueOf(n));
            seq.put(kind, n);
        }
        table(kind).put(s(rec.get(key)), rec);
        return rec;
    }

    void remove(String kind, Object id) {
        table(kind).remove(s(id));
    }

    /** Records whose fields equal the given values (pairs of name, value; compared as strings). */
    List<Map<String, Object>> where(String kind, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(kind).values()) {
            boolean ok = true;
            for (int i = 0; i < kv.length && ok; i += 2) ok = s(r.get(s(kv[i]))).equals(s(kv[i + 1]));
            if (ok) out.add(r);
        }
        return out;
    }

    Map<String, Object> first(String kind, Object... kv) {
        List<Map<String, Object>> l = where(kind, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    void clear() {
        kinds.clear();
        seq.clear();
    }

    /** Loads seed.json (class path, else the source folder); "{base}" in it becomes the server's address. */
    void load(Gson gson, String base) {
        try {
            String text;
            InputStream in = Db.class.getResourceAsStream("seed.json");
            if (in != null) {
                try (InputStream i = in) {
                    text = new String(ShopServer.readAll(i), StandardCharsets.UTF_8);
                }
            } else {
                Path p = Paths.get("stubs/server/com/zaltavan/shanglian/server/seed.json");
                text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
            text = text.replace("{base}", base);
            Map<String, List<Map<String, Object>>> seed = gson.fromJson(text,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                for (Map<String, Object> rec : e.getValue()) add(e.getKey(), rec);
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException("seed.json not found", e);
        }
    }

    static String s(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static double d(Object o) {
        try {
            return Double.parseDouble(s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Object o) {
        return (int) d(o);
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
