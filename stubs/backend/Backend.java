/*
 * Stand-in for the app's PHP backend (the server at R.string.comman_url) and for the SMS gateway,
 * which cannot be had here. A small HTTP server (JDK com.sun.net.httpserver + Gson) on 127.0.0.1:
 * it routes on the last part of the path (so "InstituteAPI/x.php" reaches "x.php"), keeps an in-memory
 * store seeded from seed.json, saves what the app sends and answers from what it keeps.
 * The SMS gateway (submitsms.jsp) keeps and prints each message, so a user can read the code sent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class Backend {
    interface Route {
        Object handle(Request request) throws Exception;
    }

    private static Backend running;

    final Store store = new Store();
    final List<String> messages = new CopyOnWriteArrayList<>();
    final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private Backend() {
        // Each area of the app has its paths in a class of its own, registered here.
        Accounts.register(this);
        Institutes.register(this);
        Videos.register(this);
        Support.register(this);
        Corners.register(this);
        Learning.register(this);
        Assignments.register(this);
        Dashboard.register(this);
        Quizzes.register(this);
        route("submitsms.jsp", request -> {
            String message = request.param("mobile").trim() + ": " + request.param("message");
            messages.add(message);
            System.out.println("[SMS] " + message);
            return "Message sent";
        });
    }

    void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Starts the server on the port once, on 127.0.0.1; a later call returns the running one. */
    public static synchronized Backend start(int port) throws IOException {
        if (running == null) {
            Backend backend = new Backend();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", backend::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            running = backend;
        }
        return running;
    }

    /** Puts the store back to the seed and forgets the messages sent. */
    public void reset() {
        synchronized (store) {
            store.load();
        }
        messages.clear();
    }

    /** The SMS messages sent through the gateway, oldest first, each as "mobile: text". */
    public List<String> messages() {
        return messages;
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Route route = routes.get(name);
            Request request = new Request(exchange);
            Object answer;
            if (route == null) {
                status = 404;
                answer = Map.of("success", "0", "message", "No such path: " + path);
            } else {
                synchronized (store) {
                    answer = route.handle(request);
                }
            }
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                // Seed addresses of files on this server are written "{folder}x.png": the folder the app called.
                body = gson.toJson(answer).replace("{folder}", request.folder).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = gson.toJson(Map.of("success", "0", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
