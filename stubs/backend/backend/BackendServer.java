/*
 * Stand-in for the app's backend (which can't be had): a plain HTTP server on 127.0.0.1, JDK only
 * (com.sun.net.httpserver, javax.imageio) plus Gson and JCodec (H.264 MP4). It serves the endpoints the app's Retrofit
 * interfaces declare (StyleConfigApi, UserAccountApi, PhotoApi, TaskApi, VideoApi): style config and
 * catalogue from stubs/backend/data/catalogue.json, image upload, tasks that move from "processing" to
 * "success" as time passes, face analysis, the photo tools (ImageWork), video tasks (a plain stand-in; a
 * video face swap lays the uploaded face into the template's frames),
 * the credits quote, guest login and user info (never VIP), products; purchases and their verification
 * always answer unpaid and an unknown redemption code is refused. Every result is computed from the request.
 *
 * Start: BackendServer.start(port) (0 = any free port); it sets the system property fx.backend.url, the one
 * setting the app reads (ApiClient.localBaseUrl) to point its base URLs here. From a shell:
 *   java -cp target/test-classes:<gson jar>:<jcodec jar>:<jcodec-javase jar> backend.BackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** The setting the app reads to choose its base URLs (see ApiClient.localBaseUrl). */
    public static final String URL_PROPERTY = "fx.backend.url";

    private static final long TASK_SECONDS = 2;

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final AtomicInteger counter = new AtomicInteger();

    /** Uploaded and produced files by id (image ids, body template ids, result files). */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /** Guest users by the token they were given at login. */
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    private volatile JsonObject lastUser;

    /** A task the app polls: its status turns from processing to success once its time has come. */
    static final class Task {
        final String id;
        final String type;
        final long readyAt;
        final String resultName;
        final String error;

        Task(String id, String type, long readyAt, String resultName, String error) {
            this.id = id;
            this.type = type;
            this.readyAt = readyAt;
            this.resultName = resultName;
            this.error = error;
        }
    }

    private BackendServer(int port, JsonObject catalogue) throws IOException {
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts the server on 127.0.0.1:port (0: any free port) and points the app at it. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port, loadCatalogue());
        backend.server.start();
        System.setProperty(URL_PROPERTY, backend.getBaseUrl());
        return backend;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in listening on " + backend.getBaseUrl());
    }

    // ---------------------------------------------------------------- data file

    static JsonObject loadCatalogue() throws IOException {
        String configured = System.getProperty("fx.backend.data");
        List<Path> candidates = new ArrayList<>();
        if (configured != null) {
            candidates.add(Paths.get(configured));
        }
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
            candidates.add(dir.resolve("stubs/backend/data/catalogue.json"));
        }
        try {
            Path classes = Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(classes.resolve("../../stubs/backend/data/catalogue.json").normalize());
        } catch (Exception ignored) {
        }
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) {
                return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        throw new IOException("catalogue.json not found (set -Dfx.backend.data=...)");
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String p = path.replaceAll("/+", "/");
            if (p.startsWith("/files/")) {
                serveFile(ex, p.substring("/files/".length()));
                return;
            }
            if (p.startsWith("/preview/")) {
                String name = p.substring("/preview/".length());
                send(ex, 200, "image/jpeg", ImageWork.encode(ImageWork.textCard(name.replaceAll("\\.\\w+$", "").replace('_', ' ')), "jpg", 0.85f));
                return;
            }
            if (p.startsWith("/upload/")) {
                String id = p.substring("/upload/".length());
                files.put(id, body);
                send(ex, 200, "text/plain", "stored".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement data = route(ex, p, query, body);
            if (data == null) {
                sendJson(ex, 404, envelope(404, "no such endpoint: " + path, null));
            } else {
                sendJson(ex, 200, envelope(0, "ok", data));
            }
        } catch (Refusal r) {
            sendJson(ex, 200, envelope(r.code, r.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        }
    }

    /** An answer with a non-zero code: the request is refused. */
    static final class Refusal extends IOException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private JsonElement route(HttpExchange ex, String p, Map<String, String> query, byte[] body) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        // style config and catalogue
        if (p.startsWith("/get_config/")) {
            return withBase(globalConfig(query));
        }
        if (p.startsWith("/styles/")) {
            String businessType = p.substring("/styles/".length()).replace("/", "");
            return withBase(styles(URLDecoder.decode(businessType, "UTF-8"), query));
        }
        // user, products, purchases
        switch (p) {
            case "/user/login/":
            case "/user/refresh_token/":
                return login(ex);
            case "/user/userinfo/":
                return userInfo(ex);
            case "/payment/products":
                return products(jsonValues(body));
            case "/googlepay/buy":
                return buy(jsonValues(body));
            case "/payment/verify": {
                JsonObject o = new JsonObject();
                o.addProperty("payment_status", 0);
                return o;
            }
            case "/v1/api/common/verify_code":
                return redeem(multipart(contentType, body));
            default:
                break;
        }
        // files and photos
        switch (p) {
            case "/v1/api/common/upload_image":
                return upload(multipart(contentType, body));
            case "/v1/api/common/face_analysis":
                return faceAnalysis(jsonValues(body));
            case "/v1/api/genvideo/total_credits":
                return credits(jsonValues(body));
            case "/v1/api/extra/upscaler":
                return image(ImageWork.upscale(firstImage(multipart(contentType, body))), "png");
            case "/v1/api/extra/colourize":
                return image(ImageWork.colourize(firstImage(multipart(contentType, body))), "jpg");
            case "/v1/api/extra/enhance":
                return image(ImageWork.enhance(firstImage(multipart(contentType, body))), "jpg");
            case "/v1/api/extra/remove_common_background":
                return image(ImageWork.removeBackground(firstImage(multipart(contentType, body))), "png");
            case "/v1/api/common/redraw":
                return redraw(multipart(contentType, body));
            case "/v1/api/extra/remove_objects": {
                List<Part> parts = multipart(contentType, body);
                BufferedImage origin = ImageWork.read(imageParts(parts).get(0));
                List<byte[]> images = imageParts(parts);
                BufferedImage mask = images.size() > 1 ? ImageWork.read(images.get(1)) : null;
                return image(ImageWork.inpaint(origin, mask), "jpg");
            }
            case "/v1/api/extra/convert_compress":
                return convertCompress(jsonValues(body));
            case "/v1/api/comfy_mix/cf_ghibli_filter":
                return image(ImageWork.posterize(requestImages(jsonValues(body)).get(0), 5), "jpg");
            case "/v1/api/tool/facial_beauty":
                return image(ImageWork.smooth(requestImages(jsonValues(body)).get(0)), "jpg");
            case "/v1/api/custom_img/custom_swap": {
                List<BufferedImage> images = requestImages(jsonValues(body));
                return image(ImageWork.swapIn(images.get(images.size() - 1), images.get(0)), "jpg");
            }
            case "/v1/api/video/sign_url":
                return signUrl(jsonValues(body));
            case "/v1/api/video/detect":
                return createTask(p, jsonValues(body), "video_detect");
            case "/v1/api/video/faceswap":
                return createTask(p, jsonValues(body), "video_faceswap");
            default:
                break;
        }
        if (p.startsWith("/v1/api/task/ask/")) {
            return askTask(p.substring("/v1/api/task/ask/".length()));
        }
        // a business's own path (url_path of main_config): a task, or a result straight away
        JsonObject business = businessByPath(p);
        if (business != null) {
            return businessRequest(p, business, jsonValues(body));
        }
        return null;
    }

    // ---------------------------------------------------------------- config and styles

    private JsonElement globalConfig(Map<String, String> query) {
        JsonObject config = catalogue.getAsJsonObject("global_config").deepCopy();
        for (Map.Entry<String, JsonElement> e : config.entrySet()) {
            if (e.getValue().isJsonArray()) {
                localise(e.getValue().getAsJsonArray(), query);
            }
        }
        return config;
    }

    private JsonElement styles(String businessType, Map<String, String> query) {
        JsonObject all = catalogue.getAsJsonObject("styles");
        JsonArray list = all.has(businessType) ? all.getAsJsonArray(businessType).deepCopy() : new JsonArray();
        boolean diyLab = "1".equals(query.get("diylab_filter"));
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject style = e.getAsJsonObject();
            if (diyLab && style.has("diylab") && !style.get("diylab").getAsBoolean()) {
                continue;
            }
            style.remove("diylab");
            out.add(style);
        }
        localise(out, query);
        return out;
    }

    /** The data file writes {base} where this server's own address goes (preview pictures). */
    private JsonElement withBase(JsonElement e) {
        return JsonParser.parseString(gson.toJson(e).replace("{base}", getBaseUrl()));
    }

    private static void localise(JsonArray items, Map<String, String> query) {
        for (JsonElement e : items) {
            if (e.isJsonObject()) {
                e.getAsJsonObject().addProperty("language", query.getOrDefault("lang", ""));
                e.getAsJsonObject().addProperty("country", query.getOrDefault("country", ""));
            }
        }
    }

    private JsonObject businessByPath(String p) {
        String path = p.startsWith("/") ? p.substring(1) : p;
        for (JsonElement e : catalogue.getAsJsonObject("global_config").getAsJsonArray("main_config")) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("url_path") && path.equals(b.get("url_path").getAsString())) {
                return b;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- users and purchases

    private JsonElement login(HttpExchange ex) {
        JsonObject user = findUser(ex);
        if (user == null) {
            JsonObject guest = catalogue.getAsJsonObject("guest").deepCopy();
            guest.addProperty("uid", "guest-" + UUID.randomUUID().toString().substring(0, 8));
            user = guest;
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        lastUser = user;
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    private JsonElement userInfo(HttpExchange ex) {
        JsonObject user = findUser(ex);
        return user != null ? user : new JsonObject();
    }

    /** The guest whose token one of the request's headers carries, else the one who logged in last. */
    private JsonObject findUser(HttpExchange ex) {
        for (List<String> values : ex.getRequestHeaders().values()) {
            for (String v : values) {
                for (Map.Entry<String, JsonObject> e : usersByToken.entrySet()) {
                    if (v.contains(e.getKey())) {
                        return e.getValue();
                    }
                }
            }
        }
        return lastUser;
    }

    private JsonElement products(List<String> values) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            String type = e.getAsJsonObject().get("type").getAsString();
            if (values.isEmpty() || values.contains(type) || values.stream().noneMatch(this::isProductType)) {
                out.add(e);
            }
        }
        return out;
    }

    private boolean isProductType(String value) {
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** An order is opened but nothing is ever paid on this host. */
    private JsonElement buy(List<String> values) {
        JsonObject o = new JsonObject();
        o.addProperty("payment_id", "pay-" + counter.incrementAndGet() + "-" + String.join("-", values).hashCode());
        o.addProperty("callback_id", "");
        return o;
    }

    private JsonElement redeem(List<Part> parts) throws Refusal {
        JsonObject codes = catalogue.getAsJsonObject("redemption_codes");
        for (Part part : parts) {
            String code = new String(part.data, StandardCharsets.UTF_8).trim();
            if (codes.has(code)) {
                return new JsonObject();
            }
        }
        throw new Refusal(4004, "unknown redemption code");
    }

    // ---------------------------------------------------------------- photos

    private JsonElement upload(List<Part> parts) throws Refusal {
        List<byte[]> images = imageParts(parts);
        if (images.isEmpty()) {
            throw new Refusal(4000, "no image in the upload");
        }
        String id = "img" + counter.incrementAndGet() + "-" + Integer.toHexString(java.util.Arrays.hashCode(images.get(0)));
        files.put(id, images.get(0));
        JsonObject o = new JsonObject();
        o.addProperty("image_id", id);
        return o;
    }

    private JsonElement faceAnalysis(List<String> values) throws IOException {
        BufferedImage img = requestImages(values).get(0);
        JsonObject o = new JsonObject();
        o.addProperty("width", img.getWidth());
        o.addProperty("height", img.getHeight());
        JsonArray faces = new JsonArray();
        float[] box = ImageWork.skinBox(img);
        if (box != null) {
            JsonObject bounds = new JsonObject();
            bounds.addProperty("left", box[0]);
            bounds.addProperty("top", box[1]);
            bounds.addProperty("right", box[2]);
            bounds.addProperty("bottom", box[3]);
            JsonObject face = new JsonObject();
            face.add("bounds", bounds);
            face.addProperty("pos", 0);
            face.addProperty("gender", 0);
            faces.add(face);
        }
        o.add("face_list", faces);
        return o;
    }

    private JsonElement credits(List<String> values) {
        int duration = 5;
        int factor = 1;
        for (String v : values) {
            if (v.matches("\\d+(\\.0)?")) {
                duration = (int) Double.parseDouble(v);
            } else if (v.matches("\\d+p")) {
                factor = Integer.parseInt(v.substring(0, v.length() - 1)) >= 1080 ? 3 : Integer.parseInt(v.substring(0, v.length() - 1)) >= 720 ? 2 : 1;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_credits", Math.max(1, duration) * 2 * factor);
        return o;
    }

    /** The photo redrawn: smoothed, then posterized and tinted by the request's text parts (the gender). */
    private JsonElement redraw(List<Part> parts) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Part part : parts) {
            if (ImageWork.read(part.data) == null) {
                text.append(new String(part.data, StandardCharsets.UTF_8));
            }
        }
        return image(ImageWork.stylise(ImageWork.smooth(firstImage(parts)), "redraw," + text), "jpg");
    }

    /** Re-encodes an uploaded image in the format and quality the request names; without an image it echoes the report. */
    private JsonElement convertCompress(List<String> values) throws IOException {
        String id = firstKnownId(values);
        if (id == null) {
            JsonObject o = new JsonObject();
            JsonArray received = new JsonArray();
            values.forEach(received::add);
            o.add("received", received);
            return o;
        }
        String format = "jpg";
        float quality = 0.8f;
        for (String v : values) {
            String l = v.toLowerCase(Locale.ROOT);
            if (l.equals("png") || l.equals("jpg") || l.equals("jpeg")) {
                format = l.equals("jpeg") ? "jpg" : l;
            } else if (v.matches("\\d+(\\.\\d+)?")) {
                float q = Float.parseFloat(v);
                quality = q > 1 ? q / 100f : q;
            }
        }
        byte[] out = ImageWork.encode(ImageWork.read(files.get(id)), format, quality);
        JsonObject o = new JsonObject();
        o.addProperty("image", Base64.getEncoder().encodeToString(out));
        o.addProperty("size", out.length);
        o.addProperty("format", format);
        return o;
    }

    private JsonElement image(BufferedImage img, String format) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("image", Base64.getEncoder().encodeToString(ImageWork.encode(img, format, 0.9f)));
        o.add("video_url", null);
        return o;
    }

    // ---------------------------------------------------------------- tasks and videos

    private JsonElement signUrl(List<String> values) {
        String format = values.isEmpty() ? "mp4" : values.get(values.size() - 1).replaceAll("[^A-Za-z0-9]", "");
        String id = "body" + counter.incrementAndGet() + "." + (format.isEmpty() ? "mp4" : format);
        JsonObject o = new JsonObject();
        o.addProperty("body_template_id", id);
        o.addProperty("sign_url", getBaseUrl() + "upload/" + id);
        return o;
    }

    /** A business request: video businesses and the async image businesses get a task, the others a result now. */
    private JsonElement businessRequest(String p, JsonObject business, List<String> values) throws IOException {
        boolean async = business.has("async") && business.get("async").getAsBoolean();
        if (async) {
            return createTask(p, values, business.get("business_type").getAsString());
        }
        List<BufferedImage> images = requestImages(values);
        BufferedImage result = images.size() > 1 ? ImageWork.combine(images) : ImageWork.stylise(images.get(0), String.join(",", values));
        return image(result, "jpg");
    }

    /** Makes the result from the request now; the task reports it once its time has come. */
    private JsonElement createTask(String p, List<String> values, String type) throws IOException {
        String taskId = "task" + counter.incrementAndGet();
        String resultName;
        String error = null;
        boolean video = p.contains("video");
        String id = firstKnownId(values);
        if ("video_faceswap".equals(type)) {
            byte[] template = templateOf(values);
            BufferedImage still = ImageWork.read(template);
            List<String> faceIds = new ArrayList<>(values);
            faceIds.removeIf(v -> v.startsWith("body"));
            BufferedImage face = requestImages(faceIds).get(0);
            byte[] swapped = still != null ? ImageWork.encode(ImageWork.swapIn(still, face), "jpg", 0.9f)
                    : template != null ? ImageWork.swapIntoVideo(template, face) : null;
            resultName = taskId + (still != null ? ".jpg" : ".avi");
            if (swapped == null && template != null) {
                swapped = ImageWork.swapIntoMp4(template, face);
                resultName = taskId + ".mp4";
            }
            if (swapped != null) {
                files.put(resultName, swapped);
            } else {
                error = "no template frame to swap the face into (this stand-in reads photos, MJPEG AVI and H.264 MP4 templates)";
            }
        } else if (video) {
            byte[] source = id != null ? files.get(id) : null;
            if (source != null && id.startsWith("body")) {
                resultName = taskId + "-" + id;   // a detect task keeps the template it was made from
                files.put(resultName, source);
            } else if (source != null && ImageWork.read(source) != null) {
                resultName = taskId + ".avi";
                files.put(resultName, ImageWork.zoomVideo(ImageWork.read(source), 24));
            } else {
                resultName = taskId + ".avi";
                files.put(resultName, ImageWork.zoomVideo(ImageWork.textCard(String.join(" ", values)), 24));
            }
        } else {
            List<BufferedImage> images = requestImages(values);
            BufferedImage result = images.size() > 1 ? ImageWork.combine(images) : ImageWork.stylise(images.get(0), String.join(",", values));
            resultName = taskId + ".jpg";
            files.put(resultName, ImageWork.encode(result, "jpg", 0.9f));
        }
        tasks.put(taskId, new Task(taskId, type, System.currentTimeMillis() + TASK_SECONDS * 1000, resultName, error));
        JsonObject o = new JsonObject();
        o.addProperty("task_id", taskId);
        o.addProperty("url_path", "v1/api/task/ask/" + taskId);
        o.addProperty("task_type", type);
        o.addProperty("wait_interval", TASK_SECONDS);
        return o;
    }

    /** A face swap's template: the body template the request names, or the one its detect task was made from. */
    private byte[] templateOf(List<String> values) {
        for (String v : values) {
            Task detect = tasks.get(v);
            if (v.startsWith("body") && files.containsKey(v)) {
                return files.get(v);
            } else if (detect != null && detect.resultName != null) {
                return files.get(detect.resultName);
            }
        }
        return null;
    }

    private JsonElement askTask(String taskId) {
        Task task = tasks.get(taskId);
        JsonObject o = new JsonObject();
        if (task == null) {
            o.addProperty("task_status", "failed");
            o.addProperty("error_msg", "no such task: " + taskId);
            return o;
        }
        boolean ready = System.currentTimeMillis() >= task.readyAt;
        o.addProperty("task_status", !ready ? "processing" : task.error == null ? "success" : "failed");
        if (ready && task.error == null) {
            o.addProperty("url", getBaseUrl() + "files/" + task.resultName);
        }
        if (task.error != null) {
            o.addProperty("error_msg", task.error);
        }
        return o;
    }

    // ---------------------------------------------------------------- request helpers

    /** The images a JSON request names by id, in the order it names them. */
    private List<BufferedImage> requestImages(List<String> values) throws IOException {
        List<BufferedImage> out = new ArrayList<>();
        for (String v : values) {
            byte[] data = files.get(v);
            BufferedImage img = data != null ? ImageWork.read(data) : null;
            if (img != null) {
                out.add(img);
            }
        }
        if (out.isEmpty()) {
            throw new IOException("the request names no uploaded image");
        }
        return out;
    }

    private String firstKnownId(List<String> values) {
        for (String v : values) {
            if (files.containsKey(v)) {
                return v;
            }
        }
        return null;
    }

    /** Every scalar value of a JSON body, depth first (the app's key names are hidden strings). */
    static List<String> jsonValues(byte[] body) {
        List<String> out = new ArrayList<>();
        if (body.length > 0) {
            try {
                collect(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)), out);
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    private static void collect(JsonElement e, List<String> out) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> collect(en.getValue(), out));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collect(x, out));
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
    }

    static final class Part {
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] data;
    }

    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1).split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0) {
                    part.headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    /** The parts that hold an image (decodable), in order. */
    static List<byte[]> imageParts(List<Part> parts) {
        List<byte[]> out = new ArrayList<>();
        for (Part part : parts) {
            if (part.data.length > 0 && ImageWork.read(part.data) != null) {
                out.add(part.data);
            }
        }
        return out;
    }

    private static BufferedImage firstImage(List<Part> parts) throws IOException {
        List<byte[]> images = imageParts(parts);
        if (images.isEmpty()) {
            throw new IOException("no image in the request");
        }
        return ImageWork.read(images.get(0));
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq >= 0 ? pair.substring(0, eq) : pair;
                String v = eq >= 0 ? pair.substring(eq + 1) : "";
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- responses

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".avi") ? "video/x-msvideo" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }

    /** For tests: the stored bytes of an uploaded or produced file. */
    public byte[] file(String id) {
        return files.get(id);
    }
}
