/*
 * Replacement of the inspection REST service (Utils.urlmain) for runs and tests, not part of the app.
 * POST /Inspection/rest/services/<Endpoint> reads the body as the app sends it and answers a JSON array in the
 * shape the app reads (a per-institute list the seed holds as [] is answered [], one it lacks with a "failure" row).
 * Each insert is checked for the keys its screen sends (data.json "inserts") and kept per institute until
 * StubServices.reset(); CheckList, IRCheckList and GetInstitute_InspList report from what is kept.
 * GET /Inspection/sif/<code> serves an institute's SIF page (the "url" that GetInstitute_InspList gives).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class InspectionService implements HttpHandler {
    private static final String COMMON = "created_by role_id ipaddress lat lng";
    /** Inspection For: each option the app submits on its own, with the list that offers it. */
    private static final String[][] OPTED = {{"extension_approval", "GetInstitute_IR_Extapprovl"},
            {"increase_intake", "GetInstitute_IR_Increaseintake"}, {"intr_new_course", "GetInstitute_IR_NewCourse"}};
    /** Per-institute lists read with {"instid"}, answered as stored, [] when the institute has none. */
    private static final List<String> INST_LISTS = Arrays.asList("GetInstCourses", "GetInstLabs", "GetFacultyDetails");
    private static final String NEED = "Need to be Filled", FILLED = "Filled";

    private final JSONObject seed, institutes, inserts, lists;
    /** instid -> insert endpoint -> the objects received. */
    private final Map<String, Map<String, List<JSONObject>>> stored = new HashMap<>();

    InspectionService(JSONObject seed) throws JSONException {
        this.seed = seed;
        institutes = seed.getJSONObject("institutes");
        inserts = seed.getJSONObject("inserts");
        lists = seed.getJSONObject("lists");
    }

    synchronized void reset() {
        stored.clear();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if (path.startsWith("/Inspection/sif/")) {
                String page = sif(name);
                StubServices.send(ex, page == null ? 404 : 200, "text/html", page == null ? "" : page);
                return;
            }
            JSONArray reply = path.startsWith("/Inspection/rest/services/") ? answer(name, StubServices.read(ex)) : null;
            StubServices.send(ex, reply == null ? 404 : 200, "application/json", reply == null ? "" : reply.toString());
        } catch (JSONException e) {
            StubServices.send(ex, 500, "text/plain", e.toString());
        }
    }

    private synchronized JSONArray answer(String name, JSONArray in) throws JSONException {
        JSONObject q = in.optJSONObject(0) != null ? in.getJSONObject(0) : new JSONObject();
        String instid = q.optString("instid", q.optString("id"));
        JSONObject inst = institutes.optJSONObject(instid);
        switch (name) {
            case "GetLoginDetails":
                return login(q);
            case "GetInstitute_InspList":
                return institutes(q.optString("userid"));
            case "GetVersionCheckfrgpwd":
                return new JSONArray().put(new JSONObject().put("version", seed.getString("version")));
            case "GetDept_Mst":
                return rows(seed.getJSONArray("departments"), "dept_name dept_id");
            case "GetEquipments":
                return rows(part(seed.getJSONArray("departments"), "dept_id", q.optString("deptid"), "equipment"), "sno eqipmnt_name");
            case "GetForms_Mst":
                return rows(seed.getJSONArray("forms"), "label code");
            case "GetCourses":
                return rows(inst == null ? seed.getJSONArray("courses") : inst.getJSONArray("GetInstCourses"), "course_name course_id");
            case "GetSemesters":
                return rows(part(seed.getJSONArray("courses"), "course_id", q.optString("course_id"), "semesters"), "code semester");
            case "CheckList":
                return new JSONArray().put(status(instid, false));
            case "IRCheckList":
                return new JSONArray().put(status(instid, true));
            default:
        }
        if (inserts.has(name)) {
            return insert(name, in);
        }
        if (lists.has(name)) {
            String keys = lists.getString(name);
            if (!hasRows(inst, name)) {
                return inst != null && inst.has(name) ? new JSONArray()
                        : new JSONArray().put(StubServices.pick(null, keys).put("message", "failure"));
            }
            JSONArray out = rows(inst.getJSONArray(name), keys);
            for (int i = 0; i < out.length(); i++) {
                out.getJSONObject(i).put("message", "success");
            }
            return out;
        }
        if (INST_LISTS.contains(name)) {
            return hasRows(inst, name) ? inst.getJSONArray(name) : new JSONArray();
        }
        return null;
    }

    private JSONArray login(JSONObject q) throws JSONException {
        JSONObject user = find(seed.getJSONArray("users"), "user_name", q.optString("username"));
        boolean ok = user != null && StubServices.hash(user.getString("password")).equals(q.optString("password"));
        JSONObject r = StubServices.pick(ok ? user : null, "user_name full_name role_id mobile id");
        return new JSONArray().put(r.put("message", ok ? "success" : "Invalid Username or Password"));
    }

    private JSONArray institutes(String userid) throws JSONException {
        JSONObject user = find(seed.getJSONArray("users"), "id", userid);
        JSONArray codes = user == null ? new JSONArray() : user.getJSONArray("institutes");
        JSONArray out = new JSONArray();
        for (int i = 0; i < codes.length(); i++) {
            String code = codes.getString(i);
            JSONObject inst = institutes.getJSONObject(code);
            out.put(new JSONObject().put("institueCode", code).put("institueName", inst.getString("name"))
                    .put("url", StubServices.base() + "/Inspection/sif/" + code)
                    .put("status_ws", kept(code, "DigitalSign").isEmpty() ? inst.getString("status") : "Completed")
                    .put("institutetype_ws", inst.getString("type")).put("message", "success"));
        }
        if (out.length() == 0) {
            out.put(StubServices.pick(null, "institueCode institueName url status_ws institutetype_ws")
                    .put("message", user == null ? "Invalid User" : "No Institutes Assigned"));
        }
        return out;
    }

    /** CheckList (the sections) or IRCheckList (the IR tabs and TotalIRCheck) of one institute. */
    private JSONObject status(String instid, boolean ir) throws JSONException {
        JSONObject inst = institutes.optJSONObject(instid);
        JSONObject r = new JSONObject();
        boolean all = true;
        for (Iterator<String> it = inserts.keys(); it.hasNext(); ) {
            String endpoint = it.next();
            String tab = inserts.getJSONObject(endpoint).getString("tab");
            if (tab.isEmpty() || tab.startsWith("ir_") != ir) {
                continue;
            }
            String s = kept(instid, endpoint).isEmpty() ? NEED : FILLED;
            if (tab.equals("ir_examauth_tab") && !hasRows(inst, "GetInstitute_IR_Examauth")) {
                s = "Not Required";
            } else if (tab.equals("ir_inspectionfor_tab")) {
                s = inspectionForFilled(inst, instid) ? FILLED : NEED;
            }
            r.put(tab, s);
            boolean applies = !(tab.equals("ir_currintake_tab") && inst != null && inst.getString("type").equalsIgnoreCase("New"));
            all &= !applies || !s.equals(NEED);
        }
        return ir ? r.put("TotalIRCheck", all ? "filled" : "Not Completed") : r;
    }

    /** Filled when each of the three lists that offers the institute rows has had its own submission. */
    private boolean inspectionForFilled(JSONObject inst, String instid) {
        for (String[] opted : OPTED) {
            if (!hasRows(inst, opted[1])) {
                continue;
            }
            boolean sent = false;
            for (JSONObject row : kept(instid, "Insert_Inspectionfor_IR")) {
                sent |= opted[0].equals(row.optString("optedfor"));
            }
            if (!sent) {
                return false;
            }
        }
        return inst != null;
    }

    /**
     * Seeding for tests: sends insert() one object carrying all its keys (one per Inspection For option) for each endpoint
     * that fills a CheckList (ir false) or IRCheckList (ir true) tab, as if each of those screens had been submitted.
     */
    synchronized void fill(String instid, boolean ir) throws JSONException {
        for (Iterator<String> it = inserts.keys(); it.hasNext(); ) {
            String endpoint = it.next();
            String tab = inserts.getJSONObject(endpoint).getString("tab");
            if (tab.isEmpty() || tab.startsWith("ir_") != ir) {
                continue;
            }
            JSONArray in = new JSONArray();
            for (String[] opted : OPTED) {
                JSONObject o = new JSONObject().put("instid", instid).put("optedfor", opted[0]);
                for (String k : keys(inserts.getJSONObject(endpoint).getString("keys").replace(" | ", " "))) {
                    o.put(k, o.optString(k));
                }
                in.put(o);
            }
            insert(endpoint, in);
        }
    }

    /**
     * Stores the objects when each carries the keys of one of the endpoint's key sets (an endpoint two screens post
     * to has two, "a | b") and all name one known institute.
     */
    private JSONArray insert(String name, JSONArray in) throws JSONException {
        String[] sets = inserts.getJSONObject(name).getString("keys").split(" \\| ");
        List<JSONObject> got = new ArrayList<>();
        String instid = null;
        for (int i = 0; i < in.length(); i++) {
            JSONObject o = in.optJSONObject(i);
            boolean ok = false;
            for (int s = 0; o != null && !ok && s < sets.length; s++) {
                List<String> keys = keys(sets[s]);
                ok = instid == null || instid.equals(o.optString("instid"));
                for (int k = 0; ok && k < keys.size(); k++) {
                    ok = o.has(keys.get(k));
                }
            }
            if (!ok) {
                return message("failure");
            }
            instid = o.getString("instid");
            got.add(o);
        }
        if (got.isEmpty() || !institutes.has(instid)) {
            return message("failure");
        }
        if (!stored.containsKey(instid)) {
            stored.put(instid, new HashMap<String, List<JSONObject>>());
        }
        if (!stored.get(instid).containsKey(name)) {
            stored.get(instid).put(name, new ArrayList<JSONObject>());
        }
        stored.get(instid).get(name).addAll(got);
        return message("success");
    }

    /** The keys of a data.json "keys" entry, its shorthands written out. */
    private static List<String> keys(String spec) {
        List<String> out = new ArrayList<>();
        for (String k : spec.replace("@", COMMON).split(" ")) {
            String b = k.substring(0, k.length() - 1);
            if (k.endsWith("*")) {
                out.addAll(Arrays.asList(b, b + "_remarks", b + "_img"));
            } else if (k.endsWith("~")) {
                out.addAll(Arrays.asList(b + "_val", b + "_remarks"));
            } else {
                out.add(k);
            }
        }
        return out;
    }

    private String sif(String code) throws JSONException {
        JSONObject inst = institutes.optJSONObject(code);
        if (inst == null) {
            return null;
        }
        JSONObject a = hasRows(inst, "GetInstitute_Addr") ? inst.getJSONArray("GetInstitute_Addr").getJSONObject(0) : new JSONObject();
        StringBuilder page = new StringBuilder("<html><body><h2>Standard Inspection Format</h2><p>")
                .append(inst.getString("name")).append(" / PCI-").append(code).append(" (").append(inst.getString("type"))
                .append(")</p><p>").append(a.optString("village")).append(", ").append(a.optString("dist_name")).append(", ")
                .append(a.optString("statename")).append(" - ").append(a.optString("pincode")).append("</p><ul>");
        JSONArray courses = inst.optJSONArray("GetInstCourses");
        for (int i = 0; courses != null && i < courses.length(); i++) {
            JSONObject c = courses.getJSONObject(i);
            page.append("<li>").append(c.getString("course_name")).append(" (").append(c.getString("course_type"))
                    .append("): intake ").append(c.getString("apprvd_intake")).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    List<JSONObject> kept(String instid, String endpoint) {
        Map<String, List<JSONObject>> m = stored.get(instid);
        List<JSONObject> l = m == null ? null : m.get(endpoint);
        return l == null ? Collections.<JSONObject>emptyList() : l;
    }

    private static boolean hasRows(JSONObject inst, String name) {
        return inst != null && inst.optJSONArray(name) != null && inst.optJSONArray(name).length() > 0;
    }

    private static JSONObject find(JSONArray a, String key, String value) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).optString(key).equals(value)) {
                return a.getJSONObject(i);
            }
        }
        return null;
    }

    /** The array field of the element of a whose key has value; [] when there is none. */
    private static JSONArray part(JSONArray a, String key, String value, String field) throws JSONException {
        JSONObject o = find(a, key, value);
        return o == null ? new JSONArray() : o.getJSONArray(field);
    }

    private static JSONArray rows(JSONArray a, String keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < a.length(); i++) {
            out.put(StubServices.pick(a.getJSONObject(i), keys));
        }
        return out;
    }

    private static JSONArray message(String m) throws JSONException {
        return new JSONArray().put(new JSONObject().put("message", m));
    }
}
