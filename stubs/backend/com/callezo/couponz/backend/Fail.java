/*
 * Part of the stand-in REST backend (see Backend): an error answer, in the body shape that both the app's
 * Retrofit 1 network/response/EpoxyErrorHandler and Retrofit 2 network/AppException read.
 */
package com.callezo.couponz.backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Fail extends RuntimeException {
    final int status;
    final int code;
    final String key;

    /** status: HTTP status; code: the app-level error code (AppException takes it as its error code). */
    Fail(int status, int code, String message) {
        this(status, code, message, "message");
    }

    /** key "employee" marks a wrong employee code, the field the app shows first. */
    Fail(int status, int code, String message, String key) {
        super(message);
        this.status = status;
        this.code = code;
        this.key = key;
    }

    static Fail notFound(String what) {
        return new Fail(404, 404, what + " not found");
    }

    static Fail invalid(String message) {
        return new Fail(422, 422, message);
    }

    Map<String, Object> body() {
        Map<String, Object> nested = new LinkedHashMap<>();
        nested.put("message", getMessage());
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("error_code", code);
        errors.put("errors", nested);
        errors.put(key, getMessage());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("error", getMessage());
        body.put("errors", errors);
        return body;
    }
}
