// Shop server replacement: HTTP on <ip>:80 and HTTPS on <ip>:443 for all the shop's host names (one backend),
// the JSON envelope, cookie sessions, form tokens, picture captcha, placeholder images and the web pages.
package com.valrilor.etshop.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    public static final String COOKIE = "SHOPSESSID";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static HttpServer http, https;
    private static ExecutorService pool;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("shop server on " + System.getProperty("shop.server.ip"));
    }

    /** Starts the servers once per JVM. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        Db.load();
        registerCommon();
        HomeApi.register();
        FindApi.register();
        GoodsApi.register();
        StoreApi.register();
        CartApi.register();
        OrderApi.register();
        AccountApi.register();
        UserApi.register();
        WalletApi.register();
        String ip = System.getProperty("shop.server.ip");
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        http.createContext("/", ShopServer::exchange);
        http.setExecutor(pool);
        http.start();
        String keystore = System.getProperty("shop.server.keystore");
        if (keystore != null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ssl.createSSLEngine(); // loads the JDK TLS classes now, before Robolectric adds Conscrypt (which breaks them)
            HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ShopServer::exchange);
            s.setExecutor(pool);
            s.start();
            https = s;
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Reply reply;
        String cookie = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            synchronized (Db.LOCK) {
                String sid = sessionId(ex.getRequestHeaders().getFirst("Cookie"));
                Session session = Session.get(sid);
                if (!session.id.equals(sid)) {
                    cookie = COOKIE + "=" + session.id + "; Path=/";
                }
                Req req = new Req(method, path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), body, session);
                Handler h = Routes.find(method, path);
                if (h == null && "GET".equals(method) && path.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
                    h = r -> Reply.raw("image/png", image(r.path));
                }
                if (h == null) {
                    System.err.println("shop server: no route for " + method + " " + path);
                    status = 404;
                    reply = Reply.raw("text/plain; charset=utf-8", ("no route " + method + " " + path).getBytes());
                } else {
                    Object out;
                    try {
                        out = h.handle(req);
                    } catch (ApiError e) {
                        out = Reply.err(e.errcode, e.getMessage());
                    }
                    reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            status = 500;
            reply = Reply.raw("text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = reply.body;
        String type = reply.contentType;
        if (bytes == null) {
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("errcode", reply.errcode);
            env.put("message", reply.message);
            env.put("data", reply.data);
            bytes = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sessionId(String header) {
        if (header != null) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Serves the bytes under this path from now on (e.g. an uploaded avatar). */
    public static void putImage(String path, byte[] bytes) {
        synchronized (IMAGES) {
            IMAGES.put(path, bytes);
        }
    }

    /** The stored image of the path, or a solid placeholder PNG whose colour comes from the path. */
    static byte[] image(String path) {
        synchronized (IMAGES) {
            byte[] b = IMAGES.get(path);
            if (b == null) {
                BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(0x404040 | (path.hashCode() & 0xbfbfbf)));
                g.fillRect(0, 0, 120, 120);
                g.dispose();
                b = png(img);
                IMAGES.put(path, b);
            }
            return b;
        }
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A 4-character picture captcha; the code is kept in the session. */
    static byte[] captcha(Session s) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        s.captcha = code.toString();
        Session.lastCaptcha = s.captcha;
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xeef3f8));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x1f4e79));
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
            for (int i = 0; i < 4; i++) {
                g.drawString(String.valueOf(code.charAt(i)), 10 + i * 22, 28 + RANDOM.nextInt(7) - 3);
            }
        } catch (Throwable noFonts) {
            g.fillRect(10, 18, 80, 4);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void registerCommon() {
        Routes.any("/api/getToken", r -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            r.session().tokens.add(t);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("_token", t);
            return data;
        });
        Routes.get("/api/captcha", r -> Reply.raw("image/png", captcha(r.session())));
        Routes.get("/api/product_info", r -> {
            Db.Goods g = Db.goods(r.intParam("goods_id", 0));
            if (g == null) {
                return Reply.raw("text/html; charset=utf-8", page("商品详情", "<p>商品不存在</p>"));
            }
            StringBuilder b = new StringBuilder("<p>" + esc(g.name) + "</p><p>" + esc(g.description) + "</p>");
            for (Db.Attr a : g.attrs) {
                b.append("<p>").append(esc(a.name)).append("：").append(esc(a.value)).append("</p>");
            }
            for (String pic : g.pics) {
                b.append("<img src=\"").append(pic).append("\" style=\"width:100%\">");
            }
            return Reply.raw("text/html; charset=utf-8", page("商品详情", b.toString()));
        });
        Routes.get("/news/newsHome/fuwuxieyi", r -> Reply.raw("text/html; charset=utf-8", page("服务协议",
                "<p>欢迎使用本商城。注册并使用本商城的服务，即表示您同意本协议。</p>"
                        + "<p>1. 您应妥善保管账号和密码，对账号下的行为负责。</p>"
                        + "<p>2. 商品价格与库存以下单时页面显示为准。</p>"
                        + "<p>3. 订单付款后，商家按约定发货；您可在规定期限内申请退款或退货。</p>")));
        Routes.get("/news/newsHome/yinsizhengce", r -> Reply.raw("text/html; charset=utf-8", page("隐私政策",
                "<p>我们重视您的隐私。本政策说明我们如何收集和使用您的信息。</p>"
                        + "<p>1. 我们收集您注册时提供的手机号、收货地址等信息，仅用于完成交易与配送。</p>"
                        + "<p>2. 未经您的同意，我们不会向第三方提供您的个人信息。</p>"
                        + "<p>3. 您可以随时在“设置”中修改个人资料或注销账号。</p>")));
    }
}
