package stubs;

import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

// Stand-in for the leaderboard server: ranks the users of a CSV file by the asked period
// in plist pages of 10, counts record-logins and draws avatars as solid-colour PNGs.
public class StubServer {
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
        new StubServer(Integer.parseInt(args[0]), args[1]);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            query.put(pair.split("=")[0], pair.replaceFirst("^[^=]*=", ""));
        }
        byte[] body = null;
        if (path.equals("/recordLogin")) {
            body = ("<plist><integer>" + recordLogins.incrementAndGet() + "</integer></plist>").getBytes();
        } else if (path.equals("/topUsers")) {
            body = page(query.get("filter"), Integer.parseInt(query.get("page")));
        } else if (path.startsWith("/avatar/")) {
            body = avatar(path.substring(8), Integer.parseInt(query.get("size")));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        exchange.getResponseBody().write(body == null ? new byte[0] : body);
        exchange.close();
    }

    private byte[] page(String filter, int page) {
        int column = columns.indexOf(filter);
        List<String[]> ranked = new ArrayList<>(users);
        ranked.sort(Comparator.comparingInt((String[] user) -> -Integer.parseInt(user[column])));
        StringBuilder xml = new StringBuilder("<plist><dict><key>users</key><array>\n");
        for (String[] user : ranked.subList(Math.min(page * 10 - 10, ranked.size()), Math.min(page * 10, ranked.size()))) {
            xml.append(String.format("<dict><key>deviceId</key><string>%s</string><key>nickname</key><string>%s</string>"
                + "<key>total</key><string>%s</string><key>profileImage</key><string>%s/avatar/%1$s?size=512</string></dict>\n",
                user[0], user[1].replace("&", "&amp;").replace("<", "&lt;"), user[column], "http://127.0.0.1:" + server.getAddress().getPort()));
        }
        return xml.append("</array></dict></plist>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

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
