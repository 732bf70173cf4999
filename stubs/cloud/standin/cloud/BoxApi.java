/*
 * Stand-in for the cloud API's WiFi-box calls (part of the local stand-in server, see CloudServer):
 * box data with its thermostats and boiler, bind/unbind, clock sync, signal, relay, outside
 * temperature source and weather.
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

/**
 * Serves the WiFi-box calls from the in-memory state. Bind checks only that the box id exists in
 * the seed state, then adds it to the user's list. Time sync just stores the values it was sent.
 * Weather reads a stored temperature and calls no weather service.
 */
final class BoxApi {

    static final String UBT = "/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

    private BoxApi() {
    }

    static void register(CloudServer.Router r) {
        r.get("Android/Wifi_boxes/data" + UBT, BoxApi::data);
        r.put("Android/Wifi_boxes/bind", BoxApi::bind);
        r.put("Android/Wifi_boxes/unbind", BoxApi::unbind);
        r.put("Android/Wifi_boxes/time", BoxApi::syncTime);
        r.get("Android/Wifi_boxes/wifi_signal_strength" + UBT, req -> new JsonPrimitive(str(req.box(), "wifi_signal")));
        r.get("Android/Wifi_boxes/relay_status" + UBT, req -> new JsonPrimitive(str(req.box(), "relay_status")));
        r.put("Android/Wifi_boxes/relay_status", req -> {
            req.box().addProperty("relay_status", String.valueOf(req.needInt("relay_status")));
            return CloudServer.ok();
        });
        r.get("Android/Wifi_boxes/ext_temp_management" + UBT, BoxApi::extTemp);
        r.put("Android/Wifi_boxes/ext_temp_management", BoxApi::setExtTemp);
        r.get("Android/wifi_boxes/weather" + UBT, BoxApi::weather);
    }

    /** WiFiBoxRespone: {"wifi_box":{id,online},"thermostat":[...],"boiler":{model,online,mode}}. */
    private static JsonElement data(Req req) {
        JsonObject box = req.box();
        JsonObject m = new JsonObject();
        JsonObject wb = new JsonObject();
        wb.addProperty("id", str(box, "id"));
        wb.addProperty("online", num(box, "online"));
        m.add("wifi_box", wb);
        JsonArray list = new JsonArray();
        for (JsonElement t : box.getAsJsonArray("thermostats")) list.add(RoomApi.summary(box, t.getAsJsonObject()));
        m.add("thermostat", list);
        JsonObject b = new JsonObject();
        JsonObject boiler = box.has("boiler") ? box.getAsJsonObject("boiler") : null;
        // A box without boiler still reports one, offline with model "0": the screens read it unguarded.
        b.addProperty("model", boiler == null ? "0" : str(boiler, "model"));
        b.addProperty("online", boiler == null ? 0 : num(boiler, "online"));
        b.addProperty("mode", boiler == null ? "0" : str(boiler, "model"));
        m.add("boiler", b);
        return m;
    }

    /** PUT bind: user_id, token, wifi_box_id, daylight_saving. Error 11 for an unknown box id. */
    private static JsonElement bind(Req req) {
        JsonObject u = req.user();
        String boxId = req.need("wifi_box_id").trim();
        JsonObject box = CloudServer.box(boxId);
        if (box == null) throw new ApiError(CloudServer.ERR_NO_DEVICE, "WiFi box " + boxId + " not found");
        if (!CloudServer.contains(u.getAsJsonArray("boxes"), boxId)) u.getAsJsonArray("boxes").add(boxId);
        if (req.opt("daylight_saving") != null) box.addProperty("daylight_saving", req.opt("daylight_saving"));
        return CloudServer.ok();
    }

    private static JsonElement unbind(Req req) {
        JsonObject u = req.user();
        String boxId = req.boxId();
        JsonArray boxes = u.getAsJsonArray("boxes");
        for (int i = boxes.size() - 1; i >= 0; i--) {
            if (boxes.get(i).getAsString().equals(boxId)) boxes.remove(i);
        }
        return CloudServer.ok();
    }

    /** PUT time: base + daylight_saving, time (epoch s), time_zone (minutes east of UTC). */
    private static JsonElement syncTime(Req req) {
        JsonObject box = req.box();
        box.addProperty("daylight_saving", req.need("daylight_saving"));
        JsonObject t = new JsonObject();
        t.addProperty("time", req.opt("time") == null ? "" : req.opt("time"));
        t.addProperty("time_zone", req.opt("time_zone") == null ? "" : req.opt("time_zone"));
        // synced_at is this machine's clock in epoch seconds when the request arrived, not a time
        // reported by any box.
        t.addProperty("synced_at", System.currentTimeMillis() / 1000);
        box.add("time", t);
        return CloudServer.ok();
    }

    /** OutTempDepBean: address, city, country, postcode, sources, web_parameters{postcode, city, country}. */
    private static JsonElement extTemp(Req req) {
        JsonObject e = req.box().getAsJsonObject("ext_temp");
        JsonObject m = new JsonObject();
        for (String k : new String[]{"address", "city", "country", "postcode"}) m.addProperty(k, str(e, k));
        m.addProperty("sources", num(e, "sources"));
        JsonObject web = new JsonObject();
        for (String k : new String[]{"postcode", "city", "country"}) web.addProperty(k, str(e, k));
        m.add("web_parameters", web);
        return m;
    }

    /** PUT ext_temp_management: base + temp_sources, postcode, city, country, address. */
    private static JsonElement setExtTemp(Req req) {
        JsonObject e = req.box().getAsJsonObject("ext_temp");
        e.addProperty("sources", req.needInt("temp_sources"));
        for (String k : new String[]{"postcode", "city", "country", "address"}) {
            if (req.opt(k) != null) e.addProperty(k, req.opt(k));
        }
        return CloudServer.ok();
    }

    /** WeatherBean {temperature, address}: web weather (source 2), the boiler's probe (1), nothing (0). */
    private static JsonElement weather(Req req) {
        JsonObject box = req.box();
        JsonObject e = box.getAsJsonObject("ext_temp");
        JsonObject m = new JsonObject();
        m.addProperty("temperature", outsideTemp(box));
        m.addProperty("address", str(e, "city"));
        return m;
    }

    /** The outside temperature the box knows from its selected source ("" when off or missing). */
    static String outsideTemp(JsonObject box) {
        int src = num(box.getAsJsonObject("ext_temp"), "sources");
        if (src == 2) return str(box.getAsJsonObject("weather"), "temperature");
        if (src == 1 && box.has("boiler")) return str(box.getAsJsonObject("boiler"), "outdoor_probe_temp");
        return "";
    }
}
