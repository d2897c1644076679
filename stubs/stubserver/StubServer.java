// Stand-in for the estate's remote service (Service.ashx), run on this machine for tests and
// the start command. One form-POST endpoint: Class and Command pick a handler, the Attribute's
// tags are the arguments, and the reply has the app's shape {"Result": .., "data": ..}. State
// lives in memory in tables seeded from the JSON files in stubs/stubserver/seed/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** The port SERVICE_URL names. */
    public static final int PORT = 18765;

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static StubServer running;

    private final HttpServer http;

    private final Map<String, Handler> handlers = new HashMap<>();

    private final Map<String, JsonArray> tables = new HashMap<>();

    /** Uploaded files by name, served back under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();

    private final Gson gson = new Gson();

    /**
     * Starts the server on loopback, or, when it runs already, puts its state back to the seed.
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
        }
        running.reset();
        return running;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        LoginCommands.register(this);
        HomeCommands.register(this);
        PayCommands.register(this);
        LeaseCommands.register(this);
        DoorCommands.register(this);
        VisitorCommands.register(this);
        http.start();
    }

    public synchronized void reset() throws IOException {
        tables.clear();
        files.clear();
        File[] seeds = new File(System.getProperty("stubserver.seed", "stubs/stubserver/seed")).listFiles();
        if (seeds != null) {
            for (File seed : seeds) {
                if (seed.getName().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
                    for (Map.Entry<String, JsonElement> table : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                        tables.put(table.getKey(), table.getValue().getAsJsonArray());
                    }
                }
            }
        }
    }

    public void on(String cls, String command, Handler handler) {
        handlers.put(cls + "/" + command, handler);
    }

    /** A table of the state; an empty one is made on first use. */
    public synchronized JsonArray table(String name) {
        JsonArray table = tables.get(name);
        if (table == null) {
            table = new JsonArray();
            tables.put(name, table);
        }
        return table;
    }

    /** The rows of a table whose field equals the value. */
    public JsonArray rows(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field equals the value, or null. */
    public JsonObject row(String table, String field, String value) {
        JsonArray found = rows(table, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Keeps an uploaded file and returns the address it is served under. */
    public synchronized String keepFile(String name, byte[] content) {
        String key = System.nanoTime() + "_" + name;
        files.put(key, content);
        return "http://127.0.0.1:" + PORT + "/files/" + key;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    public Gson gson() {
        return gson;
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        if (path.startsWith("/files/")) {
            out = file(path.substring("/files/".length()));
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Request request = new Request(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Reply reply;
            Handler handler = handlers.get(request.cls + "/" + request.command);
            try {
                reply = handler == null ? fail("未知命令 " + request.cls + "/" + request.command) : handler.handle(request);
            } catch (Exception e) {
                reply = fail("服务错误(" + e + ")");
            }
            out = reply.toJson(gson).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static Reply ok(Object data) {
        return new Reply(true, data);
    }

    public static Reply fail(String message) {
        return new Reply(false, message);
    }

    /** The reply: Result, data, and any other top-level fields (PageCount, Mode). */
    public static class Reply {

        final Map<String, Object> fields = new LinkedHashMap<>();

        Reply(boolean result, Object data) {
            fields.put("Result", result);
            fields.put("data", data);
        }

        public Reply with(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        String toJson(Gson gson) {
            return gson.toJson(fields);
        }
    }

    /** One call: its Class and Command, the Attribute's tags and any uploaded files. */
    public static class Request {

        private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

        public String cls;

        public String command;

        public String attribute = "";

        public final Map<String, String> fields = new HashMap<>();

        /** Uploaded files: file name to content. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String contentType, byte[] body) throws IOException {
            Matcher boundary = contentType == null ? null : BOUNDARY.matcher(contentType);
            if (boundary != null && contentType.startsWith("multipart/") && boundary.find()) {
                readMultipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            cls = fields.get("Class");
            command = fields.get("Command");
            if (fields.containsKey("Attribute")) {
                attribute = fields.get("Attribute");
            }
        }

        private void readMultipart(byte[] body, byte[] boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String separator = new String(boundary, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(separator))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName.find()) {
                    files.put(fileName.group(1), bytes);
                } else if (name.find()) {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        /** The text of the Attribute's tag, its entities read back, or "" when it has none. */
        public String attr(String tag) {
            Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(attribute);
            return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&") : "";
        }
    }
}
