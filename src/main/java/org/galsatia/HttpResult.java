package org.galsatia;

import com.meituan.robust.ChangeQuickRedirect;

public class HttpResult<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * HTTP status code associated with this result
     */
    public int httpCode;
    /**
     * Zero (0) for success, otherwise means failure
     */
    public int code = 0;
    /**
     * Error for the failure
     */
    public Throwable error;
    /**
     * The HTTP body
     */
    public T body;

    public HttpResult(int code) {
        this.httpCode = 200;
        this.code = code;
    }

    public HttpResult(int code, int httpCode, Throwable error) {
        this.httpCode = 200;
        this.code = code;
        this.httpCode = httpCode;
        this.error = error;
    }

    public HttpResult(int code, int httpCode) {
        this(code, httpCode, null);
    }

    public HttpResult(T body) {
        this.httpCode = 200;
        this.body = body;
    }

    @Override
    public String toString() {
        return "";
    }
}
