// Stand-in for the app's online music API server (the real one can't be had): answers the app's API calls from data.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

// POST /api (form fields method, page, device_id, item_id, search_text, search_type, rate, email, password),
// GET /media/<song id>.mp3, GET /images/<image name>.png. Ratings and downloads are kept in memory.
public class ApiServer implements HttpHandler {
    private static final int PAGE_SIZE = 10;
    private final HttpServer http;
    private final Map<String, Object> data;
    private final String base;
    private final Map<String, Map<String, Integer>> ratings = new HashMap<>(); // song -> device -> rate
    private final Map<String, Integer> downloads = new HashMap<>(); // song -> downloads since start

    private ApiServer(HttpServer http, Map<String, Object> data) {
        this.http = http;
        this.data = data;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port); its data: the resource data.json, else stubs/server/data.json. */
    @SuppressWarnings("unchecked")
    public static ApiServer start(int port) {
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        try {
            if (in == null) in = new FileInputStream("stubs/server/data.json");
            Map<String, Object> data = (Map<String, Object>) new Json(new String(in.readAllBytes(), UTF_8)).value();
            in.close();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ApiServer server = new ApiServer(http, data);
            http.createContext("/", server);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String apiUrl() {
        return base + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).apiUrl());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.replaceAll("^/(media|images)/(.+)\\.(mp3|png)$", "$2");
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        if (path.equals("/api")) {
            StringBuilder json = new StringBuilder();
            write(api(form(new String(ex.getRequestBody().readAllBytes(), UTF_8))), json);
            body = json.toString().getBytes(UTF_8);
        } else if (path.equals("/media/" + name + ".mp3") && find("songs", name) != null) {
            body = mp3((String) find("songs", name).get("title"));
            type = "audio/mpeg";
        } else if (path.equals("/images/" + name + ".png") && hasImage(name)) {
            body = png(name);
            type = "image/png";
        } else {
            body = ("not found: " + path).getBytes(UTF_8);
            type = "text/plain";
            code = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private Map<String, Object> api(Map<String, String> p) {
        String m = p.getOrDefault("method", ""), id = p.getOrDefault("item_id", ""), device = p.getOrDefault("device_id", "");
        int page = Math.max(1, number(p.get("page")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "1");
        r.put("msg", "");
        List<Map<String, Object>> songs = null, items = null;
        String itemsKey = null;
        if (m.equals("app_details")) {
            r.put("app", data.get("app"));
        } else if (m.equals("user_login")) {
            for (Map<String, Object> u : list("users")) {
                if (u.get("email").equals(p.get("email")) && u.get("password").equals(p.get("password"))) {
                    Map<String, Object> user = new LinkedHashMap<>(u);
                    user.remove("password");
                    r.put("user", user);
                }
            }
            if (!r.containsKey("user")) return error("Wrong email or password");
        } else if (m.equals("home")) {
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : list("banners")) {
                Map<String, Object> banner = item(b);
                banner.put("songs", songs(songsOf(b), device));
                banners.add(banner);
            }
            r.put("banners", banners);
            r.put("albums", items(page(list("albums"), 1)));
            r.put("artists", items(page(list("artists"), 1)));
            r.put("songs", songs(page(sorted("downloads"), 1), device));
        } else if (m.equals("latest")) {
            songs = sorted("date");
        } else if (m.equals("all_songs")) {
            songs = list("songs");
        } else if (m.equals("category_songs") || m.equals("album_songs") || m.equals("artist_songs")) {
            songs = filter(list("songs"), m.substring(0, m.indexOf('_')), id, false);
        } else if (m.equals("playlist_songs")) {
            if (find("playlists", id) == null) return error("Unknown playlist: " + id);
            songs = songsOf(find("playlists", id));
        } else if (m.equals("album_list") || m.equals("artist_list") || m.equals("playlist")) {
            itemsKey = m.equals("playlist") ? "playlists" : m.substring(0, m.indexOf('_')) + "s";
            items = list(itemsKey);
        } else if (m.equals("artist_album_list")) {
            itemsKey = "albums";
            items = filter(list("albums"), "artist", id, false);
        } else if (m.equals("song_search")) {
            // the app sends its search text with spaces already written as %20
            String q = URLDecoder.decode(p.getOrDefault("search_text", ""), UTF_8), searchType = p.getOrDefault("search_type", "");
            if (searchType.isEmpty()) {
                r.put("songs", songs(page(filter(list("songs"), "title", q, true), 1), device));
                r.put("artists", items(page(filter(list("artists"), "name", q, true), 1)));
                r.put("albums", items(page(filter(list("albums"), "name", q, true), 1)));
            } else if (searchType.equals("songs")) {
                songs = filter(list("songs"), "title", q, true);
            } else if (searchType.equals("artist") || searchType.equals("album")) {
                itemsKey = searchType + "s";
                items = filter(list(itemsKey), "name", q, true);
            } else {
                return error("Unknown search_type: " + searchType);
            }
        } else if (m.equals("single_song") || m.equals("song_rating") || m.equals("get_rating") || m.equals("song_download")) {
            if (find("songs", id) == null) return error("Unknown song: " + id);
            Map<String, Integer> rates = rates(id);
            if (m.equals("single_song")) {
                songs = Collections.singletonList(find("songs", id));
            } else if (m.equals("get_rating")) {
                r.put("rate", String.valueOf(rates.getOrDefault(device, 0)));
            } else if (m.equals("song_download")) {
                downloads.put(id, downloads.getOrDefault(id, 0) + 1);
            } else {
                int rate = number(p.get("rate"));
                if (rates.containsKey(device)) {
                    r.put("msg", "You have already rated this song");
                } else if (device.isEmpty() || rate < 1 || rate > 5) {
                    return error("A device_id and a rate from 1 to 5 are needed");
                } else {
                    rates.put(device, rate);
                    r.put("msg", "Thank you for rating");
                }
                r.put("avg_rate", average(rates));
                r.put("total_rate", String.valueOf(rates.size()));
            }
        } else {
            return error(m.isEmpty() ? "No method given" : "Unknown method: " + m);
        }
        if (songs != null) r.put("songs", songs(page(songs, page), device));
        if (items != null) r.put(itemsKey, items(page(items, page)));
        return r;
    }

    private static Map<String, Object> error(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "0");
        r.put("msg", msg);
        return r;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    private Map<String, Object> find(String key, Object id) {
        for (Map<String, Object> m : list(key)) {
            if (m.get("id").equals(id)) return m;
        }
        return null;
    }

    private List<Map<String, Object>> songsOf(Map<String, Object> owner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) owner.get("songs")) out.add(find("songs", id));
        return out;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, String field, String value, boolean search) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            String v = (String) m.get(field);
            if (search ? v.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)) : v.equals(value)) out.add(m);
        }
        return out;
    }

    /** Songs, highest first: "date" = newest first (later in the file first on a tie), "downloads" = trending. */
    private List<Map<String, Object>> sorted(final String field) {
        List<Map<String, Object>> out = new ArrayList<>(list("songs"));
        if (field.equals("date")) Collections.reverse(out);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return field.equals("date") ? ((String) b.get("date")).compareTo((String) a.get("date"))
                        : Long.compare(downloadCount(b), downloadCount(a));
            }
        });
        return out;
    }

    private long downloadCount(Map<String, Object> song) {
        return (Long) song.get("downloads") + downloads.getOrDefault((String) song.get("id"), 0);
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = (int) Math.min(list.size(), (page - 1L) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private Map<String, Integer> rates(String songId) {
        if (!ratings.containsKey(songId)) ratings.put(songId, new HashMap<>());
        return ratings.get(songId);
    }

    private static String average(Map<String, Integer> rates) {
        int sum = 0;
        for (int rate : rates.values()) sum += rate;
        return String.valueOf(rates.isEmpty() ? 0 : Math.round(sum / (float) rates.size()));
    }

    private List<Object> songs(List<Map<String, Object>> list, String device) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : list) {
            Map<String, Integer> rates = rates((String) s.get("id"));
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("id", s.get("id"));
            j.put("title", s.get("title"));
            for (String k : new String[]{"artist", "album", "category"}) {
                j.put(k, find(k.equals("category") ? "categories" : k + "s", s.get(k)).get("name"));
            }
            j.put("url", base + "/media/" + s.get("id") + ".mp3");
            j.put("image", base + "/images/" + find("albums", s.get("album")).get("image") + ".png");
            j.put("duration", s.get("duration"));
            j.put("description", s.get("description"));
            j.put("total_rate", String.valueOf(rates.size()));
            j.put("avg_rate", average(rates));
            j.put("user_rate", String.valueOf(rates.getOrDefault(device, 0)));
            out.add(j);
        }
        return out;
    }

    private Map<String, Object> item(Map<String, Object> m) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", m.get("id"));
        j.put("name", m.get("name"));
        j.put("image", base + "/images/" + m.get("image") + ".png");
        return j;
    }

    private List<Object> items(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : list) out.add(item(m));
        return out;
    }

    private boolean hasImage(String name) {
        for (Object v : data.values()) {
            if (v instanceof List) {
                for (Object m : (List<?>) v) if (name.equals(((Map<?, ?>) m).get("image"))) return true;
            }
        }
        return false;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An ID3v2.3 tag with the title, then 12 silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes). */
    private static byte[] mp3(String title) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("ID3\3\0\0\0\0\0" + (char) (11 + title.length()) + "TIT2\0\0\0" + (char) (1 + title.length()) + "\0\0\0" + title);
        for (int i = 0; i < 12; i++) {
            out.writeInt(0xFFFB9064);
            out.write(new byte[413]);
        }
        return bytes.toByteArray();
    }

    /** A 32x32 PNG in one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) image.setRGB(x, y, name.hashCode());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void write(Object o, StringBuilder b) {
        if (o instanceof Map || o instanceof List) {
            boolean map = o instanceof Map;
            b.append(map ? '{' : '[');
            String sep = "";
            for (Object e : map ? ((Map<?, ?>) o).entrySet() : (List<?>) o) {
                b.append(sep);
                sep = ",";
                if (map) {
                    write(((Map.Entry<?, ?>) e).getKey(), b);
                    b.append(':');
                    e = ((Map.Entry<?, ?>) e).getValue();
                }
                write(e, b);
            }
            b.append(map ? '}' : ']');
        } else if (o instanceof String) {
            b.append('"');
            for (char c : ((String) o).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else {
            b.append(o);
        }
    }

    /** Minimal JSON reader: objects -> LinkedHashMap, arrays -> ArrayList, numbers -> Long or Double. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            char c = next();
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                if (peek() == (c == '{' ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (c == '[') {
                            list.add(value());
                        } else {
                            String key = (String) value();
                            next(); // ':'
                            map.put(key, value());
                        }
                    } while (next() == ',');
                }
                return c == '{' ? map : list;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (char d = s.charAt(i++); d != '"'; d = s.charAt(i++)) {
                    if (d == '\\') {
                        d = s.charAt(i++);
                        if (d == 'u') {
                            d = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if ("bfnrt".indexOf(d) >= 0) {
                            d = "\b\f\n\r\t".charAt("bfnrt".indexOf(d));
                        }
                    }
                    b.append(d);
                }
                return b.toString();
            }
            int start = i - 1;
            while (i < s.length() && "+-.0123456789eEtruefalsn".indexOf(s.charAt(i)) >= 0) i++;
            String w = s.substring(start, i);
            if (w.equals("null")) return null;
            if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
            return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : Double.valueOf(w);
        }

        private char next() {
            char c = peek();
            i++;
            return c;
        }

        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) i++;
            return s.charAt(i);
        }
    }
}
