// A stand-in for the app's backend server (http://IP:PORT/cym_back/), which can't be had here: the endpoints the app
// calls, over state in memory seeded from stubs/server/seed.json. Start it from the project root with
// `java -cp <test classes>:<gson jar> stubserver.StubServer [port]` (default 8080), or StubServer.start(port) in a test.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** A handler of one endpoint: returns the reply's data object, or throws Store.Fail. */
    public interface Api {
        JsonObject call(Req r);
    }

    private final HttpServer http;
    final Store store;
    private final PrivateKey key;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();

    private StubServer(int port) throws Exception {
        File dir = new File(System.getProperty("stubserver.dir", "stubs/server"));
        String pem = new String(Files.readAllBytes(new File(dir, "rsa_private_key.pem").toPath()), StandardCharsets.US_ASCII);
        pem = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(new File(dir, "seed.json"), "http://127.0.0.1:" + http.getAddress().getPort() + "/cym_back/");
        Account.register(apis);
        Shop.register(apis);
        Fuel.register(apis);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.store.base);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/cym_back/images/") && method.equals("GET")) {
                send(ex, 200, "image/png", image(path.substring(17)));
            } else if (path.startsWith("/cym_back/page/")) {
                String html;
                synchronized (store) {
                    html = store.page(path.substring(15));
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=utf-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/cym_back/") || path.startsWith("/comment/")) {
                api(ex, path.startsWith("/comment/") ? path.substring(1) : path.substring(10), body);
            } else if (path.startsWith("/server/car/")) {
                api(ex, path.substring(8), body);
            } else if (method.equals("PUT") || method.equals("POST")) {
                uploads.put(path, body);
                ex.getResponseHeaders().add("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase() + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(ex, 200, "text/plain", new byte[0]);
            } else {
                byte[] b = uploads.get(path);
                send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Form fields (urlencoded, multipart or query) plus the decrypted jsonText, routed to one handler. */
    private void api(HttpExchange ex, String route, byte[] body) throws Exception {
        JsonObject p = new JsonObject();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ex.getRequestURI().getRawQuery() != null) form(p, ex.getRequestURI().getRawQuery());
        if (ct.startsWith("multipart/")) multipart(p, ct.substring(ct.indexOf("boundary=") + 9), body);
        else form(p, new String(body, StandardCharsets.UTF_8));
        JsonObject reply = new JsonObject();
        try {
            if (p.has("jsonText")) merge(p, p.remove("jsonText").getAsString());
            if (p.has("jsonText") && p.get("jsonText").isJsonPrimitive()) merge(p, p.remove("jsonText").getAsString());
            Api a = apis.get(route);
            if (a == null) throw new Store.Fail(1, "接口不存在: " + route);
            JsonObject data;
            synchronized (store) {
                data = a.call(new Req(store, p));
            }
            reply.addProperty("code", 0);
            reply.addProperty("msg", "");
            reply.add("data", data == null ? new JsonObject() : data);
        } catch (Store.Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.addProperty("info", f.getMessage());
            reply.add("data", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("code", 1);
            reply.addProperty("msg", "请求参数有误");
            reply.add("data", new JsonObject());
        }
        send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** jsonText: Base64 of 128-byte RSA/ECB/PKCS1 blocks holding the JSON; a nested jsonText is plain JSON. */
    private void merge(JsonObject p, String text) throws Exception {
        String json = text.trim();
        if (!json.startsWith("{")) {
            byte[] enc = Base64.getMimeDecoder().decode(json);
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < enc.length; i += 128) {
                c.init(Cipher.DECRYPT_MODE, key);
                out.write(c.doFinal(enc, i, Math.min(128, enc.length - i)));
            }
            json = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) p.add(e.getKey(), e.getValue());
    }

    private static void form(JsonObject p, String s) throws IOException {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become fields; a file part is kept as an upload and the field gets its image URL. */
    private void multipart(JsonObject p, String boundary, byte[] body) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                String file = System.nanoTime() + "_" + head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                uploads.put("/upload/" + file, val.getBytes(StandardCharsets.ISO_8859_1));
                p.addProperty(name, store.base + "images/" + file);
            } else {
                p.addProperty(name, new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded file of that name, else a small PNG of one colour chosen by the name. */
    private byte[] image(String name) throws IOException {
        for (Map.Entry<String, byte[]> e : uploads.entrySet()) if (e.getKey().endsWith("/" + name)) return e.getValue();
        byte[] b = pngs.get(name);
        if (b == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            pngs.put(name, b = out.toByteArray());
        }
        return b;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
