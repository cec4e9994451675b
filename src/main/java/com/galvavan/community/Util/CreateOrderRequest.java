/*
 * Holds the user id, order type, product id and channel for an order request. Each field is set
 * once by the constructor, which takes them in that order. There are no setters, so the values can
 * only be read back through the getters.
 */
package com.galvavan.community.Util;

public class CreateOrderRequest {

    private int userId;

    private String type;

    private String productId;

    private String channel;

    public CreateOrderRequest(int userId, String type, String productId, String channel) {
        this.userId = userId;
        this.type = type;
        this.productId = productId;
        this.channel = channel;
    }

    public int getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getChannel() {
        return channel;
    }
}
