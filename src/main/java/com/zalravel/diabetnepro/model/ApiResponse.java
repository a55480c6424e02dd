package com.zalravel.diabetnepro.model;

/**
 * The server's answer to a call: its status, a message and what it returns
 */
public class ApiResponse<T> {

    /**
     * Gson fills these from the JSON keys status, message and response; there are no setters.
     */
    private String status;
    private String message;
    private T response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
