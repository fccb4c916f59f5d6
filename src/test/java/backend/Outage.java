package backend;

import java.util.HashMap;
import java.util.Map;

/** Makes the backend stand-in fail the named paths (HTTP 404, as a server that has lost them) until the next end(). */
public final class Outage {
    private static final Map<String, Backend.Route> lost = new HashMap<>();

    private Outage() {
    }

    public static void of(Backend backend, String... paths) {
        for (String path : paths) {
            lost.putIfAbsent(path, backend.routes.remove(path));
        }
    }

    public static void end(Backend backend) {
        lost.forEach(backend::route);
        lost.clear();
    }
}
