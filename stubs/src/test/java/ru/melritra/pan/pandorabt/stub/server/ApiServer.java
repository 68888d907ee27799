// Stand-in for the web API (the server behind net/RxPandoraApiService; PandoraApiService declares no route): a loopback HTTP server.
package ru.melritra.pan.pandorabt.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import ru.melritra.pan.pandorabt.helper.converter.Converter;
import ru.melritra.pan.pandorabt.helper.converter.PcConverter;

/**
 * The web API on 127.0.0.1 (OkHttp's MockWebServer with a Dispatcher), answering from the data
 * folder src/test/resources/server: accounts.json, cars.json and firmware/MODEL_VERSION.bin.
 * AppStart.launch starts it, clears it and points the app at it (system property "api.url").
 * <p>
 * Routes (JSON in and out; an error answer is {"error": text}):
 * <ul>
 * <li>POST api/login {login, password}: {id, username, token} for an account of accounts.json,
 * 401 for a wrong login or password. The token is new each time.</li>
 * <li>GET api/cars/brands: [{id, name, image}]; GET api/cars/brands/ID/models?lang=:
 * [{id, name, image, equipments: [{id, name}]}]; GET api/cars/equipment/ID: {id, code} (the car
 * code); 404 for an unknown id.</li>
 * <li>POST api/clone {account, device, clone}: 401 unless account.token was issued by a login;
 * {error} unless the clone block's status is CLONE_NEED_CLONE and its data ends in the 32-byte
 * header; else {requestId, state: CLONE_WORK}. POST api/clone/ID (the poll) answers CLONE_NEW,
 * CLONE_WORK, then CLONE_CALCULATED with data = {@link #calculate}(the sent data); 404 for an
 * unknown id. POST api/clone/ID/confirm: 200.</li>
 * <li>GET api/firmware?model=M[&amp;version=V]: {version, url} of the newest firmware/M_*.bin, its
 * url on this server; {} (no update) when there is none or V is not older.</li>
 * <li>GET files/NAME: the file, with Content-Disposition: attachment; filename=NAME.</li>
 * </ul>
 * A test makes a route fail with {@link #fail(String, int, String)} (after launch).
 */
public class ApiServer extends Dispatcher {

    private static ApiServer running;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<Integer, CloneRequest> clones = new HashMap<>();
    private final Map<String, MockResponse> failures = new LinkedHashMap<>();
    private int nextRequestId;

    private static final class CloneRequest {
        byte[] result;
        int polls;
    }

