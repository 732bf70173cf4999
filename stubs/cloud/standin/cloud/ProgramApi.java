/*
 * Stand-in for the cloud API's weekly-program calls (part of the local stand-in server, see
 * CloudServer): heating programs (48 half-hour slots a day, 24 hourly slots for model 3), the
 * cooling program, the boiler's hot-water (DHW) program (6 bytes a day, bit j of byte i = slot
 * i*8+j), copying a day to other days, the set temperatures and the DHW program switch.
 * Day 0 is Sunday. Slot levels: 0 frost, 1 economy, 2 comfort.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static standin.cloud.CloudServer.ApiError;
import static standin.cloud.CloudServer.Req;
import static standin.cloud.CloudServer.num;
import static standin.cloud.CloudServer.str;

final class ProgramApi {

    private ProgramApi() {
    }

    static void register(CloudServer.Router r) {
        r.get("Android/Thermostats/program" + RoomApi.UBTT + "/day/{day}", req -> programBean(req, "program"));
        r.put("Android/Thermostats/program_196", req -> setDay(req, "program"));
        r.put("Android/thermostats/program_177", req -> setDay(req, "program"));
        r.put("Android/thermostats/program_apply", req -> apply(req.thermostat().getAsJsonArray("program"), req));
        r.get("Android/Thermostats/program_cool" + RoomApi.UBTT + "/day/{day}", req -> programBean(req, "program_cool"));
        r.put("Android/Thermostats/program_cool", req -> setDay(req, "program_cool"));
        r.put("Android/Thermostats/program_cool_apply", req -> apply(req.thermostat().getAsJsonArray("program_cool"), req));
        r.put("Android/Thermostats/cef_temp", ProgramApi::setCef);
        r.put("Android/Thermostats/temp_all", ProgramApi::setTempAll);

        r.get("Android/Boilers/dhw_program" + BoxApi.UBT + "/day/{day}",
                req -> req.boiler().getAsJsonArray("dhw_program").get(day(req)).deepCopy());
        r.put("Android/Boilers/dhw_program", req -> {
            JsonArray week = req.boiler().getAsJsonArray("dhw_program");
            week.set(day(req), CloudServer.intList(req.need("program"), 6, 0, 255));
            return CloudServer.ok();
        });
        r.put("Android/Boilers/dhw_program_apply", req -> apply(req.boiler().getAsJsonArray("dhw_program"), req));
        r.get("Android/Boilers/dhw_program_enable" + BoxApi.UBT, req -> new JsonPrimitive(str(req.boiler(), "program_enable")));
        // The program switch is set with enable 1 = on and reported as set ("1" = on), as the
        // older getDHWSwitch.php / setDHWSwitch.php scripts keep it.
        r.put("Android/Boilers/dhw_program_enable", req -> {
            req.boiler().addProperty("program_enable", req.needInt("enable") == 1 ? "1" : "0");
            return CloudServer.ok();
        });
    }

    static int day(Req req) {
        int d = req.needInt("day");
        if (d < 0 || d > 6) throw new ApiError(CloudServer.ERR_PARAMS, "day must be 0..6");
        return d;
    }

    /** Program196Bean: unit, error, comfort/economy/frost_temp, cool_t2, cool_t3, program [[the day]]. */
    private static JsonElement programBean(Req req, String which) {
        JsonObject t = req.thermostat();
        JsonObject m = new JsonObject();
        m.addProperty("unit", num(t, "unit"));
        m.addProperty("error", 0);
        for (String k : new String[]{"comfort_temp", "economy_temp", "frost_temp", "cool_t2", "cool_t3"}) m.addProperty(k, str(t, k));
        JsonArray program = new JsonArray();
        program.add(t.getAsJsonArray(which).get(day(req)).deepCopy());
        m.add("program", program);
        return m;
    }

    /** PUT a day: base + thermostat_id + day + program ("1,1,2,..." one level per slot). */
    private static JsonElement setDay(Req req, String which) {
        JsonObject t = req.thermostat();
        JsonArray week = t.getAsJsonArray(which);
        int len = week.get(0).getAsJsonArray().size();
        week.set(day(req), CloudServer.intList(req.need("program"), len, 0, 2));
        return CloudServer.ok();
    }

    /** Copy: day + days ("1,0,..." seven flags, Sunday first): the source day goes to every flagged day. */
    private static JsonElement apply(JsonArray week, Req req) {
        int from = day(req);
        JsonArray flags = CloudServer.intList(req.need("days"), 7, 0, 1);
        JsonElement src = week.get(from).deepCopy();
        for (int d = 0; d < 7; d++) {
            if (flags.get(d).getAsInt() == 1) week.set(d, src.deepCopy());
        }
        return CloudServer.ok();
    }

    /** PUT cef_temp: thermostat_id + comfort_temp, economy_temp, frost_temp (°C); models 3 and 7 have no frost level. */
    private static JsonElement setCef(Req req) {
        JsonObject t = req.thermostat();
        t.addProperty("comfort_temp", req.needDecimal("comfort_temp"));
        t.addProperty("economy_temp", req.needDecimal("economy_temp"));
        int model = num(t, "model");
        if (model != 3 && model != 7) t.addProperty("frost_temp", req.needDecimal("frost_temp"));
        return CloudServer.ok();
    }

    /** PUT temp_all: thermostat_id + cool_t2, cool_t3, comfort_temp, economy_temp, frost_temp (°C). */
    private static JsonElement setTempAll(Req req) {
        JsonObject t = req.thermostat();
        for (String k : new String[]{"cool_t2", "cool_t3", "comfort_temp", "economy_temp", "frost_temp"}) {
            t.addProperty(k, req.needDecimal(k));
        }
        return CloudServer.ok();
    }
}
