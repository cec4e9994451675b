package com.galvavan.community.Util;

import java.util.List;

/**
 * One page of orders; T is the kind of order (RechargeOrder, VipOrder or SubOrder).
 */
public class OrderResponse<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
