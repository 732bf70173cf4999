/*
 * Stand-in for the cloud API's user calls (part of the local stand-in server, see CloudServer):
 * log in, register, user/boiler info, password, e-mail, account removal, push client-id binding.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static standin.cloud.CloudServer.ApiError;
import static standin.cloud.CloudServer.Req;
import static standin.cloud.CloudServer.str;

final class UserApi {

    private static final String[] PROFILE = {"email", "phone", "address", "city", "country", "postcode"};

    private UserApi() {
    }

    static void register(CloudServer.Router r) {
        r.get("iOS/users/login_new", UserApi::login);
        r.post("iOS/users/register", UserApi::registerUser);
        r.put("iOS/users", UserApi::setUserInfo);
        r.put("iOS/boilers", UserApi::setBoilerInfo);
        r.put("iOS/users/password", UserApi::changePassword);
        r.put("iOS/users/email_new", UserApi::changeEmail);
        r.get("iOS/users/remove/user_id/{user_id}/token/{token}", UserApi::removeAccount);
        r.get("Android/Users/info/user_id/{user_id}/token/{token}", UserApi::userInfo);
        r.get("Android/boilers/info/user_id/{user_id}/token/{token}", req -> req.user().get("boiler_info").deepCopy());
        r.put("Android/Users/bind_client_id", UserApi::bindClientId);
    }

    /** GET login_new?username&password&Random → {"user":{...},"wifi_box":[{"id":..}]}; 6 bad login, 29 unverified. */
    private static JsonElement login(Req req) {
        JsonObject u = CloudServer.user(req.need("username"));
        if (u == null || !str(u, "password").equals(req.need("password"))) {
            throw new ApiError(CloudServer.ERR_LOGIN, "Username or password invalid");
        }
        if (!u.get("verified").getAsBoolean()) {
            throw new ApiError(CloudServer.ERR_NOT_VERIFIED, "E-mail not verified");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", str(u, "user_id"));
        user.addProperty("token", str(u, "token"));
        user.addProperty("username", str(u, "username"));
        for (String k : PROFILE) user.addProperty(k, str(u, k));
        JsonArray boxes = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("boxes")) {
            JsonObject b = new JsonObject();
            b.addProperty("id", id.getAsString());
            boxes.add(b);
        }
        JsonObject msg = new JsonObject();
        msg.add("user", user);
        msg.add("wifi_box", boxes);
        return msg;
    }

    /** POST register: 9 user name taken, 10 e-mail taken. The new user can log in at once. */
    private static JsonElement registerUser(Req req) {
        String username = req.need("username");
        String email = req.need("email");
        if (username.trim().isEmpty() || req.need("password").isEmpty()) {
            throw new CloudServer.ApiError(CloudServer.ERR_PARAMS, "Username and password required");
        }
        if (CloudServer.user(username) != null) {
            throw new ApiError(CloudServer.ERR_USERNAME_TAKEN, "Username already registered");
        }
        if (userByEmail(email) != null) {
            throw new ApiError(CloudServer.ERR_EMAIL_TAKEN, "E-mail already registered");
        }
        JsonArray users = CloudServer.state().getAsJsonArray("users");
        int next = 1001;
        for (JsonElement e : users) next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "user_id")) + 1);
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(next));
        u.addProperty("token", "tok-" + UUID.randomUUID());
        u.addProperty("verified", true);
        for (String k : new String[]{"username", "password", "name", "surname", "city", "postcode", "country", "email",
                "phone", "address", "language", "push_msg_allow", "Privacy_Notice_consent", "process_personal_info",
                "process_Art9_personel_info"}) {
            u.addProperty(k, req.opt(k) == null ? "" : req.opt(k));
        }
        u.addProperty("monitor_allow", "1".equals(req.opt("monitor_allow")) ? 1 : 0);
        u.addProperty("push_allow", "1".equals(req.opt("push_msg_allow")) ? 1 : 0);
        JsonObject boiler = new JsonObject();
        boiler.addProperty("brand", orEmpty(req.opt("boiler_brand")));
        boiler.addProperty("model", orEmpty(req.opt("boiler_model")));
        boiler.addProperty("code", orEmpty(req.opt("boiler_code")));
        boiler.addProperty("serial_number", orEmpty(req.opt("boiler_serial_number")));
        u.add("boiler_info", boiler);
        u.add("boxes", new JsonArray());
        users.add(u);
        return CloudServer.ok();
    }

    /** PUT iOS/users: base + address, city, postcode, phone (boiler fields go to iOS/boilers). */
    private static JsonElement setUserInfo(Req req) {
        JsonObject u = req.user();
        for (String k : new String[]{"address", "city", "postcode", "phone", "country"}) {
            if (req.opt(k) != null) u.addProperty(k, req.opt(k));
        }
        return CloudServer.ok();
    }

    /** PUT iOS/boilers: base + brand, model, code, serial_number. */
    private static JsonElement setBoilerInfo(Req req) {
        JsonObject info = req.user().getAsJsonObject("boiler_info");
        for (String k : new String[]{"brand", "model", "code", "serial_number"}) {
            if (req.opt(k) != null) info.addProperty(k, req.opt(k));
        }
        return CloudServer.ok();
    }

    private static JsonElement changePassword(Req req) {
        JsonObject u = req.user();
        if (!str(u, "password").equals(req.need("current_password"))) {
            throw new ApiError(CloudServer.ERR_LOGIN, "Current password is wrong");
        }
        String np = req.need("new_password");
        if (np.isEmpty()) throw new ApiError(CloudServer.ERR_PARAMS, "New password required");
        u.addProperty("password", np);
        return CloudServer.ok();
    }

    private static JsonElement changeEmail(Req req) {
        JsonObject u = req.user();
        if (!str(u, "password").equals(req.need("current_password"))) {
            throw new ApiError(CloudServer.ERR_LOGIN, "Current password is wrong");
        }
        String email = req.need("new_email");
        JsonObject other = userByEmail(email);
        if (other != null && other != u) {
            throw new ApiError(CloudServer.ERR_EMAIL_TAKEN, "E-mail already registered");
        }
        u.addProperty("email", email);
        return CloudServer.ok();
    }

    private static JsonElement removeAccount(Req req) {
        JsonObject u = req.user();
        CloudServer.state().getAsJsonArray("users").remove(u);
        return CloudServer.ok();
    }

    /** GET Users/info → UserInfoBean JSON. */
    private static JsonElement userInfo(Req req) {
        JsonObject u = req.user();
        JsonObject m = new JsonObject();
        m.addProperty("error", 0);
        m.add("devices", u.getAsJsonArray("boxes").deepCopy());
        m.addProperty("userName", str(u, "username"));
        m.addProperty("name", (str(u, "name") + " " + str(u, "surname")).trim());
        JsonArray boilers = new JsonArray();
        boilers.add(u.get("boiler_info").deepCopy());
        m.add("boilers", boilers);
        for (String k : PROFILE) m.addProperty(k, str(u, k));
        m.addProperty("monitor_allow", CloudServer.num(u, "monitor_allow"));
        m.addProperty("push_allow", CloudServer.num(u, "push_allow"));
        for (String k : new String[]{"push_msg_allow", "Privacy_Notice_consent", "process_personal_info", "process_Art9_personel_info"}) {
            m.addProperty(k, str(u, k));
        }
        return m;
    }

    /** PUT Users/bind_client_id (form client_id, id, token, flag, type): every call is recorded. */
    private static JsonElement bindClientId(Req req) {
        JsonObject rec = new JsonObject();
        for (String k : new String[]{"client_id", "id", "token", "flag", "type"}) rec.addProperty(k, orEmpty(req.opt(k)));
        JsonObject u = CloudServer.userById(req.opt("id"));
        boolean accepted = u != null && str(u, "token").equals(req.opt("token")) && !orEmpty(req.opt("client_id")).isEmpty();
        rec.addProperty("accepted", accepted);
        CloudServer.clientBindings().add(rec);
        if (!accepted) throw new ApiError(CloudServer.ERR_TOKEN, "Invalid user or token");
        u.addProperty("client_id", req.opt("client_id"));
        return CloudServer.ok();
    }

    private static JsonObject userByEmail(String email) {
        for (JsonElement e : CloudServer.state().getAsJsonArray("users")) {
            if (email.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
