// Part of the back-end stand-in (stubs/server): the app's server is not available, so this small
// server answers its Retrofit calls from seed data kept in memory.
package com.ixnedor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's back-end stand-in: an HTTP server on 127.0.0.1 that answers the paths of APIFunction.
 *
 * Every call is a POST, form-urlencoded (one multipart: service/AjaxUpload). Paths are matched
 * ignoring case; calls to request.ashx are told apart by their "method" field. The data lives in
 * memory, one JSON object per area, loaded from seed/AREA.json (reset() loads it again); files
 * in seed/files/ are served on GET /files/NAME like uploaded ones.
 *
 * To add an area: write a class with a static register(StubServer) that calls path(...) for its
 * paths and action(...) for its request.ashx methods, add one line to registerAreas(), and put
 * its seed data in seed/AREA.json, read back with data("AREA").
 */
public class StubServer {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final File seedDir;
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> actions = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Random random = new Random();
    private int uploadCount;

    private StubServer(int port) throws IOException {
        seedDir = new File(System.getProperty("ixnedor.seed.dir", "stubs/server/seed"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        path("service/AjaxUpload", this::upload);
        registerAreas();
        reset();
    }

    private void registerAreas() {
        UserApi.register(this);
        AppApi.register(this);
        WebApi.register(this);
        RouteApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        StoreApi.register(this);
        ViolationApi.register(this);
        CertApi.register(this);
        DiscoveryApi.register(this);
        MoneyApi.register(this);
        MerchantApi.register(this);
        TripApi.register(this);
        GreenApi.register(this);
    }

    /** Starts a server on the port (0 = a free one) with the seed data loaded. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** Runs the server on its own: the port is the first argument (default: a free one). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server: " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base URL for both of the app's services. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        TripApi.stopRelay(this);
    }

    /** Forgets every change and loads the seed files again. */
    public synchronized void reset() {
        data.clear();
        files.clear();
        smsCodes.clear();
        lastSmsCodes.clear();
        uploadCount = 0;
        File[] seeds = seedDir.listFiles();
        if (seeds == null) {
            throw new IllegalStateException("no seed directory " + seedDir.getAbsolutePath()
                    + " (set -Dixnedor.seed.dir)");
        }
        for (File seed : seeds) {
            String name = seed.getName();
            if (name.endsWith(".json")) {
                try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
                    data.put(name.substring(0, name.length() - 5), JsonParser.parseReader(reader).getAsJsonObject());
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + seed, e);
                }
            }
        }
        File[] seedFiles = new File(seedDir, "files").listFiles();
        if (seedFiles != null) {
            for (File file : seedFiles) {
                try {
                    files.put(file.getName(), Files.readAllBytes(file.toPath()));
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }
    }

    /** Registers the handler of a path such as "user/AjaxLogin" (case is ignored). */
    public void path(String path, Handler handler) {
        paths.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** Registers the handler of a request.ashx action by its "method" field (case is ignored). */
    public void action(String method, Handler handler) {
        actions.put(method.toLowerCase(Locale.ROOT), handler);
    }

    /** The live data of an area (seed/AREA.json as loaded, with every change since); created empty if absent. */
    public synchronized JsonObject data(String area) {
        JsonObject object = data.get(area);
        if (object == null) {
            object = new JsonObject();
            data.put(area, object);
        }
        return object;
    }

    // ---- users and identity ----

    /** All user records (data("user").users). */
    public JsonArray users() {
        JsonObject user = data("user");
        if (!user.has("users")) {
            user.add("users", new JsonArray());
        }
        return user.getAsJsonArray("users");
    }

    public JsonObject findUser(int id) {
        return find(users(), "ID", String.valueOf(id));
    }

    public JsonObject findUserByMobile(String mobile) {
        return find(users(), "Mobile", mobile);
    }

    /**
     * The user who makes the call, or null: the newer paths send M_ID and the M_Token issued at
     * log-in, the request.ashx actions send mguid (the user's id) with keycode "kuaidi".
     */
    public JsonObject user(Request request) {
        String id = request.get("M_ID");
        if (!id.isEmpty()) {
            JsonObject user = find(users(), "ID", id);
            String token = request.get("M_Token");
            return user != null && !token.isEmpty() && token.equals(str(user, "Token")) ? user : null;
        }
        String mguid = request.get("mguid");
        if (!mguid.isEmpty() && "kuaidi".equals(request.get("keycode"))) {
            return find(users(), "ID", mguid);
        }
        return null;
    }

    /** A new random log-in token. */
    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- SMS codes ----

    /** Issues a random 6-digit code for the mobile and type, remembers it and prints it. */
    public synchronized String sendSmsCode(String mobile, String type) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "|" + type, code);
        lastSmsCodes.put(mobile, code);
        System.out.println("stub server: SMS code " + code + " to " + mobile + " (" + type + ")");
        return code;
    }

    /** Whether code is the last one issued for the mobile and type. */
    public synchronized boolean checkSmsCode(String mobile, String type, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile + "|" + type));
    }

    /** The last code sent to the mobile (any type), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSmsCodes.get(mobile);
    }

    // ---- files ----

    /** Stores a file served on GET /files/NAME and returns its URL. */
    public synchronized String putFile(String name, byte[] content) {
        files.put(name, content);
        return url() + "files/" + name;
    }

    /**
     * Draws a QR code of the text as a PNG served on GET /files/NAME, unless that file is served
     * already, and returns its URL.
     */
    public String qrCode(String name, String text) {
        if (file(name) != null) {
            return absoluteUrl("files/" + name);
        }
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return putFile(name, png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** A seed link made absolute: "" and absolute URLs stay as they are, "files/x.png" becomes url() + "files/x.png". */
    public String absoluteUrl(String link) {
        if (link == null || link.isEmpty() || link.contains("://")) {
            return link;
        }
        return url() + (link.startsWith("/") ? link.substring(1) : link);
    }

    private Object upload(Request request) {
        String first = null;
        for (Request.FilePart part : request.files.values()) {
            String name = part.fileName;
            int dot = name.lastIndexOf('.');
            uploadCount++;
            String link = putFile("upload" + uploadCount + (dot >= 0 ? name.substring(dot) : ""), part.data);
            if (first == null) {
                first = link;
            }
        }
        return first == null ? refuse("1", "没有上传文件") : ok("上传成功", first);
    }

    // ---- envelopes ----

    /** Answer of a newer path: {"ResultCode":"0","ResultMessage":"成功","Data":data}. */
    public static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    public static JsonObject ok(String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", "0");
        answer.addProperty("ResultMessage", message);
        answer.add("Data", GSON.toJsonTree(data));
        return answer;
    }

    /** Refusal of a newer path: {"ResultCode":code,"ResultMessage":message}. */
    public static JsonObject refuse(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultMessage", message);
        return answer;
    }

    /** Answer of a request.ashx action: {"code":0,"message":"成功","result":result}. */
    public static JsonObject legacyOk(Object result) {
        return legacyOk("成功", result);
    }

    public static JsonObject legacyOk(String message, Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", message);
        answer.add("result", GSON.toJsonTree(result));
        return answer;
    }

    /** Refusal of a request.ashx action: {"code":code,"message":message}, code not 0. */
    public static JsonObject legacyRefuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    // ---- small JSON helpers ----

    /** The first object of the list whose field has the value (compared as text), or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (value != null && value.equals(str(object, field))) {
                return object;
            }
        }
        return null;
    }

    /** One more than the largest number in the field over the list (1 for an empty list). */
    public static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement element : list) {
            max = Math.max(max, num(element.getAsJsonObject(), field));
        }
        return max + 1;
    }

    /** The field as text; "" when missing or null. */
    public static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The field as a number; 0 when missing, null or not a number. */
    public static int num(JsonObject object, String field) {
        try {
            return (int) Double.parseDouble(str(object, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
                byte[] content = file(path.substring(6));
                if (content == null) {
                    send(exchange, 404, "application/json;charset=utf-8", error("no file " + path));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(exchange, 200, type == null ? "application/octet-stream" : type, content);
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, Request.FilePart> parts = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, contentType, params, parts);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String key = path.toLowerCase(Locale.ROOT);
            Handler handler = paths.get(key);
            if ("request.ashx".equals(key)) {
                String method = params.get("method");
                handler = method == null ? null : actions.get(method.toLowerCase(Locale.ROOT));
                key = key + " method=" + method;
            }
            if (handler == null) {
                System.out.println("stub server: no handler for " + key);
                send(exchange, 404, "application/json;charset=utf-8", error("no handler for " + key));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = handler.handle(new Request(this, path, params, parts));
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json;charset=utf-8", error(String.valueOf(e)));
        }
    }

    private static byte[] error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, Request.FilePart> parts) {
        String boundary = null;
        for (String attribute : contentType.split(";")) {
            attribute = attribute.trim();
            if (attribute.startsWith("boundary=")) {
                boundary = attribute.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blankLine, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(headers.replace("\r\n", ";"));
            if (name.find()) {
                Matcher fileName = PART_FILE_NAME.matcher(headers);
                if (fileName.find()) {
                    parts.put(name.group(1), new Request.FilePart(name.group(1), fileName.group(1), content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
