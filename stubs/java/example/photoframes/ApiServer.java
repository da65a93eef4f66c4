// Stand-in for the promoted-apps web API that Bottle_StartActivity's url names
// (http://www.photoframes.example/admin/Api): a small HTTP server that answers GET /admin/Api with
// {"attend":[...]} built from the data file it is given, and serves the image files that the
// entries name from the data file's folder under /files/.
// Data file: one app a line, tab-separated: name, store link, arrange id, logo file, banner file,
// description; blank lines and lines starting with # are skipped.
package example.photoframes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer {

    public static HttpServer start(int port, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/admin/Api", exchange -> {
            try {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
                JSONArray apps = new JSONArray();
                for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
                    if (line.isBlank() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split("\t");
                    apps.put(new JSONObject()
                            .put("at_app_name", f[0])
                            .put("at_store_link", f[1])
                            .put("at_arrange_id", f[2])
                            .put("at_attachment", base + f[3])
                            .put("at_banner", base + f[4])
                            .put("at_description", f[5]));
                }
                send(exchange, 200, new JSONObject().put("attend", apps).toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException | JSONException | ArrayIndexOutOfBoundsException e) {
                send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/files/", exchange -> {
            File file = new File(dataFile.getParentFile(), exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile() && file.getParentFile().equals(dataFile.getParentFile())) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
