/*
 * Generic envelope decoded by Gson, holding a status code, a message and a payload of type T.
 */
package com.valrira.mchgroup.baseclass;

/**
 * 接口返回的统一格式，code 为 SUCCESS 时 data 有效
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
