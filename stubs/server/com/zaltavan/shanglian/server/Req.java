package com.zaltavan.shanglian.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the shop server stand-in: its route key and its text fields (files become URLs). */
class Req {
    final String key;
    final Map<String, String> f = new LinkedHashMap<>();
    /** File parts: field name to the URL the upload is served at, in arrival order. */
    final Map<String, String> files = new LinkedHashMap<>();
    Map<String, Object> me;

    Req(ShopServer srv, String key, String type, byte[] body, String query) {
        this.key = key.replaceAll("\\.html$", "");
        if (query != null) form(query);
        if (type != null && type.startsWith("multipart/")) {
            multipart(srv, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    /** A text field, "" when absent. */
    String f(String name) {
        String v = f.get(name);
        return v == null ? "" : v;
    }

    boolean has(String name) {
        return !f(name).isEmpty();
    }

    int i(String name, int dflt) {
        try {
            return (int) Double.parseDouble(f(name).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            f.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** URL-decodes leniently: a '%' not followed by two hex digits stays as it is. */
    static String decode(String s) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                o.write(' ');
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                o.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else {
                o.write(c & 0xFF);
            }
        }
        return new String(o.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private void multipart(ShopServer srv, byte[] b, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int next = indexOf(b, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(b, from, Math.max(from, to));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    String url = srv.saveFile(fileName.isEmpty() ? name : fileName, data);
                    files.put(name, url);
                    f.put(name, url);
                } else {
                    f.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
