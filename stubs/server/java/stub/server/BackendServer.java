// Backend stand-in: a local HTTP server answering the app's API paths (routed on the path alone) from stubs/server/data.json.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Accounts accounts;
    private final Hotels hotels;
    private final Orders orders;
    private final Tuan tuan;
    private final Content content;
    private final Messages messages;

    private BackendServer(HttpServer http, File data) throws IOException {
        this.http = http;
        store = new Store(data, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        accounts = new Accounts(store);
        hotels = new Hotels(store);
        messages = new Messages(store);
        orders = new Orders(store, messages);
        tuan = new Tuan(store, hotels);
        content = new Content(store);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread t = new Thread(task, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    /** Binds 127.0.0.1 on a free port and loads stubs/server/data.json (relative to the working directory). */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        return new BackendServer(http, new File("stubs/server/data.json"));
    }

    public String url() {
        return store.base;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The code last printed ("captcha for <mobile>: <code>") for a mobile, or null. */
    public String code(String mobile) {
        synchronized (store) {
            return accounts.printed.get(mobile);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start();
        System.out.println(server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.read(ex);
            String path = r.path;
            if (path.startsWith("/static/")) {
                byte[] body;
                synchronized (store) {
                    body = staticFile(path);
                }
                send(ex, body == null ? 404 : 200, contentType(path), body == null ? new byte[0] : body);
                return;
            }
            JsonObject answer;
            synchronized (store) {
                answer = route(path, r);
            }
            if (answer == null) {
                store.log(r.method + " " + path + " -> 404");
                send(ex, 404, "application/json; charset=utf-8", J.fail("no such path: " + path).toString().getBytes(Req.UTF8));
                return;
            }
            store.log(r.method + " " + path + " " + r.params + " -> " + J.s(answer, "isok") + " " + J.s(answer, "msg"));
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(Req.UTF8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", J.fail("server error: " + e).toString().getBytes(Req.UTF8));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String path, Req r) {
        JsonObject a = accounts.handle(path, r);
        if (a == null) {
            a = hotels.handle(path, r);
        }
        if (a == null) {
            a = orders.handle(path, r);
        }
        if (a == null) {
            a = tuan.handle(path, r);
        }
        if (a == null) {
            a = content.handle(path, r);
        }
        if (a == null) {
            a = messages.handle(path, r);
        }
        return a;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "image/png";
    }

    /** Uploaded files as stored; *.png drawn as a plain colour square (size from a _WxH suffix); pages from the data; *.apk an empty archive. */
    private byte[] staticFile(String path) throws IOException {
        if (store.files.containsKey(path)) {
            return store.files.get(path);
        }
        if (path.endsWith(".html")) {
            return content.page(path);
        }
        if (path.endsWith(".apk")) {
            // the end-of-central-directory record of an empty zip archive
            byte[] zip = new byte[22];
            zip[0] = 0x50;
            zip[1] = 0x4b;
            zip[2] = 0x05;
            zip[3] = 0x06;
            return zip;
        }
        if (!path.endsWith(".png") && !path.endsWith(".jpg")) {
            return null;
        }
        int w = 64;
        int h = 64;
        Matcher m = Pattern.compile("_(\\d{2,4})x(\\d{2,4})\\.").matcher(path);
        if (m.find()) {
            w = Math.min(Integer.parseInt(m.group(1)), 1280);
            h = Math.min(Integer.parseInt(m.group(2)), 1280);
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
