/*
 * Holds ak, sk, token and expire strings; only ak and sk have getters.
 */
package com.galvavan.community.Post.Deliver;

public class PolicyResp {
    public String ak;
    public String sk;
    public String token;
    public String expire;

    public String getAk() { return ak; }
    public String getSk() { return sk; }
}
