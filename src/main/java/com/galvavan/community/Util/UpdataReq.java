/*
 * Carries a profile update as six public fields set once through the constructor, in the order id,
 * name, gender, avatar, age, signature.
 */
package com.galvavan.community.Util;

public class UpdataReq {
    public UpdataReq(int id,String name,String gender,String avatar,int age,String signature){
        this.id=id;
        this.name=name;
        this.gender=gender;
        this.avatar=avatar;
        this.age=age;
        this.signature=signature;
    }

    public int id;
    public String name;
    public String gender;
    public String avatar;
    public int age;
    public String signature;


}
