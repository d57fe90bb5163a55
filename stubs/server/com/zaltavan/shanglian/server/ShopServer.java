package com.zaltavan.shanglian.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the shop's backend server (the PHP "index.php/Api/..." service the app talks to).
 * Loopback HTTP on a free port: every POST /index.php/Api/Controller/action answers the envelope
 * {ret_code, msg, data} from an in-memory store; GET serves uploaded files, images and WebView pages.
 */
public class ShopServer {

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Db db = new Db();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, String>> received = new HashMap<>();
    final Routes routes;
    private HttpServer http;

    private ShopServer() {
        routes = new Routes(this);
    }

    public static ShopServer start() {
        try {
            ShopServer s = new ShopServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            s.db.load(s.gson, s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("shop server at " + start().baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets all that was posted and loads the seed again, for a test's fresh start. */
    public void reset() {
        synchronized (db) {
            db.clear();
            db.load(gson, baseUrl());
        }
    }

    /** The records the server holds of one kind (member, goods, cart, order, ...), live. */
    public List<Map<String, Object>> records(String kind) {
        synchronized (db) {
            return db.all(kind);
        }
    }

    /** The last SMS code issued to a mobile (any type), or null. */
    public String lastCode(String mobile) {
        synchronized (db) {
            List<Map<String, Object>> l = db.where("sms", "mobile", mobile);
            return l.isEmpty() ? null : Db.s(l.get(l.size() - 1).get("code"));
        }
    }

    /** For tests: the fields of the last request to a route ("Controller/action"), as received, or null. */
    public Map<String, String> lastRequest(String route) {
        synchronized (db) {
            return received.get(route);
        }
    }

    /** What the payment gateway's callback would do: marks an unpaid "order" or "recharge" (by id) paid. */
    public void markPaid(String kind, String id) {
        synchronized (db) {
            routes.orders.gatewayPaid(kind, id);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.startsWith("/files/")) {
                byte[] b = path.endsWith(".zip") ? stickerZip() : file(path.substring(7));
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
                return;
            }
            int i = path.indexOf("/Api/");
            String key = i < 0 ? path.replaceFirst("^/", "") : path.substring(i + 5);
            Req r = new Req(this, key, ex.getRequestHeaders().getFirst("Content-Type"), body, query);
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/html;charset=utf-8", routes.page(r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            synchronized (db) {
                received.put(r.key, r.f);
                try {
                    Object data = routes.run(r);
                    env.put("ret_code", 1);
                    env.put("msg", "");
                    env.put("data", data == null ? new java.util.ArrayList<>() : data);
                } catch (Fail f) {
                    env.put("ret_code", f.code);
                    env.put("msg", f.getMessage());
                    // null parses as any reply type; an array would break object replies (Login ...)
                    env.put("data", null);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    /** Stores an upload and returns the URL it is served at. */
    String saveFile(String name, byte[] data) {
        synchronized (files) {
            String n = "u" + (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(n, data);
            return baseUrl() + "files/" + n;
        }
    }

    /** Serves a QR code of the link (drawn by zxing) under name and returns its URL. */
    String qr(String name, String link) {
        try {
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 256, 256);
            synchronized (files) {
                files.put(name, png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF));
            }
        } catch (WriterException e) {
            throw new RuntimeException(e);
        }
        return baseUrl() + "files/" + name;
    }

    /** An uploaded file, or a generated plain-colour PNG for any other name (seed pictures). */
    private byte[] file(String name) {
        synchronized (files) {
            if (files.containsKey(name)) return files.get(name);
        }
        return name.endsWith(".png") ? png(64, 64, (x, y) -> 0xFF000000 | (name.hashCode() & 0xFFFFFF)) : null;
    }

    static byte[] png(int w, int h, IntBinaryOperator argb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = argb.applyAsInt(x, y);
                raw.write(c >> 16 & 0xFF);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0x89);
        o.writeBytes("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(o, "IHDR", ihdr);
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) {
        int n = data.length;
        o.write(n >>> 24);
        o.write(n >>> 16);
        o.write(n >>> 8);
        o.write(n);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        o.writeBytes(t);
        o.writeBytes(data);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        long v = c.getValue();
        o.write((int) (v >>> 24));
        o.write((int) (v >>> 16));
        o.write((int) (v >>> 8));
        o.write((int) v);
    }

    /**
     * A sticker package, served for any .zip name: stickers.json lists [{stickerId, digest}]; each
     * sticker has a plain-colour id.png (thumbnail) and id.gif.
     */
    private byte[] stickerZip() {
        String[] digests = {"红色", "绿色", "蓝色", "橙色"};
        int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFB8C00};
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(o)) {
            List<Map<String, String>> list = new java.util.ArrayList<>();
            for (int i = 0; i < digests.length; i++) {
                String id = String.valueOf(i + 1);
                list.add(Map.of("stickerId", id, "digest", digests[i]));
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), colours[i]);
                for (String type : new String[]{"png", "gif"}) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(id + "." + type));
                    javax.imageio.ImageIO.write(image, type, zip);
                }
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("stickers.json"));
            zip.write(gson.toJson(list).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return o.toByteArray();
    }

    /** A non-success answer: code 0 shows msg, -1 means the token is not valid. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(0, msg);
        }
    }
}
