/*
 * Stand-in for the cloud API's thermostat calls (part of the local stand-in server, see
 * CloudServer): room data, info, mode, name, removal, set temperatures, advance, holiday end,
 * unit and the technical settings. The target temperature is worked out from mode, program and
 * the clock, the way a thermostat would.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.cloud.CloudServer.ApiError;
import static standin.cloud.CloudServer.Req;
import static standin.cloud.CloudServer.num;
import static standin.cloud.CloudServer.str;

final class RoomApi {

    static final String UBTT = BoxApi.UBT + "/thermostat_id/{thermostat_id}";
    /** Fields of the technical settings (SettingsBean JSON names), all kept as text. */
    static final String[] SETTINGS = {"max_heating_set_point", "min_heating_set_point",
            "central_heating_thermostat_OT_set_point", "climatic_curve", "sensor_influence"};
    /** Set temperatures by level: 0 frost (T1), 1 economy (T2), 2 comfort (T3). */
    static final String[] LEVEL_TEMP = {"frost_temp", "economy_temp", "comfort_temp"};

    private RoomApi() {
    }

    static void register(CloudServer.Router r) {
        r.get("Android/Thermostats/data" + UBTT, RoomApi::data);
        r.get("Android/thermostats/info/user_id/{user_id}/wifi_box_id/{wifi_box_id}/thermostat_id/{thermostat_id}/token/{token}", req -> {
            JsonObject t = req.thermostat();
            JsonObject m = new JsonObject();
            m.addProperty("id", str(t, "id"));
            m.addProperty("name", str(t, "name"));
            return m;
        });
        r.put("Android/Thermostats/mode", req -> set(req, "mode", req.needInt("mode")));
        r.put("Android/Thermostats/name", req -> {
            String name = req.need("name").trim();
            if (name.isEmpty()) throw new ApiError(CloudServer.ERR_PARAMS, "Name required");
            req.thermostat().addProperty("name", name);
            return CloudServer.ok();
        });
        r.put("Android/Thermostats/remove", req -> {
            JsonObject t = req.thermostat();
            req.box().getAsJsonArray("thermostats").remove(t);
            return CloudServer.ok();
        });
        r.put("Android/Thermostats/holiday_end_time", req -> {
            try {
                req.thermostat().addProperty("holiday_end_time", Long.parseLong(req.need("time_stamp").trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(CloudServer.ERR_PARAMS, "Not a number: time_stamp");
            }
            return CloudServer.ok();
        });
        r.put("Android/Thermostats/advance", req -> set(req, "advance", req.needInt("advance") == 1 ? 1 : 0));
        r.put("Android/Thermostats/temperature", RoomApi::setTemperature);
        r.put("Android/Thermostats/unit", req -> set(req, "unit", req.needInt("unit") == 1 ? 1 : 0));
        r.get("Android/Thermostats/setting" + UBTT, RoomApi::settings);
        r.put("Android/Thermostats/setting", RoomApi::setSettings);
    }

    private static JsonElement set(Req req, String key, int value) {
        req.thermostat().addProperty(key, value);
        return CloudServer.ok();
    }

    /** PUT temperature: base + thermostat_id + type (0 frost, 1 economy, 2 comfort) + temperature (°C). */
    private static JsonElement setTemperature(Req req) {
        int type = req.needInt("type");
        if (type < 0 || type > 2) throw new ApiError(CloudServer.ERR_PARAMS, "type must be 0, 1 or 2");
        req.thermostat().addProperty(LEVEL_TEMP[type], req.needDecimal("temperature"));
        return CloudServer.ok();
    }

    /** Room196Bean JSON of one thermostat. */
    private static JsonElement data(Req req) {
        JsonObject box = req.box();
        JsonObject t = req.thermostat();
        JsonObject ext = box.getAsJsonObject("ext_temp");
        JsonObject m = new JsonObject();
        m.addProperty("temp_src", num(ext, "sources"));
        m.addProperty("country", str(ext, "country"));
        m.addProperty("city", str(ext, "city"));
        int heating = heatingStatus(t);
        m.addProperty("heating_status", heating);
        m.addProperty("cmd_stand_status", num(t, "cmd_stand_status"));
        m.addProperty("season", num(t, "season"));
        m.addProperty("climatic_curve", str(t, "climatic_curve"));
        m.addProperty("unit", num(t, "unit"));
        m.addProperty("Online", num(t, "online"));
        m.addProperty("battery_power", num(t, "battery_power"));
        m.addProperty("RelayHeating", String.valueOf(heating));
        m.addProperty("current_setpoint", targetTemp(t));
        m.addProperty("CoolComfortTemp", str(t, "cool_t3"));
        m.addProperty("CoolEcnomicTemp", str(t, "cool_t2"));
        m.addProperty("RFSignal", str(t, "RFSignal"));
        m.addProperty("mode", num(t, "mode"));
        m.addProperty("advance", num(t, "advance"));
        m.addProperty("booster", num(t, "booster"));
        m.addProperty("comfort_temp", str(t, "comfort_temp"));
        m.addProperty("holiday_end_time", t.get("holiday_end_time").getAsLong());
        m.addProperty("economy_temp", str(t, "economy_temp"));
        m.addProperty("frost_temp", str(t, "frost_temp"));
        m.addProperty("current_temp", str(t, "current_temp"));
        m.addProperty("target_temp", targetTemp(t));
        m.add("program", t.get("program").deepCopy());
        m.addProperty("model", String.valueOf(num(t, "model")));
        JsonObject b = new JsonObject();
        JsonObject boiler = box.has("boiler") ? box.getAsJsonObject("boiler") : null;
        b.addProperty("model", boiler == null ? "0" : str(boiler, "model"));
        b.addProperty("work_mode", boiler == null ? "0" : str(boiler, "work_mode"));
        b.addProperty("heating_enable", boiler == null ? "0" : str(boiler, "heating_enable"));
        b.addProperty("dhw_current_temp", boiler == null ? "" : str(boiler, "dhw_current_temp"));
        b.addProperty("outdoor_probe_temp", boiler == null ? "" : str(boiler, "outdoor_probe_temp"));
        b.add("error", boiler == null ? BoilerApi.noError() : boiler.get("error").deepCopy());
        b.addProperty("online", boiler == null ? 0 : num(boiler, "online"));
        m.add("boiler", b);
        m.addProperty("heating_enable", num(t, "heating_enable"));
        m.addProperty("dhw_active", num(t, "dhw_active"));
        for (String k : new String[]{"max_heating_set_point", "min_heating_set_point", "sensor_influence",
                "central_heating_thermostat_OT_set_point"}) {
            m.addProperty(k, str(t, k));
        }
        return m;
    }

    /** BesmartThermostat JSON of one thermostat, as listed in Wifi_boxes/data. */
    static JsonObject summary(JsonObject box, JsonObject t) {
        JsonObject m = new JsonObject();
        m.addProperty("id", str(t, "id"));
        m.addProperty("online", num(t, "online"));
        m.addProperty("name", str(t, "name"));
        m.addProperty("model", num(t, "model"));
        for (String k : new String[]{"comfort_temp", "economy_temp", "frost_temp", "current_temp"}) m.addProperty(k, str(t, k));
        m.addProperty("target_temp", targetTemp(t));
        m.addProperty("mode", num(t, "mode"));
        m.addProperty("season", num(t, "season"));
        m.addProperty("dhw_active", num(t, "dhw_active"));
        m.addProperty("battery_power", str(t, "battery_power"));
        m.addProperty("unit", num(t, "unit"));
        m.addProperty("heating_status", heatingStatus(t));
        m.addProperty("central_heating_thermostat_OT_set_point", str(t, "central_heating_thermostat_OT_set_point"));
        m.addProperty("heating_enable", num(t, "heating_enable"));
        m.addProperty("booster", str(t, "booster"));
        m.addProperty("advance", str(t, "advance"));
        for (String k : new String[]{"max_heating_set_point", "min_heating_set_point", "sensor_influence", "climatic_curve"}) {
            m.addProperty(k, str(t, k));
        }
        return m;
    }

    /** SettingsBean JSON. */
    private static JsonElement settings(Req req) {
        JsonObject t = req.thermostat();
        JsonObject m = new JsonObject();
        for (String k : SETTINGS) m.addProperty(k, str(t, k));
        m.addProperty("unit", num(t, "unit"));
        m.addProperty("season", num(t, "season"));
        m.addProperty("error", 0);
        return m;
    }

    /** PUT setting: base + thermostat_id + the SettingsBean fields (those sent are kept); refused while the thermostat is offline. */
    private static JsonElement setSettings(Req req) {
        JsonObject t = req.thermostat();
        if (num(t, "online") != 1) throw new ApiError(CloudServer.ERR_NO_THERMOSTAT, "Thermostat not connected");
        for (String k : SETTINGS) {
            if (req.opt(k) != null) t.addProperty(k, req.opt(k));
        }
        if (req.opt("unit") != null) t.addProperty("unit", req.needInt("unit") == 1 ? 1 : 0);
        if (req.opt("season") != null) t.addProperty("season", req.needInt("season") == 1 ? 1 : 0);
        return CloudServer.ok();
    }

    // ------------------------------------------------------------------ thermostat behaviour

    /** The level the thermostat holds now: 0 frost, 1 economy, 2 comfort. */
    static int level(JsonObject t) {
        int mode = num(t, "mode");
        boolean hourly = num(t, "model") == 3;
        int[] ds = CloudServer.nowDaySlot();
        int slot = hourly ? ds[1] / 2 : ds[1];
        JsonArray day = t.getAsJsonArray("program").get(ds[0]).getAsJsonArray();
        if (hourly) {
            // Old 177 mode codes: 0 program, 1 party, 2 DHW, 3 off.
            if (mode == 0) return day.get(slot).getAsInt();
            return mode == 1 ? 2 : 0;
        }
        switch (mode) {
            case 0:
                if (num(t, "advance") == 1) {
                    int cur = day.get(slot).getAsInt();
                    for (int j = slot; j < day.size(); j++) {
                        if (day.get(j).getAsInt() != cur) return day.get(j).getAsInt();
                    }
                    return cur == 2 ? 1 : 2;
                }
                if (num(t, "booster") == 1) return 2;
                return day.get(slot).getAsInt();
            case 1:
            case 3:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    static String targetTemp(JsonObject t) {
        int lv = level(t);
        return str(t, LEVEL_TEMP[lv < 0 || lv > 2 ? 0 : lv]);
    }

    /** Heating runs when the thermostat is online, in winter (season 1) and below its target. */
    static int heatingStatus(JsonObject t) {
        try {
            boolean below = Float.parseFloat(str(t, "current_temp")) < Float.parseFloat(targetTemp(t));
            return num(t, "online") == 1 && num(t, "season") == 1 && below ? 1 : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
