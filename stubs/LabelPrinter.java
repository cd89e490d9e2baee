// Stand-in for the label printer (a device that can't be had here): listens on 127.0.0.1:9889,
// answers the four POSTs of its API under /pls/api/v0/ with 200 and prints the path and the JSON it
// received. Run it with `java stubs/LabelPrinter.java`; Ctrl-C stops it.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;

public class LabelPrinter {
    private static final String API = "/pls/api/v0/";
    private static final Set<String> PATHS = Set.of("barcode", "label/entity", "label/storageplace", "label/shipment");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9889), 0);
        server.createContext(API, LabelPrinter::handle);
        server.start();
        System.out.println("Label printer stand-in listening on http://127.0.0.1:9889" + API);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean known = "POST".equals(exchange.getRequestMethod()) && PATHS.contains(path.substring(API.length()));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + path + " " + body);
        exchange.sendResponseHeaders(known ? 200 : 404, -1);
        exchange.close();
    }
}
