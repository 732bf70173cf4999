/*
 * Serves as Retrofit's converter for every response body: whatever type a call declares, a
 * TgResponseConverter is made for it with one shared Gson.
 */
package velnorio.com.common.factory;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands every response body to TgResponseConverter, which reads the API's envelope.
 */
public class TgConverterFactory extends Converter.Factory {
    private final Gson gson;

    private TgConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static TgConverterFactory create() {
        return new TgConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is refused, so a converter factory added after this one is never asked.
        return new TgResponseConverter<>(gson, type);
    }
}
