/*
 * Stub services for runs and tests, not part of the app. start() runs, in this JVM, one HttpServer on 127.0.0.1
 * holding the replacement of the inspection REST service (InspectionService, /Inspection/...) and the stand-in of
 * the digital-sign service (SignService, /signrest/...), and a GreenMail SMTP server for the mails the app sends;
 * then it points the app's settings (system properties read by Utils and SendMailTask) at them.
 * Seed data: stubs/server/data.json, read from the working directory (the project's root).
 */
package stubserver;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.List;

public final class StubServices {
    public static final String DATA = "stubs/server/data.json";

    private static HttpServer http;
    private static GreenMail smtp;
    private static InspectionService inspection;
    private static SignService sign;

    private StubServices() {
    }

    /** Starts the services once per JVM (later calls do nothing) and sets pci.urlmain, pci.urlmain_digital_sign, pci.smtp.host, pci.smtp.port. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
            inspection = new InspectionService(seed);
            sign = new SignService(seed);
            smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
                    .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
            smtp.start();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/Inspection/", inspection);
            server.createContext("/signrest/", sign);
            server.start();
            http = server;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub services: " + e, e);
        }
        System.setProperty("pci.urlmain", urlmain());
        System.setProperty("pci.urlmain_digital_sign", urlmainDigitalSign());
        System.setProperty("pci.smtp.host", "127.0.0.1");
        System.setProperty("pci.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
    }

    /** http://127.0.0.1:port, the root of both services. */
    public static String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The inspection service's address, as Utils.urlmain takes it. */
    public static String urlmain() {
        return base() + "/Inspection/rest/services/";
    }

    /** The sign service's address, as Utils.urlmain_digital_sign takes it. */
    public static String urlmainDigitalSign() {
        return base() + "/signrest/";
    }

    /** Back to the seed: forgets what the app inserted and signed, the sign-in sessions and the mails received; points the mail setting at this sandbox's SMTP server. */
    public static synchronized void reset() {
        start();
        // Each Robolectric sandbox runs its own services, and the app reads the mail port as it sends.
        System.setProperty("pci.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
        inspection.reset();
        sign.reset();
        try {
            smtp.purgeEmailFromAllMailboxes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks every section (ir false) or every IR tab (ir true) of the institute filled, as if its screens had been submitted. */
    public static synchronized void fill(String instid, boolean ir) {
        start();
        try {
            inspection.fill(instid, ir);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app sent to an insert endpoint for the institute and the stub kept, oldest first. */
    public static synchronized List<JSONObject> kept(String instid, String endpoint) {
        start();
        return inspection.kept(instid, endpoint);
    }

    /** The SMTP server; getReceivedMessages() gives the mails it received. */
    public static GreenMail mail() {
        start();
        return smtp;
    }

    /** The request body as the app sends it: an array, a single object (as one element), or nothing (empty). */
    static JSONArray read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        try {
            if (text.startsWith("[")) {
                return new JSONArray(text);
            }
            JSONArray one = new JSONArray();
            if (text.startsWith("{")) {
                one.put(new JSONObject(text));
            }
            return one;
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** A copy of the named keys of src (absent ones as ""), e.g. pick(row, "course_id course_name"). */
    static JSONObject pick(JSONObject src, String keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys.split(" ")) {
            o.put(k, src == null ? "" : src.optString(k, ""));
        }
        return o;
    }

    /** The hash the app sends for a password: SHA-256 hex of md5 hex of md5 hex (Utils.encode(Utils.md5(Utils.md5(p)))). */
    static String hash(String password) {
        return hex("SHA-256", hex("MD5", hex("MD5", password)));
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
