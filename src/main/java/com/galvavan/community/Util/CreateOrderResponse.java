package com.galvavan.community.Util;

/**
 * A created recharge order: its number, polled for status afterwards, and the payment page.
 */
public class CreateOrderResponse {

    private String orderNo;
    private String payUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
