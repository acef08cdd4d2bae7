package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Stand-in for the app's API server, on this machine: answers each call of ApiService with the
 * entry of a JSON data file (read again on every request) whose key is the path and query, such
 * as "index/host?id=466"; a missing entry answers HTTP 404. order/submit creates an order with a
 * new id for a course listed under "courses", and answers code 1001 for any other course.
 */
public class ApiStubServer {
    private final HttpServer server;
    private final File dataFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private int nextOrderId = 1000;

    public ApiStubServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        if (exchange.getRequestURI().getRawQuery() != null) {
            key += "?" + exchange.getRequestURI().getRawQuery();
        }
        requests.add(key);
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        JsonObject body = key.equals("order/submit") ? submitOrder(data, exchange) : data.getAsJsonObject(key);
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject submitOrder(JsonObject data, HttpExchange exchange) throws IOException {
        String courseId = null;
        String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair[0].equals("course_id") && pair.length == 2) {
                courseId = URLDecoder.decode(pair[1], "UTF-8");
            }
        }
        JsonArray courses = data.getAsJsonArray("courses");
        JsonObject answer = new JsonObject();
        if (courseId != null && courses != null && courses.contains(new JsonPrimitive(courseId))) {
            JsonObject order = new JsonObject();
            order.addProperty("id", nextOrderId++);
            answer.addProperty("code", 200);
            answer.addProperty("msg", "ok");
            answer.add("data", order);
        } else {
            answer.addProperty("code", 1001);
            answer.addProperty("msg", "课程不存在");
        }
        return answer;
    }

    /**
     * The path and query of each request so far, in order.
     */
    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }
}
