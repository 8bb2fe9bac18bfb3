/*
 * Stand-in for the Unsplash web API (api.unsplash.com, unsplash.com/napi and images.unsplash.com),
 * for runs and tests only. It holds a small photo data set (44 photos, 6 users, 4 collections) and
 * answers the endpoints the app's WallpaperRest calls by computing from that set and the request:
 * paging, latest and popular order, search, random photo, a user's photos, featured collections and
 * a collection's photos. Every image URL in its answers points back at this server, which draws a
 * PNG of the photo's colour at the photo's aspect ratio. Binds 127.0.0.1 only.
 */
package unsplash;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** Unsplash's default page size, and its largest. */
    static final int DEFAULT_PER_PAGE = 10;
    static final int MAX_PER_PAGE = 30;
    /** Widths of the generated images: full, regular, small, thumb. */
    static final int FULL_WIDTH = 1080;
    /**
     * Unlike these, Unsplash makes regular 1080 wide, small 400 and thumb 200, and full keeps the
     * photo's own size.
     */
    static final int REGULAR_WIDTH = 540;
    static final int SMALL_WIDTH = 200;
    static final int THUMB_WIDTH = 100;

    // ---------------------------------------------------------------------------------------------
    // The data set

    static final class User {
        final String id, username, name, portfolioUrl, color;
        final List<Photo> photos = new ArrayList<>();

        User(String id, String username, String name, String portfolioUrl, String color) {
            this.id = id;
            this.username = username;
            this.name = name;
            this.portfolioUrl = portfolioUrl;
            this.color = color;
        }
    }

    static final class Photo {
        final String id, color, createdAt, description;
        final int width, height, likes;
        final User user;
        final List<String> tags;

        Photo(String id, User user, String color, int width, int height, int likes, String createdAt,
              String description, String... tags) {
            this.id = id;
            this.user = user;
            this.color = color;
            this.width = width;
            this.height = height;
            this.likes = likes;
            this.createdAt = createdAt;
            this.description = description;
            this.tags = Arrays.asList(tags);
        }

        /** True when every word of the query is in the description or the tags, any case. */
        boolean matches(String query) {
            String text = (description + " " + String.join(" ", tags)).toLowerCase(Locale.ROOT);
            String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
            for (String word : words) {
                if (!text.contains(word)) return false;
            }
            return true;
        }
    }

    static final class Collection {
        final String id, title, description;
        final User user;
        final List<Photo> photos;

        Collection(String id, String title, String description, User user, List<Photo> photos) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.user = user;
            this.photos = photos;
        }
    }

    static final Map<String, User> USERS = new LinkedHashMap<>();
    static final Map<String, Photo> PHOTOS = new LinkedHashMap<>();
    static final Map<String, Collection> COLLECTIONS = new LinkedHashMap<>();

    private static User user(String id, String username, String name, String portfolioUrl, String color) {
        User user = new User(id, username, name, portfolioUrl, color);
        USERS.put(username, user);
        return user;
    }

    private static void photo(String id, User user, String color, int width, int height, int likes,
                              String createdAt, String description, String... tags) {
        Photo photo = new Photo(id, user, color, width, height, likes, createdAt, description, tags);
        PHOTOS.put(id, photo);
        user.photos.add(photo);
    }

    private static void collection(String id, String title, String description, User user, String... photoIds) {
        List<Photo> photos = new ArrayList<>();
        for (String photoId : photoIds) photos.add(PHOTOS.get(photoId));
        COLLECTIONS.put(id, new Collection(id, title, description, user, photos));
    }

    static {
        User anna = user("u7Qx2LkA9mB", "anna_lind", "Anna Lind", "https://example.com/anna_lind", "#4F772D");
        User marco = user("uK3pZ8wE1rT", "marco_bellini", "Marco Bellini", "https://example.com/marco_bellini", "#8D99AE");
        User keiko = user("uH5nV2cJ7sD", "keiko_tanaka", "Keiko Tanaka", null, "#E76F51");
        User sam = user("uB9mR4tY6gF", "sam_okafor", "Sam Okafor", "https://example.com/sam_okafor", "#0077B6");
        User lea = user("uW1dG8hN3kL", "lea_fontaine", "Léa Fontaine", "https://example.com/lea_fontaine", "#5D6D7E");
        User noah = user("uP6fS0qX2vC", "noah_berg", "Noah Berg", "https://example.com/noah_berg", "#3A0CA3");

        photo("p01", anna, "#2E5A1C", 4000, 6000, 812, "2024-05-30T07:12:40Z", "Morning light in a pine forest", "forest", "nature", "trees");
        photo("p02", anna, "#6B8F71", 6000, 4000, 455, "2024-05-12T10:03:11Z", "Snowy mountains above a quiet valley", "mountains", "nature", "snow");
        photo("p03", anna, "#3B4F2A", 5000, 3333, 1203, "2024-04-28T16:45:02Z", "Red fox resting at the forest edge", "animals", "fox", "forest");
        photo("p04", anna, "#A3B18A", 4000, 4000, 97, "2024-04-02T12:30:55Z", "Wild flowers in a meadow, nature at its calmest", "nature", "flowers");
        photo("p05", anna, "#1F3B2D", 3648, 5472, 640, "2024-03-15T09:21:18Z", "Moss and ferns on the forest floor", "forest", "nature");
        photo("p06", anna, "#55606E", 6000, 4000, 2210, "2024-02-20T14:08:37Z", "Mountains reflected in an alpine lake", "mountains", "lake", "nature");
        photo("p07", anna, "#8C6A4F", 5472, 3648, 318, "2024-01-09T06:55:24Z", "Deer crossing a forest path at dawn", "animals", "deer", "forest");

        // The oldest and least liked, so they come last in both orders: one user and one search
        // ("forest") hold more than a page.
        photo("p41", anna, "#4A5D3A", 4000, 6000, 38, "2023-11-28T08:15:42Z", "Sunbeams through a misty beech forest", "forest", "fog", "trees");
        photo("p42", anna, "#6F4E37", 6000, 4000, 29, "2023-11-14T15:40:09Z", "Mushrooms on a fallen log in the forest", "forest", "mushrooms");
        photo("p43", anna, "#2F4F4F", 5000, 3333, 21, "2023-10-30T11:02:57Z", "Stream winding through a dark forest", "forest", "stream");
        photo("p44", anna, "#8B5A2B", 4000, 5000, 14, "2023-10-07T17:26:13Z", "Forest trail covered in fallen leaves", "forest", "trail", "leaves");

        photo("p08", marco, "#B0A89B", 4000, 6000, 1530, "2024-05-27T11:17:09Z", "Marble columns of an old cathedral, classic architecture", "architecture", "church");
        photo("p09", marco, "#2B2D42", 6000, 4000, 905, "2024-05-05T19:40:51Z", "City skyline at blue hour", "city", "skyline");
        photo("p10", marco, "#D9C5A0", 4000, 5000, 214, "2024-04-18T13:02:26Z", "Spiral staircase, modern architecture from above", "architecture", "stairs");
        photo("p11", marco, "#404E5C", 6000, 4000, 1780, "2024-03-29T21:33:14Z", "Rainy city street with neon signs", "city", "street", "night");
        photo("p12", marco, "#C9CBA3", 3000, 4500, 77, "2024-03-02T15:49:03Z", "Concrete facade, brutalist architecture in the city", "architecture", "city");
        photo("p13", marco, "#8D99AE", 5000, 3333, 532, "2024-02-11T20:14:45Z", "Bridge over the river, city lights at night", "city", "bridge");
        photo("p14", marco, "#E0E1DD", 4000, 6000, 1345, "2023-12-30T10:26:58Z", "White minimal architecture against the sky", "architecture", "minimal");

        photo("p15", keiko, "#F4A261", 5000, 3333, 2480, "2024-05-21T08:37:20Z", "Cat asleep on a sunny windowsill", "animals", "cat", "pets");
        photo("p16", keiko, "#264653", 4000, 6000, 712, "2024-05-01T17:05:42Z", "Koi fish in a temple pond", "animals", "fish", "nature");
        photo("p17", keiko, "#E9C46A", 6000, 4000, 388, "2024-04-11T09:58:33Z", "Golden retriever running on the beach by the ocean", "animals", "dog", "ocean");
        photo("p18", keiko, "#2A9D8F", 4000, 4000, 1021, "2024-03-08T12:44:17Z", "Hummingbird in a tropical garden", "animals", "bird", "nature");
        photo("p19", keiko, "#E76F51", 5472, 3648, 159, "2024-02-14T15:22:08Z", "Autumn leaves in a maple forest", "forest", "autumn", "nature");
        photo("p20", keiko, "#6D597A", 3648, 5472, 866, "2024-01-20T22:11:36Z", "Owl watching from a branch in the night forest", "animals", "owl", "forest");
        photo("p21", keiko, "#B5838D", 6000, 4000, 47, "2023-12-12T07:48:29Z", "Cherry blossoms over a city canal", "nature", "city", "spring");

        photo("p22", sam, "#0077B6", 6000, 4000, 3102, "2024-05-29T13:26:50Z", "Turquoise ocean waves from above", "ocean", "waves", "water");
        photo("p23", sam, "#023E8A", 4000, 6000, 1410, "2024-05-09T18:19:04Z", "Lighthouse on a rocky ocean coast", "ocean", "lighthouse", "coast");
        photo("p24", sam, "#90E0EF", 6000, 4000, 604, "2024-04-22T11:36:47Z", "Sea turtle swimming over a coral reef", "animals", "ocean", "turtle");
        photo("p25", sam, "#CAF0F8", 5000, 3333, 92, "2024-03-20T05:59:13Z", "Calm beach at sunrise", "beach", "ocean", "nature");
        photo("p26", sam, "#03045E", 4000, 5000, 2788, "2024-02-27T16:03:39Z", "Storm over the open ocean", "ocean", "storm");
        photo("p27", sam, "#48CAE4", 6000, 4000, 431, "2024-01-31T10:47:22Z", "Harbour city seen from the water", "city", "harbour", "ocean");

        photo("p28", lea, "#7F8C8D", 6000, 4000, 1987, "2024-05-17T06:14:31Z", "Misty mountains at sunrise", "mountains", "fog");
        photo("p29", lea, "#34495E", 4000, 6000, 1122, "2024-04-25T14:52:16Z", "Hiker on a ridge between two mountains", "mountains", "hiking");
        photo("p30", lea, "#95A5A6", 6000, 4000, 276, "2024-04-06T09:09:44Z", "Mountain village, stone architecture under the peaks", "architecture", "mountains", "village");
        photo("p31", lea, "#5D6D7E", 5000, 3333, 708, "2024-03-12T12:27:05Z", "Ibex on a cliff in the mountains", "animals", "mountains");
        photo("p32", lea, "#ABB2B9", 4000, 4000, 58, "2024-02-03T11:40:58Z", "Frozen waterfall in a mountain forest", "forest", "mountains", "winter");
        photo("p33", lea, "#1B2631", 6000, 4000, 1655, "2024-01-14T23:31:12Z", "Starry night sky over the mountains", "space", "stars", "mountains");

        photo("p34", noah, "#0B0C10", 6000, 4000, 3560, "2024-05-24T01:18:27Z", "Milky Way over the desert, a window into space", "space", "galaxy", "stars");
        photo("p35", noah, "#1F2833", 4000, 6000, 947, "2024-05-03T21:56:49Z", "Full moon rising over the city", "space", "moon", "city");
        photo("p36", noah, "#2C003E", 4000, 4000, 2033, "2024-04-14T02:42:35Z", "Nebula in deep space", "space", "nebula");
        photo("p37", noah, "#12130F", 5000, 3333, 381, "2024-03-24T00:07:53Z", "Northern lights above a snowy forest", "space", "aurora", "forest");
        photo("p38", noah, "#3A0CA3", 4000, 5000, 1290, "2024-02-18T18:35:10Z", "Rocket launch trail at dusk", "space", "rocket");
        photo("p39", noah, "#240046", 6000, 4000, 126, "2024-01-25T03:24:06Z", "Star trails around the pole star", "space", "stars", "night");
        photo("p40", noah, "#10002B", 3648, 5472, 704, "2023-12-20T16:50:21Z", "Planet Earth seen from space over the ocean", "space", "earth", "ocean");

        collection("1580860", "Wild Nature", "Forests, mountains and the animals that live there", anna,
                "p01", "p03", "p05", "p07", "p19", "p20", "p31", "p02", "p06", "p28", "p32", "p16");
        collection("3330445", "City Lights", "Streets, bridges and architecture after dark", marco,
                "p09", "p11", "p13", "p35", "p08", "p14", "p27");
        collection("1065976", "Blue Planet", null, sam,
                "p22", "p23", "p24", "p26", "p17", "p25");
        collection("9248817", "Beyond the Sky", "Stars, planets and the night sky", noah,
                "p34", "p36", "p38", "p39", "p33", "p37", "p40");
    }

    // ---------------------------------------------------------------------------------------------
    // Server

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;

    private StandInServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "unsplash-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        StandInServer standIn = new StandInServer(server, executor);
        server.createContext("/", standIn::handle);
        server.setExecutor(executor);
        server.start();
        return standIn;
    }

    /** The base URL, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer standIn = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("Unsplash stand-in at " + standIn.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------------------------------------
    // Routes

    private void handle(HttpExchange exchange) throws IOException {
        // No access key is asked for; the Unsplash API answers 401 to a request that carries none.
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, errors("Method not allowed"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // unsplash.com/napi/... serves the same data as api.unsplash.com/...
            if (path.startsWith("/napi/")) path = path.substring("/napi".length());
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String[] parts = path.substring(1).split("/");

            if (path.equals("/photos")) {
                List<Photo> photos = new ArrayList<>(PHOTOS.values());
                // Any other order_by, oldest included, gives newest first; Unsplash's /photos also
                // takes oldest and then sorts oldest first.
                if ("popular".equals(query.get("order_by"))) {
                    photos.sort(Comparator.comparingInt((Photo p) -> p.likes).reversed()
                            .thenComparing(p -> p.id));
                } else {
                    sortLatest(photos);
                }
                sendJson(exchange, 200, photoArray(page(photos, query)));
            } else if (path.equals("/photos/random")) {
                // The count parameter is ignored, so this answers at most one photo object, where
                // Unsplash answers an array of count photos.
                String q = query.get("query");
                List<Photo> matches = new ArrayList<>();
                for (Photo photo : PHOTOS.values()) {
                    if (q == null || q.trim().isEmpty() || photo.matches(q)) matches.add(photo);
                }
                if (matches.isEmpty()) {
                    sendJson(exchange, 404, errors("No photos found."));
                } else {
                    Photo photo = matches.get(ThreadLocalRandom.current().nextInt(matches.size()));
                    sendJson(exchange, 200, photoJson(photo));
                }
            } else if (path.equals("/collections/featured")) {
                List<String> items = new ArrayList<>();
                for (Collection collection : page(new ArrayList<>(COLLECTIONS.values()), query)) {
                    items.add(collectionJson(collection));
                }
                sendJson(exchange, 200, array(items));
            } else if (parts.length == 3 && parts[0].equals("collections") && parts[2].equals("photos")) {
                Collection collection = COLLECTIONS.get(parts[1]);
                if (collection == null) {
                    sendJson(exchange, 404, errors("Couldn't find Collection"));
                } else {
                    sendJson(exchange, 200, photoArray(page(collection.photos, query)));
                }
            } else if (path.equals("/search/photos")) {
                // Unsplash search also takes order_by, color and orientation; they are ignored
                // here and results keep the data set's insertion order.
                String q = query.get("query");
                List<Photo> matches = new ArrayList<>();
                if (q != null && !q.trim().isEmpty()) {
                    for (Photo photo : PHOTOS.values()) {
                        if (photo.matches(q)) matches.add(photo);
                    }
                }
                int perPage = perPage(query);
                int totalPages = (matches.size() + perPage - 1) / perPage;
                sendJson(exchange, 200, "{\"total\":" + matches.size() + ",\"total_pages\":" + totalPages
                        + ",\"results\":" + photoArray(page(matches, query)) + "}");
            } else if (parts.length == 3 && parts[0].equals("users") && parts[2].equals("photos")) {
                User user = USERS.get(parts[1]);
                if (user == null) {
                    sendJson(exchange, 404, errors("Couldn't find User"));
                } else {
                    List<Photo> photos = new ArrayList<>(user.photos);
                    // Newest first whatever order_by says; Unsplash's user photos endpoint also
                    // takes other orders such as oldest and popular.
                    sortLatest(photos);
                    sendJson(exchange, 200, photoArray(page(photos, query)));
                }
            } else if (parts.length == 2 && parts[0].equals("images") && PHOTOS.containsKey(parts[1])) {
                Photo photo = PHOTOS.get(parts[1]);
                // Widths above 1080 are cut to 1080; images.unsplash.com scales to a larger w, up
                // to the photo's own size.
                int width = imageWidth(query.get("w"), FULL_WIDTH);
                int height = Math.max(1, Math.round((float) width * photo.height / photo.width));
                sendPng(exchange, photo.color, width, height);
            } else if (parts.length == 2 && parts[0].equals("avatars") && USERS.containsKey(parts[1])) {
                int size = imageWidth(query.get("w"), 128);
                sendPng(exchange, USERS.get(parts[1]).color, size, size);
            } else {
                sendJson(exchange, 404, errors("Not found"));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, errors("Internal error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void sortLatest(List<Photo> photos) {
        // created_at is ISO 8601 in UTC, so text order is time order.
        photos.sort(Comparator.comparing((Photo p) -> p.createdAt).reversed().thenComparing(p -> p.id));
    }

    private static int intParam(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int perPage(Map<String, String> query) {
        return Math.min(MAX_PER_PAGE, Math.max(1, intParam(query.get("per_page"), DEFAULT_PER_PAGE)));
    }

    /** One page of the list; page numbers start at 1 (0 or less counts as 1). */
    private static <T> List<T> page(List<T> all, Map<String, String> query) {
        int perPage = perPage(query);
        int page = Math.max(1, intParam(query.get("page"), 1));
        long from = (long) (page - 1) * perPage;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + perPage)));
    }

    private static int imageWidth(String value, int max) {
        return Math.min(max, Math.max(1, intParam(value, max)));
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    // ---------------------------------------------------------------------------------------------
    // Answers

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // Only the content type is set; Unsplash list answers also carry X-Total, X-Per-Page and
        // Link headers for paging.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendPng(HttpExchange exchange, String color, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        int[] row = new int[width];
        Arrays.fill(row, rgb);
        for (int y = 0; y < height; y++) image.setRGB(0, y, width, 1, row, 0, width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String errors(String message) {
        return "{\"errors\":[" + str(message) + "]}";
    }

    private String photoArray(List<Photo> photos) {
        List<String> items = new ArrayList<>();
        for (Photo photo : photos) items.add(photoJson(photo));
        return array(items);
    }

    private String photoJson(Photo p) {
        String image = url + "/images/" + p.id;
        // The self, html and download links lead to paths handle has no route for, so they answer
        // 404; on Unsplash self gives the photo's JSON and download_location a JSON object with a
        // url.
        String page = url + "/photos/" + p.id;
        List<String> tags = new ArrayList<>();
        for (String tag : p.tags) tags.add("{\"title\":" + str(tag) + "}");
        // Fewer fields than Unsplash's photo object, which also carries alt_description, blur_hash
        // and more; updated_at here repeats created_at, where Unsplash reports the last change.
        return "{\"id\":" + str(p.id)
                + ",\"created_at\":" + str(p.createdAt)
                + ",\"updated_at\":" + str(p.createdAt)
                + ",\"width\":" + p.width
                + ",\"height\":" + p.height
                + ",\"color\":" + str(p.color)
                + ",\"likes\":" + p.likes
                + ",\"description\":" + str(p.description)
                + ",\"tags\":" + array(tags)
                + ",\"user\":" + userJson(p.user)
                + ",\"urls\":{\"raw\":" + str(image)
                + ",\"full\":" + str(image + "?w=" + FULL_WIDTH)
                + ",\"regular\":" + str(image + "?w=" + REGULAR_WIDTH)
                + ",\"small\":" + str(image + "?w=" + SMALL_WIDTH)
                + ",\"thumb\":" + str(image + "?w=" + THUMB_WIDTH) + "}"
                + ",\"links\":{\"self\":" + str(page)
                + ",\"html\":" + str(page)
                + ",\"download\":" + str(page + "/download")
                + ",\"download_location\":" + str(page + "/download") + "}"
                + "}";
    }

    private String userJson(User u) {
        String avatar = url + "/avatars/" + u.username;
        return "{\"id\":" + str(u.id)
                + ",\"username\":" + str(u.username)
                + ",\"name\":" + str(u.name)
                + ",\"portfolio_url\":" + str(u.portfolioUrl)
                + ",\"total_photos\":" + u.photos.size()
                + ",\"profile_image\":{\"small\":" + str(avatar + "?w=32")
                + ",\"medium\":" + str(avatar + "?w=64")
                + ",\"large\":" + str(avatar + "?w=128") + "}"
                + "}";
    }

    private String collectionJson(Collection c) {
        return "{\"id\":" + str(c.id)
                + ",\"title\":" + str(c.title)
                + ",\"description\":" + str(c.description)
                + ",\"total_photos\":" + c.photos.size()
                + ",\"user\":" + userJson(c.user)
                + ",\"cover_photo\":" + photoJson(c.photos.get(0))
                + "}";
    }

    private static String array(List<String> items) {
        return "[" + String.join(",", items) + "]";
    }

    /** A JSON string literal, or null. */
    private static String str(String s) {
        if (s == null) return "null";
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
                    else out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
