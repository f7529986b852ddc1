/*
 * Stand-in for the learning server that the app calls at https://www.learning.example/app/, which
 * can't be had here: an HTTPS server on 127.0.0.1:443 that answers chapter.php, section.php,
 * navigate.php, login.php and feedback.php from stubs/learning.json and keeps the users and the
 * feedback it is sent. Its certificate is the keystore that the build makes, which the test JVM
 * also trusts (javax.net.ssl.trustStore); stubs/hosts maps www.learning.example to this machine.
 */
package learning;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningServer {
    private static final String PATH = "/app/Environmental_studies_app/";
    private static LearningServer running;
    private final JSONObject data;
    /** Each feedback it was sent, as its form fields. */
    public final JSONArray feedback = new JSONArray();

    /** Starts the server once for this JVM and answers it. */
    public static synchronized LearningServer start() throws Exception {
        if (running == null) {
            running = new LearningServer();
        }
        return running;
    }

    private LearningServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/learning.json")), StandardCharsets.UTF_8));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(PATH, this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(PATH.length()), params);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
    }

    private synchronized JSONObject answer(String page, Map<String, String> params) throws JSONException {
        switch (page) {
            case "chapter.php":
                return list(data.getJSONObject("chapters").optJSONArray(params.get("class") + "/" + params.get("sub") + "/" + params.get("series")), "No chapters found");
            case "section.php":
                return list(data.getJSONObject("sections").optJSONArray(String.valueOf(params.get("chap_id"))), "No sections found");
            case "navigate.php":
                return list(data.getJSONObject("entries").optJSONArray(String.valueOf(params.get("sec_id"))), "No entries found");
            case "login.php":
                return login(params.get("name"), params.get("email"));
            case "feedback.php":
                if (isEmpty(params.get("userId")) || isEmpty(params.get("feedback")) || isEmpty(params.get("appId"))) {
                    return new JSONObject().put("status", "1").put("message", "userId, feedback and appId are required");
                }
                feedback.put(new JSONObject(params));
                return new JSONObject().put("status", "0").put("message", "Thank you for your feedback");
            default:
                return null;
        }
    }

    private static JSONObject list(JSONArray rows, String none) throws JSONException {
        if (rows == null) {
            return new JSONObject().put("status", "1").put("msg", none);
        }
        return new JSONObject().put("status", "0").put("data", rows);
    }

    /** The user of that email, or a new one with the next id. */
    private JSONObject login(String name, String email) throws JSONException {
        if (isEmpty(name) || isEmpty(email)) {
            return new JSONObject().put("status", "1").put("message", "Name and email are required");
        }
        JSONArray users = data.getJSONArray("users");
        JSONObject user = null;
        for (int i = 0; i < users.length() && user == null; i++) {
            if (users.getJSONObject(i).getString("email").equalsIgnoreCase(email)) {
                user = users.getJSONObject(i);
            }
        }
        if (user == null) {
            user = new JSONObject().put("user_id", String.valueOf(users.length() + 1)).put("name", name).put("email", email);
            users.put(user);
        }
        return new JSONObject(user.toString()).put("status", "0").put("message", "Login successful");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
