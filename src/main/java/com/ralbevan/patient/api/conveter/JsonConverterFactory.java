/*
 * Gives Retrofit a JsonResponseBodyConverter for every response type, ignoring the declared type
 * and annotations. It adds no request-body converter, since the base class returns null there.
 */
package com.ralbevan.patient.api.conveter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands answers over as org.json JSONObjects.
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>();
    }
}
