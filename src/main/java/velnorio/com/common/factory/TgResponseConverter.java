/*
 * Reads a response body and checks its error_code before normal Gson parsing. A nonzero code makes
 * it parse the body as a BaseResponse and return that in place of T. A zero code, or a body
 * lacking an integer error_code, is parsed as the requested type.
 */
package velnorio.com.common.factory;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import velnorio.com.common.base.BaseResponse;

public class TgResponseConverter<T> implements Converter<ResponseBody, T> {

    private Gson gson;
    private Type type;

    TgResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;

    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() consumes the body, so the text is kept in json and reused for both parse paths.
        String json = value.string();

        BaseResponse response = new BaseResponse<>();

        try {
            JSONObject obj = new JSONObject(json);
            // getInt throws JSONException when the key is missing or not an integer, which falls
            // through to the normal parse.
            int errorCode = obj.getInt("error_code");

            if (errorCode != 0) {
                response.setErrorCode(errorCode);
                response.setMessage(obj.getString("message"));

                return (T) gson.fromJson(json, response.getClass());
            }
        } catch (JSONException e) {
            // Assume no error
            e.printStackTrace();
        }

        // No error
        return gson.fromJson(json, type);
    }
}
