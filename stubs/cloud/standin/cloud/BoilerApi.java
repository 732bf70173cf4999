/*
 * Stand-in for the cloud API's boiler calls (part of the local stand-in server, see CloudServer):
 * boiler data, reset, work mode, hot-water and heating targets, heating enable, unit, the single
 * technical readings ({"key":..,"value":..}), alarm records and the TSP parameters.
 */
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static standin.cloud.CloudServer.ApiError;
import static standin.cloud.CloudServer.Req;
import static standin.cloud.CloudServer.num;
import static standin.cloud.CloudServer.str;

/**
 * Serves the boiler calls from the in-memory boiler object of the request's box, with no device
 * behind it. Each setter checks only the form of its parameter, then rewrites a field there. A
 * later read therefore echoes the new value at once, and reset() throws it away.
 */
final class BoilerApi {

    /** Reading path → {SimpleBean key, boiler state field}. */
    private static final String[][] READINGS = {
            {"external_temperature", "temp_out", "outdoor_probe_temp"},
            {"system_pressure", "pressure", "system_pressure"},
            {"heating_set_point", "heat_target_temp", "heating_target_temp"},
            {"dhw_set_point", "dhw_target_temp", "dhw_target_temp"},
            {"flow_temperature", "flow_temp", "flow_temp"},
            {"return_temperature", "return_temp", "return_temp"},
            {"dhw_temperature", "dhw_current_temp", "dhw_current_temp"},
            {"flues_temperature", "flues_temp", "flues_temp"},
            {"flame_status", "flame_status", "flame_status"},
            {"modulation_ratio", "modulation_ratio", "modulation_ratio"},
            {"dhw_flow_rate", "dhw_flow_rate", "dhw_flow_rate"},
            {"heat_exchanger_hours_amassed", "heat_exchanger_hours", "heat_exchanger_hours"},
            {"worked_hours_in_heating", "heat_hours", "heat_hours"},
            {"worked_hours_in_dhw", "dhw_hours", "dhw_hours"},
            {"unit", "unit", "unit"},
    };

    private BoilerApi() {
    }

    static void register(CloudServer.Router r) {
        r.get("Android/Boilers/data" + BoxApi.UBT, BoilerApi::data);
        r.put("Android/Boilers/reset", req -> {
            JsonObject b = req.boiler();
            b.add("error", noError());
            return CloudServer.ok();
        });
        r.put("Android/Boilers/work_mode", req -> {
            int mode = req.needInt("work_mode");
            if (mode < 0 || mode > 2) throw new ApiError(CloudServer.ERR_PARAMS, "work_mode must be 0, 1 or 2");
            req.boiler().addProperty("work_mode", String.valueOf(mode));
            return CloudServer.ok();
        });
        r.put("Android/Boilers/dhw_target_temp", req -> {
            req.boiler().addProperty("dhw_target_temp", req.needDecimal("temperature"));
            return CloudServer.ok();
        });
        r.put("Android/Boilers/heat_target_temp", req -> {
            req.boiler().addProperty("heating_target_temp", req.needDecimal("temperature"));
            return CloudServer.ok();
        });
        r.put("Android/Boilers/warm_enable", req -> {
            // Heating on/off: the boiler starts or stops heating with it.
            String on = req.needInt("enable") == 1 ? "1" : "0";
            JsonObject b = req.boiler();
            b.addProperty("heating_enable", on);
            b.addProperty("heating_status", on);
            return CloudServer.ok();
        });
        r.put("Android/Boilers/unit", req -> {
            req.boiler().addProperty("unit", req.needInt("unit") == 1 ? "1" : "0");
            return CloudServer.ok();
        });
        for (final String[] rd : READINGS) {
            r.get("Android/Boilers/" + rd[0] + BoxApi.UBT, req -> {
                JsonObject m = new JsonObject();
                m.addProperty("key", rd[1]);
                m.addProperty("value", str(req.boiler(), rd[2]));
                return m;
            });
        }
        r.get("Android/Boilers/alarm_records" + BoxApi.UBT, req -> req.boiler().getAsJsonArray("alarms").deepCopy());
        r.get("Android/Boilers/TSP" + BoxApi.UBT + "/index/{index}", req -> {
            JsonObject tsp = req.boiler().getAsJsonObject("tsp");
            String index = req.need("index");
            if (!tsp.has(index)) throw new ApiError(CloudServer.ERR_PARAMS, "Unknown TSP index " + index);
            return new JsonPrimitive(str(tsp, index));
        });
        r.put("Android/Boilers/TSP", req -> {
            // Index and value as the read takes them: a known index, a whole number.
            JsonObject tsp = req.boiler().getAsJsonObject("tsp");
            String index = String.valueOf(req.needInt("index"));
            if (!tsp.has(index)) throw new ApiError(CloudServer.ERR_PARAMS, "Unknown TSP index " + index);
            tsp.addProperty(index, String.valueOf(req.needInt("value")));
            return CloudServer.ok();
        });
    }

    static JsonObject noError() {
        JsonObject e = new JsonObject();
        e.addProperty("status", 0);
        e.addProperty("lock", 0);
        e.addProperty("code", 0);
        return e;
    }

    /** BoilerData JSON. */
    private static JsonElement data(Req req) {
        JsonObject box = req.box();
        JsonObject b = req.boiler();
        JsonObject err = b.getAsJsonObject("error");
        JsonObject m = new JsonObject();
        m.addProperty("error_code", String.valueOf(num(err, "code")));
        m.addProperty("con", str(b, "con"));
        m.addProperty("flame_status", str(b, "flame_status"));
        m.addProperty("lock", String.valueOf(num(err, "lock")));
        m.add("error", err.deepCopy());
        for (String k : new String[]{"heating_current_temp", "heating_target_temp", "outdoor_probe_temp", "dhw_current_temp",
                "dhw_target_temp", "work_mode", "dhw_active", "heating_status", "heating_enable", "system_pressure",
                "unit", "program_enable", "OT_cmd_stand_num"}) {
            m.addProperty(k, str(b, k));
        }
        m.addProperty("error_status", String.valueOf(num(err, "status")));
        m.addProperty("dhw_enable", num(b, "dhw_enable"));
        JsonObject ext = box.getAsJsonObject("ext_temp");
        m.addProperty("city", str(ext, "city"));
        m.addProperty("country", str(ext, "country"));
        m.addProperty("temp_src", num(ext, "sources"));
        return m;
    }
}
