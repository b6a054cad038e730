/*
 * Retrofit converter that reads the whole body as text, parses it as a JSON object and returns it
 * with an unchecked cast, so T must be JSONObject or a supertype.
 */
package com.ralbevan.patient.api.conveter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            JSONObject json = new JSONObject(response);
            return (T) json;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
