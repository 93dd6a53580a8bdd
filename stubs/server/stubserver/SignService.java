/*
 * Stand-in of the digital-sign service (Utils.urlmain_digital_sign) for runs and tests, not part of the app: a plain
 * sign-in service over the pharmacists of data.json. POST /signrest/<name>.do takes a JSON object and answers one:
 * pharmacistAuthentication.do checks the password hash and issues a uuid, forgotAuthentication.do gives a known
 * user's e-mail and reset link, pharmacistSignature.do answers only for a uuid it issued to that pharmacist.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SignService implements HttpHandler {
    private final JSONArray pharmacists;
    /** uuid -> pharmacistId of the sign-ins. */
    private final Map<String, String> sessions = new HashMap<>();

    SignService(JSONObject seed) throws JSONException {
        pharmacists = seed.getJSONArray("pharmacists");
    }

    synchronized void reset() {
        sessions.clear();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JSONObject q = StubServices.read(ex).optJSONObject(0);
        try {
            JSONObject reply = answer(path.substring(path.lastIndexOf('/') + 1), q == null ? new JSONObject() : q);
            StubServices.send(ex, reply == null ? 404 : 200, "application/json", reply == null ? "" : reply.toString());
        } catch (JSONException e) {
            StubServices.send(ex, 500, "text/plain", e.toString());
        }
    }

    private synchronized JSONObject answer(String name, JSONObject q) throws JSONException {
        JSONObject p = pharmacist(q.optString("username"));
        if (name.equals("pharmacistAuthentication.do")) {
            if (p != null && StubServices.hash(p.getString("password")).equals(q.optString("password"))) {
                String uuid = UUID.randomUUID().toString();
                sessions.put(uuid, p.getString("pharmacistId"));
                return new JSONObject().put("message", "success").put("code", "200").put("uuid", uuid);
            }
            return new JSONObject().put("message", "login failed").put("code", "401").put("uuid", "");
        }
        if (name.equals("forgotAuthentication.do")) {
            if (p != null) {
                return new JSONObject().put("message", "success").put("code", "200").put("email", p.getString("email"))
                        .put("forgoturl", StubServices.urlmainDigitalSign() + "resetPassword.do?user=" + p.getString("username"));
            }
            return new JSONObject().put("message", "invalid user").put("code", "404").put("email", "").put("forgoturl", "");
        }
        if (name.equals("pharmacistSignature.do")) {
            if (p != null && p.getString("pharmacistId").equals(sessions.get(q.optString("uuid")))
                    && p.getString("pharmacistId").equals(q.optString("pharmacistId"))) {
                return new JSONObject().put("message", p.getString("signature")).put("code", "200");
            }
            return new JSONObject().put("message", "Session expired, please login again").put("code", "401");
        }
        return null;
    }

    /** The pharmacist named by user name or registered e-mail id (the forgot-password screen asks for the latter). */
    private JSONObject pharmacist(String username) throws JSONException {
        for (int i = 0; i < pharmacists.length(); i++) {
            if (pharmacists.getJSONObject(i).getString("username").equals(username)
                    || pharmacists.getJSONObject(i).getString("email").equals(username)) {
                return pharmacists.getJSONObject(i);
            }
        }
        return null;
    }
}
