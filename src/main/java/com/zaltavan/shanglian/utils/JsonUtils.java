/*
 * String helpers used by the HTTP logger: decodeUnicode turns backslash escapes into characters,
 * and formatJson re-indents JSON with tabs by tracking bracket depth. Neither parses JSON, so
 * brackets and commas inside string values also trigger line breaks.
 */
package com.zaltavan.shanglian.utils;

public class JsonUtils {

    private static void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    public static String decodeUnicode(String dataStr) {
        int length = dataStr.length();
        final StringBuffer buffer = new StringBuffer(length);
        int i = 0;
        while (i < length) {
            char letter = dataStr.charAt(i++);
            if (letter == '\\') {
                letter = dataStr.charAt(i++);
                if (letter == 'u') {
                    // 读取四位十六进制数
                    int value = 0;
                    for (int n = 0; n < 4; n++) {
                        char hex = dataStr.charAt(i);
                        if (hex >= '0' && hex <= '9') {
                            // Each hex digit shifts the value left by four bits: 0,0,4,1 gives
                            // 0x41.
                            value = (value << 4) + hex - '0';
                        } else if (hex >= 'A' && hex <= 'F') {
                            value = (value << 4) + 10 + hex - 'A';
                        } else if (hex >= 'a' && hex <= 'f') {
                            value = (value << 4) + 10 + hex - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                        i++;
                    }
                    buffer.append((char) value);
                } else {
                    if (letter == 't') {
                        letter = '\t';
                    } else if (letter == 'r') {
                        letter = '\r';
                    } else if (letter == 'n') {
                        letter = '\n';
                    } else if (letter == 'f') {
                        letter = '\f';
                    }
                    buffer.append(letter);
                }
            } else {
                buffer.append(letter);
            }
        }
        return buffer.toString();
    }

    public static String formatJson(String json) {
        // Null and empty input both return an empty string.
        if (json == null || "".equals(json)) return "";
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        char prev = 0;
        for (int i = 0; i < json.length(); i++) {
            char letter = json.charAt(i);
            switch (letter) {
                case '{':
                case '[':
                    sb.append(letter).append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                case ',':
                    sb.append(letter);
                    // The only escape check: a comma right after a backslash gets no line break.
                    if (prev != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // Unbalanced closing brackets drive indent negative; appendIndent then writes
                    // no tabs.
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(letter);
                    break;
                default:
                    sb.append(letter);
            }
            prev = letter;
        }
        return sb.toString();
    }

}
