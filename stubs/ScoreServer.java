// Stand-in for the game's online score server, for trying and testing the game on this machine.
// It keeps the scores it is sent in memory: /hof/submitscore.asp takes name, score, email and
// country from the query; /hof/getscores.asp answers the ten best as lines "name,score".
// Start: java stubs/ScoreServer.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    record Entry(String name, int score, String email, String country) {
    }

    private static final List<Entry> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/hof/submitscore.asp", exchange -> {
            Map<String, String> query = query(exchange);
            try {
                Entry entry = new Entry(query.get("name"), Integer.parseInt(query.get("score")),
                        query.getOrDefault("email", ""), query.get("country"));
                synchronized (entries) {
                    entries.add(entry);
                }
                System.out.println("submitted " + entry);
                answer(exchange, 200, "OK\n");
            } catch (RuntimeException e) {
                answer(exchange, 400, "bad submission: " + e + "\n");
            }
        });
        server.createContext("/hof/getscores.asp", exchange -> {
            StringBuilder text = new StringBuilder();
            synchronized (entries) {
                entries.stream().sorted((a, b) -> Integer.compare(b.score(), a.score())).limit(10)
                        .forEach(e -> text.append(e.name()).append(',').append(e.score()).append('\n'));
            }
            answer(exchange, 200, text.toString());
        });
        server.start();
        System.out.println("score server on port " + server.getAddress().getPort());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) values.put(pair.substring(0, equals),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
