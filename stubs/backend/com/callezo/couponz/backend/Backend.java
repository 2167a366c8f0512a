/*
 * Stand-in for the app's REST backend, which can't be had here. It runs in-process on okhttp3 mockwebserver
 * (localhost, a free port) and serves the endpoints that the app calls through Retrofit 2 (network/api/*) and
 * Retrofit 1 (network/EpoxyApi), under /api/v1. State lives in memory (Db, seeded from seed.json next to this file);
 * the endpoints are in Api. SMS and e-mail codes are written to this server's log (standard output).
 */
package com.callezo.couponz.backend;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend extends Dispatcher {

    /** System properties read by network/EpoxyApiService (Retrofit 2) and network/EpoxyApi (Retrofit 1). */
    public static final String BASE_URL_PROPERTY = "couponz.base.url";
    public static final String API_PATH_PROPERTY = "couponz.api.path";

    private static Backend running;

    private final MockWebServer server = new MockWebServer();
    private final Api api;
    public final Db db;

    private Backend() {
        db = Db.load();
        api = new Api(db);
        server.setDispatcher(this);
    }

    /**
     * Starts the stand-in once (later calls return the running one) and points both API settings at it.
     * Call it before the app's network classes are first loaded.
     */
    public static synchronized Backend start() {
        if (running == null) {
            Backend backend = new Backend();
            try {
                backend.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            backend.db.baseUrl = backend.baseUrl();
            running = backend;
            log("listening on " + backend.baseUrl());
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl() + "/api/v1/");
        System.setProperty(API_PATH_PROPERTY, running.baseUrl() + "/api/v1");
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The last SMS or e-mail code sent to a phone (digits) or e-mail, as written to the log. */
    public String lastCode(String phoneOrEmail) {
        synchronized (db) {
            return db.sentCodes.get(phoneOrEmail.contains("@") ? phoneOrEmail.toLowerCase() : phoneOrEmail.replaceAll("\\D", ""));
        }
    }

    /** Stops the stand-in (its in-memory data goes with it). */
    public static synchronized void stop() throws IOException {
        if (running != null) running.server.shutdown();
        running = null;
    }

    @Override
    public MockResponse dispatch(RecordedRequest recorded) {
        Req req = new Req(recorded);
        Object result;
        int status = 200;
        try {
            synchronized (db) {
                result = api.handle(req);
            }
        } catch (Fail fail) {
            status = fail.status;
            result = fail.body();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = new Fail(500, 500, "Internal server error: " + e).body();
        }
        if (result instanceof Api.Created) {
            status = 201;
            result = ((Api.Created) result).body;
        }
        if (result instanceof Api.Raw) {
            Api.Raw raw = (Api.Raw) result;
            return new MockResponse().setHeader("Content-Type", raw.contentType).setBody(new okio.Buffer().write(raw.bytes));
        }
        String json = Db.GSON.toJson(result);
        if (status >= 400) log(req.method + " " + req.path + " -> " + status + " " + json);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