    /**
     * Starts the server once (a later call returns the same one), forgets tokens, clone requests
     * and failures, and sets "api.url" to it.
     */
    public static synchronized ApiServer start() {
        try {
            if (running == null) {
                running = new ApiServer();
                running.server.setDispatcher(running);
                running.server.start(java.net.InetAddress.getLoopbackAddress(), 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running.reset();
        System.setProperty("api.url", running.server.url("/").toString());
        return running;
    }

    public static synchronized ApiServer get() {
        return running;
    }

    public synchronized void reset() {
        tokens.clear();
        clones.clear();
        failures.clear();
    }

    /**
     * Every request whose path starts with the route (e.g. "api/clone") answers this HTTP code and
     * {"error": error} until the next start.
     */
    public synchronized void fail(String route, int code, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        failures.put(route, json(code, body));
    }

    /**
     * How many requests have reached the server since it started.
     */
    public int getRequestCount() {
        return server.getRequestCount();
    }

    public String url(String path) {
        return server.url("/" + path).toString();
    }

    /**
     * The block the server calculates from a clone block's data (status byte left out): the
     * 32-byte header at its end stays, each byte before it is XORed with the header's CRC32
     * (little-endian, byte i with key byte i % 4) and with i.
     */
    public static byte[] calculate(byte[] data) {
        byte[] result = data.clone();
        byte[] key = Converter.intToBytes(PcConverter.crc32(Arrays.copyOfRange(data, data.length - 32, data.length)), ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < data.length - 32; i++) {
            result[i] = (byte) (data[i] ^ key[i % 4] ^ i);
        }
        return result;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        for (Map.Entry<String, MockResponse> failure : failures.entrySet()) {
            if (path.startsWith(failure.getKey())) return failure.getValue();
        }
        String[] part = path.split("/");
        try {
            if (path.equals("api/login")) return login(body(request));
            if (path.equals("api/cars/brands")) return json(200, cars(false));
            if (path.matches("api/cars/brands/\\d+/models")) return models(Integer.parseInt(part[3]));
            if (path.matches("api/cars/equipment/\\d+")) return car(Integer.parseInt(part[3]));
            if (path.equals("api/clone")) return cloneRequest(body(request));
            if (path.matches("api/clone/\\d+")) return poll(Integer.parseInt(part[2]));
            if (path.matches("api/clone/\\d+/confirm")) return confirm(Integer.parseInt(part[2]));
            if (path.equals("api/firmware")) return firmware(url.queryParameter("model"), url.queryParameter("version"));
            if (path.startsWith("files/")) return file(path.substring(6));
        } catch (RuntimeException e) {
            return error(400, "bad request: " + e);
        }
        return error(404, "no route " + path);
    }

    private MockResponse login(JsonObject credentials) {
        for (JsonElement each : load("accounts.json").getAsJsonArray()) {
            JsonObject account = each.getAsJsonObject();
            if (account.get("login").equals(credentials.get("login"))
                    && account.get("password").equals(credentials.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, account.get("login").getAsString());
                JsonObject answer = new JsonObject();
                answer.add("id", account.get("id"));
                answer.add("username", account.get("username"));
                answer.addProperty("token", token);
                return json(200, answer);
            }
        }
        return error(401, "wrong login or password");
    }

    /**
     * The brands of cars.json; with models, each brand keeps its model list.
     */
    private JsonArray cars(boolean models) {
        JsonArray brands = load("cars.json").getAsJsonArray();
        if (!models) {
            for (JsonElement brand : brands) brand.getAsJsonObject().remove("models");
        }
        return brands;
    }

    private MockResponse models(int brandId) {
        for (JsonElement brand : cars(true)) {
            if (brand.getAsJsonObject().get("id").getAsInt() != brandId) continue;
            JsonArray models = brand.getAsJsonObject().getAsJsonArray("models");
            for (JsonElement model : models) {
                for (JsonElement equipment : model.getAsJsonObject().getAsJsonArray("equipments")) {
                    equipment.getAsJsonObject().remove("code");
                }
            }
            return json(200, models);
        }
        return error(404, "no brand " + brandId);
    }

    private MockResponse car(int equipmentId) {
        for (JsonElement brand : cars(true)) {
            for (JsonElement model : brand.getAsJsonObject().getAsJsonArray("models")) {
                for (JsonElement equipment : model.getAsJsonObject().getAsJsonArray("equipments")) {
                    if (equipment.getAsJsonObject().get("id").getAsInt() == equipmentId) {
                        return json(200, equipment);
                    }
                }
            }
        }
        return error(404, "no equipment " + equipmentId);
    }

    private MockResponse cloneRequest(JsonObject request) {
        JsonObject account = request.getAsJsonObject("account");
        if (account == null || !account.has("token") || !tokens.containsKey(account.get("token").getAsString())) {
            return error(401, "not signed in");
        }
        JsonObject clone = request.getAsJsonObject("clone");
        if (clone == null || !"CLONE_NEED_CLONE".equals(clone.get("status").getAsString())) {
            return error(200, "the unit asks for no clone");
        }
        byte[] data = gson.fromJson(clone.get("data"), byte[].class);
        if (data == null || data.length <= 32) {
            return error(200, "the clone block has no data before its header");
        }
        CloneRequest calculation = new CloneRequest();
        calculation.result = calculate(data);
        clones.put(++nextRequestId, calculation);
        return json(200, state(nextRequestId, "CLONE_WORK", null));
    }

    private MockResponse poll(int requestId) {
        CloneRequest calculation = clones.get(requestId);
        if (calculation == null) return error(404, "no clone request " + requestId);
        calculation.polls++;
        if (calculation.polls == 1) return json(200, state(requestId, "CLONE_NEW", null));
        if (calculation.polls == 2) return json(200, state(requestId, "CLONE_WORK", null));
        return json(200, state(requestId, "CLONE_CALCULATED", calculation.result));
    }

    private MockResponse confirm(int requestId) {
        if (!clones.containsKey(requestId)) return error(404, "no clone request " + requestId);
        return new MockResponse().setResponseCode(200);
    }

    private JsonObject state(int requestId, String state, byte[] data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("requestId", requestId);
        answer.addProperty("state", state);
        if (data != null) answer.add("data", gson.toJsonTree(data));
        return answer;
    }

    /**
     * The newest firmware/MODEL_VERSION.bin of the model; versions compare number by number.
     */
    private MockResponse firmware(String model, String version) {
        String newest = null;
        File[] files = folder("firmware").listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            if (model == null || !name.startsWith(model + "_") || !name.endsWith(".bin")) continue;
            String fileVersion = name.substring(model.length() + 1, name.length() - 4);
            if (newest == null || compareVersions(fileVersion, newest) > 0) newest = fileVersion;
        }
        JsonObject answer = new JsonObject();
        if (newest != null && (version == null || compareVersions(newest, version) > 0)) {
            answer.addProperty("version", newest);
            answer.addProperty("url", url("files/" + model + "_" + newest + ".bin"));
        }
        return json(200, answer);
    }

    private MockResponse file(String name) {
        File file = new File(folder("firmware"), name);
        if (name.contains("/") || !file.isFile()) return error(404, "no file " + name);
        try {
            return new MockResponse()
                    .setHeader("Content-Type", "application/octet-stream")
                    .setHeader("Content-Disposition", "attachment; filename=" + name)
                    .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return error(500, e.toString());
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static MockResponse error(int code, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("error", text);
        return json(code, body);
    }

    private static JsonElement load(String name) {
        try (Reader reader = Files.newBufferedReader(new File(folder(""), name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File folder(String name) {
        URL url = ApiServer.class.getClassLoader().getResource("server/" + name);
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
