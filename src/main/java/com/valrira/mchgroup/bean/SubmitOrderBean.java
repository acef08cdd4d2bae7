/*
 * Gson model of the order/submit result, holding only the new order's id.
 */
package com.valrira.mchgroup.bean;

/**
 * 提交订单的结果
 */
public class SubmitOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
