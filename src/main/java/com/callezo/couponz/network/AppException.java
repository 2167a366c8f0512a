package com.callezo.couponz.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.callezo.couponz.network.response.EpoxyException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Network exceptions
 * NETWORK reserved for connectivity
 * APP_EXCEPTION for HTTP errors and timeouts
 * UNKNOWN all other
 */
public class AppException extends RuntimeException implements NetException {
    /**
     * This class also serves as the mapper given to the call adapter. Each exception() call builds
     * a fresh instance instead of changing this one.
     */
    private int errorCode;
    private Kind kind;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    private String message;

    public Kind getKind() {
        return kind;
    }

    /**
     * Returns the HTTP status code when the response has an error body, otherwise -1
     * */
    private int getExceptionCode(Response response) {
        // -1 equals the INTERNET_CONNECTION code, so getDescription(-1) yields "No internet
        // connection".
        return response.errorBody() != null ? response.code() : -1;
    }

    /**
     * Maps a network error into an application exception,
     * or returns null when the error is not recognized
     * */
    @Override
    public AppException exception(Throwable error) {
        // Order matters: ConnectException, UnknownHostException and SocketTimeoutException are all
        // IOException subclasses. They must be tested before the IOException branch, or they would
        // be reported as UNKNOWN. Any non-I/O, non-HTTP throwable returns null.
        if ((error instanceof ConnectException) || (error instanceof UnknownHostException)) {
            return networkError();

        } else if (error instanceof HttpException) {
            HttpException exception = (HttpException) error;
            final int errorCode = getExceptionCode(exception.response());
            final ResponseBody errorBody = exception.response().errorBody();
            return appException(errorCode, errorBody);

        } else if (error instanceof SocketTimeoutException) {
            return timeoutException(error.getMessage());

        } else if (error instanceof IOException) {
            return unknownError(error.getMessage());

        } else return null;
    }

    /**
     * Builds exception because of unstable network connection or internet connection failure
     * The error code is -1
     * With the description "No internet connection"
     * */
    private AppException networkError() {
        AppException networkError = new AppException();
        networkError.errorCode = AppErrorCode.INTERNET_CONNECTION.getCode();
        networkError.message = AppErrorCode.getDescription(networkError.errorCode);
        networkError.kind = Kind.NETWORK;
        return networkError;
    }

    /**
     * Builds exception from an HTTP error response,
     * taking the message from the error body entity when present
     */
    private AppException appException(int errorCode, ResponseBody errorBody) {
        AppException controlledException = new AppException();
        controlledException.errorCode = errorCode;
        // The default message comes from the HTTP status and is empty for unlisted statuses, e.g.
        // 500. The body below may replace it.
        controlledException.message = AppErrorCode.getDescription(controlledException.errorCode);

        EpoxyException exception = null;

        try {
            // If the body can't be parsed into an entity, the status-based code and message are
            // kept.
            exception = getExceptionEntity(errorBody);
        } catch (IllegalStateException e) {
            Timber.e(e);
        }

        if (exception != null) {
            // Precedence: with an empty errors map, a non-empty top-level error string wins.
            // Otherwise error_code, errors.message and employee are applied in that order, so
            // employee overrides errors.message.
            if (exception.getErrors() != null && exception.getErrors() instanceof Map) {
                Map errorMap = (Map) exception.getErrors();
                if (errorMap.isEmpty()) {
                    if (exception.getError() != null && !exception.getError().isEmpty()) {
                        controlledException.message = exception.getError();
                    }
                } else {
                    if (errorMap.containsKey("error_code")) {
                        // Gson parses untyped JSON numbers as Double, so the value is unboxed to
                        // double before the int cast, e.g. 424.0 becomes 424.
                        controlledException.errorCode = (int) (double) errorMap.get("error_code");
                    }
                    if (errorMap.containsKey("errors")) {
                        Map errors = (Map) errorMap.get("errors");
                        if (errors.containsKey("message")) {
                            controlledException.message = errors.get("message").toString();
                        }
                    }
                    if (errorMap.containsKey("employee")) {
                        controlledException.message = errorMap.get("employee").toString();
                    }
                }

            } else if (exception.getErrors() != null) {
                // A non-map errors value, such as a list or string, becomes the message through
                // toString.
                controlledException.message = exception.getErrors().toString();
            }
        }

        controlledException.kind = Kind.APP_EXCEPTION;
        return controlledException;
    }

    /**
     * Converts the error response body into an exception entity class
     * */
    private EpoxyException getExceptionEntity(ResponseBody errorBody) {
        String jsonError = null;
        try {
            // OkHttp lets a response body be read only once, so this call consumes it.
            jsonError = errorBody.string();

            Gson gson = new Gson();
            return gson.fromJson(jsonError, EpoxyException.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds timeout exceptions
     * Are set separately
     */
    private AppException timeoutException(String message) {
        AppException timeoutException = new AppException();
        // Timeouts keep the exception's own message, not the enum description. Their kind is
        // APP_EXCEPTION, not NETWORK.
        timeoutException.errorCode = AppErrorCode.TIMEOUT_EXCEPTION.getCode();
        timeoutException.message = message;
        timeoutException.kind = Kind.APP_EXCEPTION;
        return timeoutException;
    }

    /**
     * Builds unknown exceptions
     * Used for other I/O failures
     */
    private AppException unknownError(String message) {
        AppException timeoutException = new AppException();
        timeoutException.errorCode = AppErrorCode.UNKNOWN_ERROR.getCode();
        timeoutException.message = message;
        // Other I/O failures get code -3 and kind UNKNOWN, with the original message.
        timeoutException.kind = Kind.UNKNOWN;
        return timeoutException;
    }

    /**
     * Identifies the type of exception
     */
    public enum Kind {
        NETWORK,
        APP_EXCEPTION,
        UNKNOWN
    }
}
