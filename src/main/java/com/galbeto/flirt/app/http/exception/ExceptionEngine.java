/*
 * Maps any Throwable from a request to an ApiException with a code and a message fit to show. The
 * checks run in order. An ApiException passes through unchanged, and an HTTP error takes the
 * server's code and msg from its JSON body or else the HTTP status. JSON parse errors, timeouts
 * and connection failures get the fixed codes 1001 to 1003, and anything else gets 1000.
 */
package com.galbeto.flirt.app.http.exception;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * Turns any request failure into an ApiException.
 */
public class ExceptionEngine {

    /** Codes for failures with no server reply to take a code from. */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ApiException handleException(Throwable e) {
        // An ApiException built further up keeps its own code instead of becoming UNKNOWN.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            return fromHttp((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            return new ApiException(e, PARSE_ERROR, "Data error");
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "Connection timed out");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(e, NETWORK_ERROR, "Connection failed");
        }
        return new ApiException(e, UNKNOWN, "Unknown error");
    }

    /**
     * Takes the server's own code and msg from a JSON error body when it has them, else the HTTP
     * status.
     */
    private static ApiException fromHttp(HttpException e) {
        try {
            // Example: a 401 whose body is {"code":5,"msg":"Expired"} gives code 5 and "Expired".
            // The same status with an HTML body fails to parse, drops to the catch and gives 401
            // and "Network error (401)". A missing body or a non-numeric code also drops to the
            // catch.
            JsonObject body = new Gson().fromJson(e.response().errorBody().string(), JsonObject.class);
            if (body.has("code") && body.has("msg")) {
                return new ApiException(e, body.get("code").getAsInt(), body.get("msg").getAsString());
            }
        } catch (Exception ignored) {
        }
        return new ApiException(e, e.code(), "Network error (" + e.code() + ")");
    }
}
