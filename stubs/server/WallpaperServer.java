/*
 * WallpaperServer: a local stand-in for the app's wallpaper server, serving the calls of
 * src/main/java/com/valvobex/wallpaper/data/source/WallpaperService.kt.
 * JDK only (com.sun.net.httpserver), one file, bound to 127.0.0.1.
 *
 * Run:  java stubs/server/WallpaperServer.java [port] [dataDir] [uploadsDir]
 *   port       default 8765
 *   dataDir    default: the "data" folder next to this source file (stubs/server/data)
 *   uploadsDir default: system property uploads.dir, else target/uploads relative to the working directory
 *
 * Endpoints:
 *   GET  /v1/api/wallpaper/page/{home|live|4d|gravity|more}?offset=N&fetch_size=M  wrapped ApiWallpaper page
 *   POST /v1/api/wallpaper/user/upload   multipart parts resource (file), type, name, author
 *   GET  /push/section/{key}             bare ApiSection, layout 11, one coin-locked item (data/push.json)
 *   GET  /api/timezone/Etc/UTC           bare ServerTime JSON with the current unixtime
 *   GET  /files/...                      files from data/files; a missing *.png is drawn in memory as a solid
 *                                        colour: name "...-RRGGBB[-WxH].png" gives colour and size (default
 *                                        120x200), otherwise the colour comes from a hash of the name.
 * Media URLs in the data files start with /files/ and are rewritten to http://<Host header>/files/...
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class WallpaperServer {
    static int port;
    static Path data, uploads;
    static final Map<String, byte[]> pngCache = new ConcurrentHashMap<>();
    static final AtomicInteger uploadCount = new AtomicInteger();
    static final Pattern PNG_NAME = Pattern.compile("-([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png$");

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        data = Paths.get(args.length > 1 ? args[1] : defaultDataDir()).toAbsolutePath().normalize();
        uploads = Paths.get(args.length > 2 ? args[2] : System.getProperty("uploads.dir", "target/uploads")).toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WallpaperServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("WallpaperServer on http://127.0.0.1:" + port + "/ data=" + data + " uploads=" + uploads);
    }

    /** The data folder next to this source file, found from the launcher's command line. */
    static String defaultDataDir() {
        for (String a : ProcessHandle.current().info().arguments().orElse(new String[0])) {
            if (a.endsWith("WallpaperServer.java")) return Paths.get(a).toAbsolutePath().resolveSibling("data").toString();
        }
        return "stubs/server/data";
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            boolean get = method.equals("GET") || method.equals("HEAD");
            if (path.startsWith("/v1/api/wallpaper/page/") && get) {
                page(ex, path.substring("/v1/api/wallpaper/page/".length()));
            } else if (path.equals("/v1/api/wallpaper/user/upload") && method.equals("POST")) {
                upload(ex);
            } else if (path.startsWith("/push/section/") && get) {
                Map<String, Object> section = obj(parse(Files.readString(data.resolve("push.json"))));
                section.put("key", path.substring("/push/section/".length()));
                section.put("items", normItems(section.get("items")));
                json(ex, 200, section);
            } else if (path.equals("/api/timezone/Etc/UTC") && get) {
                json(ex, 200, serverTime(ex));
            } else if (path.startsWith("/files/") && get) {
                file(ex, path.substring("/files/".length()));
            } else {
                json(ex, 404, wrap(404, "not found: " + method + " " + path, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, wrap(500, String.valueOf(e), null));
        }
    }

    static void page(HttpExchange ex, String name) throws IOException {
        Path file = data.resolve("pages").resolve(name + ".json");
        if (!name.matches("[A-Za-z0-9_-]+") || !Files.isRegularFile(file)) {
            json(ex, 404, wrap(404, "unknown page: " + name, null));
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int offset = Math.max(0, intOr(q.get("offset"), 0)), size = intOr(q.get("fetch_size"), 30);
        if (size <= 0) size = 30;
        // Flatten the page's items in order, remembering each item's section.
        List<Map<String, Object>> owners = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (Object s : list(obj(parse(Files.readString(file))).get("sections"))) {
            for (Object it : list(obj(s).get("items"))) { owners.add(obj(s)); items.add(it); }
        }
        int end = (int) Math.min(items.size(), (long) offset + size);
        List<Object> sections = new ArrayList<>();
        Map<String, Object> cur = null;
        for (int i = offset; i < end; i++) {
            Map<String, Object> o = owners.get(i);
            if (cur == null || !cur.get("key").equals(o.get("key"))) {
                cur = map("key", o.get("key"), "title", o.get("title"), "grid", o.get("grid"), "layout", o.get("layout"));
                cur.put("items", new ArrayList<>());
                sections.add(cur);
            }
            list(cur.get("items")).add(items.get(i));
        }
        for (Object s : sections) obj(s).put("items", normItems(obj(s).get("items")));
        json(ex, 200, wrap(0, "", map("offset", end < items.size() ? (Object) end : null, "sections", sections)));
    }

    /** Every ApiItem field present, in a fixed order; absent optional fields become null / zero / -1. */
    static List<Object> normItems(Object raw) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(raw)) {
            Map<String, Object> in = obj(o), l = in.get("lock") == null ? Map.of() : obj(in.get("lock"));
            Map<String, Object> c = obj(in.get("content"));
            out.add(map("type", in.get("type"), "key", in.get("key"), "title", in.get("title"), "thumbUrl", in.get("thumbUrl"),
                    "microThumb", in.get("microThumb"), "author", in.get("author"),
                    "lock", map("type", l.getOrDefault("type", 0), "adCount", l.getOrDefault("adCount", 0),
                            "coinCount", l.getOrDefault("coinCount", 0), "rewardCoin", l.getOrDefault("rewardCoin", 0)),
                    "content", c == null ? null : map("imageUrl", c.get("imageUrl"), "videoUrl", c.get("videoUrl"),
                            "parallaxImage", c.get("parallaxImage"), "gravityImage", c.get("gravityImage"),
                            "autoPlay", c.getOrDefault("autoPlay", -1))));
        }
        return out;
    }

    static void upload(HttpExchange ex) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] resource = null;
        if (ct.startsWith("multipart/form-data") && m.find()) {
            byte[] delim = ("--" + m.group(1)).getBytes(ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, UTF_8);
                byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)); // drop CRLF
                Matcher n = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                String partName = n.find() ? n.group(1) : "";
                if (partName.equals("resource")) {
                    resource = value;
                    fields.put("filename", f.find() ? f.group(1) : "resource");
                } else {
                    fields.put(partName, new String(value, UTF_8));
                }
                pos = next;
            }
        }
        if (resource == null) { json(ex, 400, wrap(400, "missing multipart part 'resource'", null)); return; }
        String key = "up-" + Long.toString(System.currentTimeMillis(), 36) + "-" + uploadCount.incrementAndGet();
        Files.createDirectories(uploads);
        String safe = fields.get("filename").replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploads.resolve(key + "-" + safe), resource);
        fields.put("size", String.valueOf(resource.length));
        fields.put("resourceKey", key);
        Files.write(uploads.resolve(key + ".json"), toJson(fields, null).getBytes(UTF_8));
        json(ex, 200, wrap(0, "", Map.of("resourceKey", key)));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, Object> serverTime(HttpExchange ex) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        String iso = now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx"));
        return map("abbreviation", "UTC", "client_ip", ex.getRemoteAddress().getAddress().getHostAddress(),
                "datetime", iso, "day_of_week", now.getDayOfWeek().getValue() % 7, "day_of_year", now.getDayOfYear(),
                "dst", false, "dst_offset", 0, "raw_offset", 0, "timezone", "Etc/UTC", "unixtime", now.toEpochSecond(),
                "utc_datetime", iso, "utc_offset", "+00:00", "week_number", now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    }

    static void file(HttpExchange ex, String rel) throws IOException {
        Path root = data.resolve("files").normalize(), p = root.resolve(rel).normalize();
        String type = rel.endsWith(".png") ? "image/png" : rel.endsWith(".mp4") ? "video/mp4"
                : rel.endsWith(".jpg") ? "image/jpeg" : rel.endsWith(".json") ? "application/json" : "application/octet-stream";
        if (p.startsWith(root) && Files.isRegularFile(p)) {
            send(ex, 200, type, Files.readAllBytes(p));
        } else if (p.startsWith(root) && rel.endsWith(".png")) {
            send(ex, 200, type, pngCache.computeIfAbsent(rel, WallpaperServer::png));
        } else {
            send(ex, 404, "text/plain", ("no such file: " + rel).getBytes(UTF_8));
        }
    }

    /** A solid-colour PNG: colour and size from the name (see the top comment). */
    static byte[] png(String name) {
        Matcher m = PNG_NAME.matcher(name);
        boolean named = m.find();
        int rgb = named ? Integer.parseInt(m.group(1), 16) : Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        int w = named && m.group(2) != null ? Math.min(2048, Math.max(1, Integer.parseInt(m.group(2)))) : 120;
        int h = named && m.group(3) != null ? Math.min(2048, Math.max(1, Integer.parseInt(m.group(3)))) : 200;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[w];
        Arrays.fill(row, rgb);
        for (int y = 0; y < h; y++) img.setRGB(0, y, w, 1, row, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    // ---- HTTP helpers ----

    static Map<String, Object> wrap(int code, String msg, Object data) {
        return map("errorCode", code, "errorMsg", msg, "data", data);
    }

    /** An ordered JSON object from alternating keys and values. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void json(HttpExchange ex, int status, Object body) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null && host.matches("[A-Za-z0-9.\\-\\[\\]:]+") ? host : "127.0.0.1:" + port);
        send(ex, status, "application/json; charset=utf-8", toJson(body, base).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head) ex.getResponseBody().write(bytes);
        ex.close();
        System.out.println(LocalTime.now().withNano(0) + " " + ex.getRequestMethod() + " " + ex.getRequestURI()
                + " -> " + status + " (" + bytes.length + " bytes)");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return q;
    }

    static int intOr(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    /* Minimal JSON: objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    static Object parse(String s) { return value(s, new int[]{0}); }

    static void skip(String s, int[] p) { while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) p[0]++; }

    static Object value(String s, int[] p) {
        skip(s, p);
        char c = s.charAt(p[0]);
        if (c == '{' || c == '[') {
            boolean isObj = c == '{';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == (isObj ? '}' : ']')) { p[0]++; return isObj ? m : l; }
            while (true) {
                if (isObj) {
                    String k = (String) value(s, p);
                    skip(s, p);
                    p[0]++; // ':'
                    m.put(k, value(s, p));
                } else l.add(value(s, p));
                skip(s, p);
                char d = s.charAt(p[0]++);
                if (d == (isObj ? '}' : ']')) return isObj ? m : l;
                if (d != ',') throw new IllegalArgumentException("bad JSON at " + (p[0] - 1));
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (p[0]++; s.charAt(p[0]) != '"'; p[0]++) {
                char ch = s.charAt(p[0]);
                if (ch != '\\') { b.append(ch); continue; }
                char e = s.charAt(++p[0]);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(p[0] + 1, p[0] + 5), 16)); p[0] += 4; }
                else b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            }
            p[0]++;
            return b.toString();
        }
        for (String lit : new String[]{"true", "false", "null"}) {
            if (s.startsWith(lit, p[0])) { p[0] += lit.length(); return lit.equals("null") ? null : Boolean.valueOf(lit); }
        }
        int start = p[0];
        while (p[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(p[0])) >= 0) p[0]++;
        String num = s.substring(start, p[0]);
        if (num.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
        return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
    }

    /** Writes compact JSON; with a base, strings starting with /files/ become absolute URLs. */
    static String toJson(Object o, String base) { StringBuilder b = new StringBuilder(); write(o, b, base); return b.toString(); }

    static void write(Object o, StringBuilder b, String base) {
        if (o instanceof Map || o instanceof List) {
            boolean isMap = o instanceof Map;
            b.append(isMap ? '{' : '[');
            String sep = "";
            for (Object e : isMap ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
                b.append(sep);
                sep = ",";
                if (!isMap) { write(e, b, base); continue; }
                write(String.valueOf(((Map.Entry<?, ?>) e).getKey()), b, null);
                b.append(':');
                write(((Map.Entry<?, ?>) e).getValue(), b, base);
            }
            b.append(isMap ? '}' : ']');
        } else if (o instanceof String) {
            String s = base != null && ((String) o).startsWith("/files/") ? base + o : (String) o;
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(o); // Long, Integer, Double, Boolean, null
        }
    }
}
