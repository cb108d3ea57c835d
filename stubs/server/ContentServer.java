// Stands in for the app's content server (not available): serves a folder of images over HTTP on
// 127.0.0.1 and answers, from that folder's contents, the download screen's paged catalogue and the
// exit screen's more-apps list.
//   GET /catalogue/<kind>?page=P&size=N  JSON [{"url","fileName"}] of page P (from 1) of <folder>/<kind>
//   GET /files/<kind>/<name>             the image file
//   GET /apps                            JSON [{"name","link","icon"}], one per image of <folder>/apps
//   GET /apps/<name>                     a small page standing for that app's store page
// Start: java -cp target/classes server.ContentServer 8089 stubs/server/content
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ContentServer implements HttpHandler {
    final File folder;
    HttpServer http;

    ContentServer(File folder) {
        this.folder = folder;
    }

    public static ContentServer start(int port, File folder) throws IOException {
        ContentServer server = new ContentServer(folder);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Content server on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("/files/") && inFolder(new File(folder, path.substring(7)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(folder, path.substring(7)).toPath()));
        } else if (path.startsWith("/catalogue/")) {
            String kind = path.substring(11);
            int page = query(exchange, "page", 1), size = query(exchange, "size", 20);
            String[] names = list(kind);
            StringBuilder json = new StringBuilder("[");
            for (int i = (page - 1) * size; i >= 0 && i < names.length && i < page * size; i++) {
                json.append(json.length() > 1 ? "," : "").append("{\"url\":\"").append(base).append("files/")
                        .append(kind).append('/').append(names[i]).append("\",\"fileName\":\"").append(names[i]).append("\"}");
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/apps")) {
            StringBuilder json = new StringBuilder("[");
            for (String icon : list("apps")) {
                String name = icon.replaceFirst("\\.[^.]*$", "");
                json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(name).append("\",\"link\":\"")
                        .append(base).append("apps/").append(name).append("\",\"icon\":\"").append(base).append("files/apps/")
                        .append(icon).append("\"}");
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/apps/")) {
            send(exchange, 200, "text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The image names of one kind's folder, in name order (none if the folder is missing). */
    String[] list(String kind) {
        File dir = new File(folder, kind);
        String[] names = inFolder(dir) ? dir.list() : null;
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }

    boolean inFolder(File file) {
        try {
            return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator) && file.exists();
        } catch (IOException e) {
            return false;
        }
    }

    static int query(HttpExchange exchange, String name, int otherwise) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) return Integer.parseInt(pair.substring(name.length() + 1));
        }
        return otherwise;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
