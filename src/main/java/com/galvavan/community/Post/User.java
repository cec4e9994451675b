/*
 * Carries one user's profile as plain fields with getters and a few setters. id, address,
 * experience and email have no setters, so they are fixed once the object is built. Being
 * Serializable lets a Post that holds a User be passed between screens. The setters take any value
 * with no checks.
 */
package com.galvavan.community.Post;

import java.io.Serializable;

/**
 * A user as the server sends it (post authors, lists, search) and as the app keeps the signed-in
 * one. Field names are the JSON names.
 */
public class User implements Serializable {
    /**
     * There is no setter for id, so code here can set it only through the constructor.
     */
    private int id;
    private String name;
    private String avatar;
    private String gender;
    private int age;
    private String address;
    private int experience;
    private String email;
    private String signature;
    /**
     * Each show_ flag starts at 1 for an object built with the constructor below; the setters
     * accept any int.
     */
    private int show_follow_list = 1;
    private int show_like = 1;
    private int show_collect = 1;

    /**
     * Sets nine fields in order; gender, address, email and signature may be null, and the three
     * show_ flags keep their initial 1.
     */
    public User(int id, String name, String avatar, String gender, int age, String address,
                int experience, String email, String signature) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.age = age;
        this.address = address;
        this.experience = experience;
        this.email = email;
        this.signature = signature;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAddress() {
        return address;
    }

    public int getExperience() {
        return experience;
    }

    public String getEmail() {
        return email;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getShow_follow_list() {
        return show_follow_list;
    }

    public void setShow_follow_list(int show_follow_list) {
        this.show_follow_list = show_follow_list;
    }

    public int getShow_like() {
        return show_like;
    }

    public void setShow_like(int show_like) {
        this.show_like = show_like;
    }

    public int getShow_collect() {
        return show_collect;
    }

    public void setShow_collect(int show_collect) {
        this.show_collect = show_collect;
    }
}
