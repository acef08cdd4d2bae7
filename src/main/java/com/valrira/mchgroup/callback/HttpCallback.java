/*
 * Turns Retrofit's callbacks into a success and error pair by checking the HTTP body first and
 * then the server's own code.
 */
package com.valrira.mchgroup.callback;

import com.valrira.mchgroup.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络回调：成功交给 onSuccess；HTTP 错误、返回码错误或请求失败交给 onError
 */
public abstract class HttpCallback<T extends BaseResponse<?>> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body == null) {
            // The body is null for non-2xx replies or an empty body, so the HTTP status and reason
            // are reported instead.
            onError(response.code(), response.message());
        } else if (body.getCode() != BaseResponse.SUCCESS) {
            // For example, HTTP 200 with code 500 in the body goes to onError(500, msg).
            onError(body.getCode(), body.getMsg());
        } else {
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // -1 marks a transport failure; the message can be null.
        onError(-1, t.getMessage());
    }

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);
}
