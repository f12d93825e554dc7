package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

// Stand-in for the leaderboard server, which can't be had (JDK only). It ranks the users of a CSV
// file (deviceId,nickname,ALL,MONTHLY,WEEKLY,DAILY) by the asked period and serves plist pages,
// counts record-login requests and draws avatars as solid-colour PNGs.
// Run: java stubs/StubServer.java [port, 8765] [data file, stubs/users.csv]
public class StubServer {
    
    static final int PAGE_SIZE = 10;
    public final AtomicInteger recordLogins = new AtomicInteger();
    private final List<String> columns;
    private final List<String[]> users = new ArrayList<>();
    private final HttpServer server;
    
    public StubServer(int port, String dataFile) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get(dataFile));
        columns = Arrays.asList(lines.get(0).split(","));
        for (String line : lines.subList(1, lines.size())) {
            users.add(line.split(","));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }
    
    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765, args.length > 1 ? args[1] : "stubs/users.csv");
    }
    
    public void stop() {
        server.stop(0);
    }
    
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv[1]);
        }
        byte[] body;
        if (path.equals("/recordLogin")) {
            recordLogins.incrementAndGet();
            body = "OK".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/topUsers")) {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            body = page(host, query.get("filter"), Integer.parseInt(query.get("page")));
        } else if (path.startsWith("/avatar/")) {
            body = avatar(path.substring(8), Integer.parseInt(query.get("size")));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
    
    private byte[] page(String host, String filter, int page) {
        int column = columns.indexOf(filter);
        List<String[]> ranked = new ArrayList<>(users);
        ranked.sort(Comparator.comparingInt((String[] user) -> Integer.parseInt(user[column])).reversed());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\"><dict><key>users</key><array>\n");
        for (String[] user : ranked.subList(Math.min((page - 1) * PAGE_SIZE, ranked.size()), Math.min(page * PAGE_SIZE, ranked.size()))) {
            xml.append("<dict><key>deviceId</key><string>").append(escape(user[0]))
               .append("</string><key>nickname</key><string>").append(escape(user[1]))
               .append("</string><key>total</key><string>").append(user[column])
               .append("</string><key>profileImage</key><string>").append(host).append("/avatar/").append(escape(user[0]))
               .append("?size=512</string></dict>\n");
        }
        return xml.append("</array></dict></plist>\n").toString().getBytes(StandardCharsets.UTF_8);
    }
    
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
    
    // One colour per user, from the device id.
    private static byte[] avatar(String deviceId, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(deviceId.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, size, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
