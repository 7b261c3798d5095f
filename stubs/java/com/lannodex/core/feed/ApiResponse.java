package com.lannodex.core.feed;

/**
 * Stand-in for the support-chat SDK's call result (SDK core not served): a status ("success" when
 * the call worked, otherwise the reason), the response and, on failure, the server's error body.
 */
public class ApiResponse<T> {
    public static final String SUCCESS = "success";

    private String status;
    private T response;
    private Object errorResponse;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public Object getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(Object errorResponse) {
        this.errorResponse = errorResponse;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }
}
