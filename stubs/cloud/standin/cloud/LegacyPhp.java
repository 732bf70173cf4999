/*
 * Stand-in for the cloud API's older *.php scripts (part of the local stand-in server, see
 * CloudServer). Those answer flat JSON with an "error" field ("0" ok, "1" failed) instead of the
 * envelope, so they are registered with Router.raw. They name the box by deviceId and the
 * thermostat by therId / roomId (no user or token), and read and write the same state as the
 * REST calls (ProgramApi, BoilerApi):
 *   getProgram177.php, setProgram177Heating.php, setCEFTemp.php, apply196Program.php   (old 177)
 *   getProgram196DHW.php, setProgram196DHW.php, apply196DHWProgram.php,
 *   getDHWSwitch.php, setDHWSwitch.php                                                   (boiler DHW)
 *   getProgram197Cool.php, setProgram197Cool.php, apply197CoolProgram.php               (197 cooling)
 *   getProgram256.php, setProgramTimeTemp256.php                                        (256)
 *   getTSPList.php                                                                      (boiler TSP)
 * Bytes: the 177 heating script packs 8 hours a byte, earliest hour in the high bit, bit = level-1;
 * the DHW scripts pack 8 half hours a byte with the earliest in the high bit; the cooling scripts
 * with the earliest in the low bit (as the state's dhw_program does). 256: one bar position
 * 0..150 per half hour (5.0..35.0 °C); a day never written is shown from the heating program and
 * the comfort/economy/frost temperatures.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static standin.cloud.CloudServer.Req;
import static standin.cloud.CloudServer.num;
import static standin.cloud.CloudServer.str;

final class LegacyPhp {

    private static final String[] DAYS = {"SUN", "MON", "TUES", "WED", "THUR", "FRI", "SAT"};

    private LegacyPhp() {
    }

    static void register(CloudServer.Router r) {
        r.raw("GET", "Android/getProgram177.php", LegacyPhp::getProgram177);
        r.raw("POST", "Android/setProgram177Heating.php", LegacyPhp::setProgram177);
        r.raw("POST", "Android/setCEFTemp.php", LegacyPhp::setCefTemp);
        r.raw("POST", "Android/apply196Program.php", req -> apply(heatWeek(req), req));

        r.raw("GET", "Android/getProgram196DHW.php", req -> guarded(q -> packed(dhwSlots(q), true), req));
        r.raw("POST", "Android/setProgram196DHW.php", LegacyPhp::setDhw);
        r.raw("POST", "Android/apply196DHWProgram.php", req -> apply(boiler(req).getAsJsonArray("dhw_program"), req));
        r.raw("GET", "Android/getDHWSwitch.php", req -> {
            JsonObject o = ok();
            o.addProperty("dhwSwitch", str(boiler(req), "program_enable"));
            return o;
        });
        r.raw("GET", "Android/setDHWSwitch.php", req -> {
            boiler(req).addProperty("program_enable", "1".equals(req.opt("dhwSwitch")) ? "1" : "0");
            return ok();
        });

        r.raw("GET", "Android/getProgram197Cool.php", req -> guarded(q -> packed(coolSlots(q), false), req));
        r.raw("POST", "Android/setProgram197Cool.php", LegacyPhp::setCool);
        r.raw("POST", "Android/apply197CoolProgram.php", req -> apply(coolThermostat(req).getAsJsonArray("program_cool"), req));

        r.raw("GET", "Android/getProgram256.php", LegacyPhp::getProgram256);
        r.raw("POST", "Android/setProgramTimeTemp256.php", LegacyPhp::setProgram256);

        r.raw("GET", "Android/getTSPList.php", LegacyPhp::tspList);
    }

    /** Any failure of a script: a missing or unknown box, thermostat, day or value. */
    private static final class Fail extends RuntimeException {
    }

    private interface Script {
        JsonElement run(Req req);
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        return o;
    }

    private static JsonElement fail() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "1");
        return o;
    }

    private static JsonElement guarded(Script s, Req req) {
        try {
            return s.run(req);
        } catch (RuntimeException e) {
            return fail();
        }
    }

    // ------------------------------------------------------------------ look-ups

    private static int intOf(Req req, String name, int min, int max) {
        try {
            int v = Integer.parseInt(req.opt(name).trim());
            if (v < min || v > max) throw new Fail();
            return v;
        } catch (NullPointerException | NumberFormatException e) {
            throw new Fail();
        }
    }

    private static JsonObject box(Req req) {
        String id = req.opt("deviceId");
        JsonObject b = id == null ? null : CloudServer.box(id);
        if (b == null) throw new Fail();
        return b;
    }

    private static JsonObject boiler(Req req) {
        JsonObject b = box(req);
        if (!b.has("boiler") || b.get("boiler").isJsonNull()) throw new Fail();
        return b.getAsJsonObject("boiler");
    }

    private static JsonObject thermostat(Req req) {
        String id = req.opt("therId");
        JsonObject t = id == null ? null : CloudServer.findThermostat(box(req), id);
        if (t == null) throw new Fail();
        return t;
    }

    /** The box's cooling thermostat (a 197, model 10), else its first thermostat. */
    private static JsonObject coolThermostat(Req req) {
        JsonArray all = box(req).getAsJsonArray("thermostats");
        if (all.size() == 0) throw new Fail();
        for (JsonElement e : all) {
            if (num(e.getAsJsonObject(), "model") == 10) return e.getAsJsonObject();
        }
        return all.get(0).getAsJsonObject();
    }

    /** A thermostat of any box, by id. */
    private static JsonObject room(Req req) {
        String id = req.opt("roomId");
        if (id != null) {
            for (Map.Entry<String, JsonElement> b : CloudServer.state().getAsJsonObject("boxes").entrySet()) {
                JsonObject t = CloudServer.findThermostat(b.getValue().getAsJsonObject(), id);
                if (t != null) return t;
            }
        }
        throw new Fail();
    }

    /** The hourly (24-slot) heating week of the old-177 thermostat named. */
    private static JsonArray heatWeek(Req req) {
        JsonArray week = thermostat(req).getAsJsonArray("program");
        if (week.get(0).getAsJsonArray().size() != 24) throw new Fail();
        return week;
    }

    // ------------------------------------------------------------------ old 177

    private static JsonElement getProgram177(Req req) {
        return guarded(q -> {
            JsonObject t = thermostat(q);
            JsonArray day = heatWeek(q).get(intOf(q, "day", 0, 6)).getAsJsonArray();
            JsonObject o = ok();
            o.addProperty("ct", str(t, "comfort_temp"));
            o.addProperty("st", str(t, "economy_temp"));
            o.addProperty("ft", str(t, "frost_temp"));
            JsonArray program = new JsonArray();
            for (JsonElement level : day) program.add(level.getAsInt() == 2 ? "2" : "1");
            o.add("program", program);
            return o;
        }, req);
    }

    private static JsonElement setProgram177(Req req) {
        return guarded(q -> {
            JsonArray week = heatWeek(q);
            int d = intOf(q, "day", 0, 6);
            JsonArray day = new JsonArray();
            for (int i = 0; i < 3; i++) {
                int b = intOf(q, "temp" + i, 0, 255);
                for (int j = 0; j < 8; j++) day.add(((b >> (7 - j)) & 1) + 1);
            }
            week.set(d, day);
            return ok();
        }, req);
    }

    /** therId, deviceId and each temperature as ctInt/ctFloat, etInt/etFloat, ftInt/ftFloat (°C). */
    private static JsonElement setCefTemp(Req req) {
        return guarded(q -> {
            JsonObject t = thermostat(q);
            String comf = temp(q, "ct");
            String econ = temp(q, "et");
            String frost = temp(q, "ft");
            t.addProperty("comfort_temp", comf);
            t.addProperty("economy_temp", econ);
            int model = num(t, "model");
            if (model != 3 && model != 7) t.addProperty("frost_temp", frost);
            return ok();
        }, req);
    }

    private static String temp(Req req, String prefix) {
        float v = intOf(req, prefix + "Int", 0, 99) + intOf(req, prefix + "Float", 0, 9) / 10f;
        if (v < 5 || v > 35) throw new Fail();
        return String.format(Locale.US, "%.1f", v);
    }

    /** deviceId, SUN..SAT ("1" = copy to that day) and dayMode (the source day). */
    private static JsonElement apply(JsonArray week, Req req) {
        return guarded(q -> {
            JsonElement src = week.get(intOf(q, "dayMode", 0, 6)).deepCopy();
            for (int d = 0; d < 7; d++) {
                if ("1".equals(q.opt(DAYS[d]))) week.set(d, src.deepCopy());
            }
            return ok();
        }, req);
    }

    // ------------------------------------------------------------------ DHW and cooling (48 on/off slots as 6 bytes)

    /** {error, program:[6 bytes]}; msbFirst: slot i*8+j is bit 7-j of byte i, else bit j. */
    private static JsonObject packed(int[] slots, boolean msbFirst) {
        JsonArray program = new JsonArray();
        for (int i = 0; i < 6; i++) {
            int b = 0;
            for (int j = 0; j < 8; j++) b |= slots[i * 8 + j] << (msbFirst ? 7 - j : j);
            program.add(String.valueOf(b));
        }
        JsonObject o = ok();
        o.add("program", program);
        return o;
    }

    /** The 48 slots sent as temp0..temp5. */
    private static int[] unpacked(Req req, boolean msbFirst) {
        int[] slots = new int[48];
        for (int i = 0; i < 6; i++) {
            int b = intOf(req, "temp" + i, 0, 255);
            for (int j = 0; j < 8; j++) slots[i * 8 + j] = (b >> (msbFirst ? 7 - j : j)) & 1;
        }
        return slots;
    }

    /** The boiler's DHW day (state: 6 bytes, slot i*8+j = bit j of byte i) as 48 on/off slots. */
    private static int[] dhwSlots(Req req) {
        JsonArray day = boiler(req).getAsJsonArray("dhw_program").get(intOf(req, "day", 0, 6)).getAsJsonArray();
        int[] slots = new int[48];
        for (int i = 0; i < 48; i++) slots[i] = (day.get(i / 8).getAsInt() >> (i % 8)) & 1;
        return slots;
    }

    private static JsonElement setDhw(Req req) {
        return guarded(q -> {
            JsonArray week = boiler(q).getAsJsonArray("dhw_program");
            int d = intOf(q, "day", 0, 6);
            int[] slots = unpacked(q, true);
            JsonArray day = new JsonArray();
            for (int i = 0; i < 6; i++) {
                int b = 0;
                for (int j = 0; j < 8; j++) b |= slots[i * 8 + j] << j;
                day.add(b);
            }
            week.set(d, day);
            return ok();
        }, req);
    }

    /** The cooling day (state: level 2 = cooling on, 1 = off) as 48 on/off slots. */
    private static int[] coolSlots(Req req) {
        JsonArray day = coolThermostat(req).getAsJsonArray("program_cool").get(intOf(req, "day", 0, 6)).getAsJsonArray();
        int[] slots = new int[48];
        for (int i = 0; i < 48; i++) slots[i] = day.get(i).getAsInt() == 2 ? 1 : 0;
        return slots;
    }

    private static JsonElement setCool(Req req) {
        return guarded(q -> {
            JsonArray week = coolThermostat(q).getAsJsonArray("program_cool");
            int d = intOf(q, "day", 0, 6);
            int[] slots = unpacked(q, false);
            JsonArray day = new JsonArray();
            for (int slot : slots) day.add(slot == 1 ? 2 : 1);
            week.set(d, day);
            return ok();
        }, req);
    }

    // ------------------------------------------------------------------ 256 (one temperature a half hour)

    /** The thermostat's 256 week (7 x 48 bar positions), made from its heating program on first use. */
    private static JsonArray week256(JsonObject t) {
        if (!t.has("program_256")) {
            String[] temps = {str(t, "frost_temp"), str(t, "economy_temp"), str(t, "comfort_temp")};
            JsonArray week = new JsonArray();
            for (JsonElement de : t.getAsJsonArray("program")) {
                JsonArray levels = de.getAsJsonArray();
                JsonArray day = new JsonArray();
                for (int i = 0; i < 48; i++) {
                    int level = levels.get(i * levels.size() / 48).getAsInt();
                    day.add(Math.round((Float.parseFloat(temps[level]) - 5) * 5));
                }
                week.add(day);
            }
            t.add("program_256", week);
        }
        return t.getAsJsonArray("program_256");
    }

    /** roomId, day, thModel -> {error, t0..t47}. */
    private static JsonElement getProgram256(Req req) {
        return guarded(q -> {
            JsonArray day = week256(room(q)).get(intOf(q, "day", 0, 6)).getAsJsonArray();
            JsonObject o = ok();
            for (int i = 0; i < 48; i++) o.addProperty("t" + i, day.get(i).getAsString());
            return o;
        }, req);
    }

    /** roomId, day, time (slot 0..47), temp (bar position 0..150), thModel. */
    private static JsonElement setProgram256(Req req) {
        return guarded(q -> {
            JsonArray day = week256(room(q)).get(intOf(q, "day", 0, 6)).getAsJsonArray();
            day.set(intOf(q, "time", 0, 47), new com.google.gson.JsonPrimitive(intOf(q, "temp", 0, 150)));
            return ok();
        }, req);
    }

    // ------------------------------------------------------------------ TSP

    /** uid -> [{error, name, code}]: the parameters of the boilers on the user's boxes ("TSP n", value). */
    private static JsonElement tspList(Req req) {
        JsonArray list = new JsonArray();
        JsonObject u = CloudServer.userById(req.opt("uid"));
        if (u == null) return list;
        for (JsonElement id : u.getAsJsonArray("boxes")) {
            JsonObject b = CloudServer.boiler(id.getAsString());
            if (b == null) continue;
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("tsp").entrySet()) {
                JsonObject row = ok();
                row.addProperty("name", "TSP " + e.getKey());
                row.addProperty("code", e.getValue().getAsString());
                list.add(row);
            }
        }
        return list;
    }
}
