// Replacement for Fast Android Networking (not served here): what went wrong with a request.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String detail, Throwable cause) {
        super(detail, cause);
    }

    public String getErrorDetail() {
        return getMessage();
    }
}
