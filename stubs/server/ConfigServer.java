// Stand-in for the keyboard config server, which cannot be had here.
// Run: java stubs/server/ConfigServer.java PORT stubs/server/keyboards.tsv
// A POST of pkg_name to /config gets the keyboard package and classes that the table (tab-separated:
// theme package, keyboard package, theme class, main class) gives for it; an unknown package gets
// HTTP 500 with the server's error text.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    static final String ERROR = "The page cannot be displayed because an internal server error has occurred.";

    public static HttpServer start(int port, Path table) throws IOException {
        Map<String, String[]> keyboards = new HashMap<>();
        for (String line : Files.readAllLines(table)) {
            String[] cells = line.split("\t");
            keyboards.put(cells[0], cells);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> {
            String pack = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("pkg_name=")) {
                    pack = URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8);
                }
            }
            String[] row = keyboards.get(pack);
            String body = row == null ? ERROR : String.format(
                    "{\"response\":\"%s\",\"themeclass\":\"%s\",\"mainclass\":\"%s\"}", row[1], row[2], row[3]);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(row == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Config server on port " + args[0]);
    }
}
