package com.quametix.common.http.beans;

/**
 * The envelope every backend answer comes in: a result code, a message and the payload.
 * A code of {@link #CODE_SUCCESS} means the request went through; any other code is the
 * server's error code (see {@code beans.ErrorCode#wrap(int)}).
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 0;

    /** An envelope made locally (no answer from the server) is not a success. */
    private int code = -1;

    private String msg;

    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
