/*
 * Stand-in for the reverse-geocoding web services that CompassActivity asks, which can't be reached
 * here. It answers both request forms the app builds with the nearest place of a small table:
 *   /v3/geocode/regeo?...location=LON,LAT...   -> regeocode.addressComponent {country, province,
 *                                                 city, district, township}
 *   /maps/api/geocode/json?latlng=LAT,LON...   -> results[0].formatted_address
 * Run: java stubs/server/geocode/GeocodeServer.java [port]   (default 8765, loopback only)
 */
package geocode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers both reverse-geocoding request forms from a fixed four-place table: each handler reads
 * the coordinates from the raw query, picks the row with the smallest squared degree difference,
 * and writes one fixed-shape JSON reply. Unlike the real services, any point maps to one of these
 * four places, other query parameters such as keys are ignored, and the status always reports
 * success.
 */
public class GeocodeServer {

    /** latitude, longitude, then country, province, city, district, township */
    private static final String[][] PLACES = {
            {"39.9042", "116.4074", "中国", "北京市", "北京市", "东城区", "东华门街道"},
            {"31.2304", "121.4737", "中国", "上海市", "上海市", "黄浦区", "南京东路街道"},
            {"23.1291", "113.2644", "中国", "广东省", "广州市", "越秀区", "北京街道"},
            {"30.5728", "104.0668", "中国", "四川省", "成都市", "武侯区", "玉林街道"},
    };

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("geocode stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v3/geocode/regeo", exchange -> {
            String[] lonLat = param(exchange, "location").split(",");
            String[] place = nearest(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
            reply(exchange, "{\"status\":\"1\",\"regeocode\":{\"addressComponent\":{\"country\":\"" + place[2]
                    + "\",\"province\":\"" + place[3] + "\",\"city\":\"" + place[4] + "\",\"district\":\""
                    + place[5] + "\",\"township\":\"" + place[6] + "\"}}}");
        });
        server.createContext("/maps/api/geocode/json", exchange -> {
            String[] latLon = param(exchange, "latlng").split(",");
            String[] place = nearest(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
            reply(exchange, "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"" + place[6] + ", "
                    + place[5] + ", " + place[4] + ", " + place[2] + "\"}]}");
        });
        server.start();
        return server;
    }

    private static String[] nearest(double latitude, double longitude) {
        String[] best = PLACES[0];
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : PLACES) {
            double dLat = Double.parseDouble(place[0]) - latitude;
            double dLon = Double.parseDouble(place[1]) - longitude;
            if (dLat * dLat + dLon * dLon < bestDistance) {
                bestDistance = dLat * dLat + dLon * dLon;
                best = place;
            }
        }
        return best;
    }

    private static String param(HttpExchange exchange, String name) {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
