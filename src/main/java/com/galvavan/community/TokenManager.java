/*
 * Persists the login tokens and a cached copy of the user profile in one private SharedPreferences
 * file named tokens. Every write goes through apply, which updates the in-memory values at once
 * and writes to disk in the background, so a read right after a save sees the new value. Reads
 * fall back to defaults when a key is absent: null for the tokens, an empty string for text, 0 for
 * uid, age and experience, and 1 for the three visibility flags.
 */
package com.galvavan.community;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class TokenManager {
    private static final String PREF_NAME = "tokens";
    private static final String KEY_ACCESS = "access";
    private static final String KEY_REFRESH = "refresh";

    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_AGE = "age";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_EXPERIENCE = "experience";
    private static final String KEY_SHOW_FOLLOW_LIST = "show_follow_list";
    private static final String KEY_SHOW_LIKE = "show_like";
    private static final String KEY_SHOW_COLLECT = "show_collect";
    private final SharedPreferences sp;

    public TokenManager(Context context) {
        sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Uses the same literal keys as KEY_ACCESS and KEY_REFRESH. Passing null for either removes
     * that key, after which its getter returns null.
     */
    public void saveTokens(String access, String refresh) {
        sp.edit()
                .putString("access", access)
                .putString("refresh", refresh)
                .apply();
    }

    public String getAccess() {
        return sp.getString("access", null);
    }

    public String getRefresh() {
        return sp.getString("refresh", null);
    }



    /**
     * 一次性保存用户全部字段
     */
    public void saveUserInfo(int uid, String name, String avatar, int age, String gender, String address,
                             String email, String signature, int experience, int show_follow_list,
                             int show_like, int show_collect) {
        // All twelve values go into one editor and one apply, so they are stored together rather
        // than field by field.
        sp.edit()
                .putInt(KEY_UID, uid)
                .putString(KEY_NAME, name)
                .putString(KEY_AVATAR, avatar)
                .putInt(KEY_AGE, age)
                .putString(KEY_GENDER, gender)
                .putString(KEY_ADDRESS, address)
                .putString(KEY_EMAIL, email)
                .putString(KEY_SIGNATURE, signature)
                .putInt(KEY_EXPERIENCE, experience)
                .putInt(KEY_SHOW_FOLLOW_LIST, show_follow_list)
                .putInt(KEY_SHOW_LIKE, show_like)
                .putInt(KEY_SHOW_COLLECT, show_collect)
                .apply();
    }

    /**
     * 单独保存隐私设置相关字段
     */
    public void savePrivacySettings(int showFollowList, int showLike, int showCollect) {
        // Overwrites only the three flags and leaves the rest of the cached profile as it is.
        sp.edit()
                .putInt(KEY_SHOW_FOLLOW_LIST, showFollowList)
                .putInt(KEY_SHOW_LIKE, showLike)
                .putInt(KEY_SHOW_COLLECT, showCollect)
                .apply();
    }

    /**
     * 单独保存昵称
     */
    public void saveName(String name) {
        sp.edit().putString(KEY_NAME, name).apply();
    }

    public void saveAvatar(String avatar) {
        sp.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public void saveAge(int age) {
        sp.edit().putInt(KEY_AGE, age).apply();
    }

    public void saveGender(String gender) {
        sp.edit().putString(KEY_GENDER, gender).apply();
    }

    public void saveSignature(String signature) {
        sp.edit().putString(KEY_SIGNATURE, signature).apply();
    }

    /**
     * 读取方法，按需调用
     */
    public int getUid() {
        // A missing uid reads as 0, unlike the -1 that MainActivity uses when its id extra is
        // absent.
        return sp.getInt(KEY_UID, 0);
    }

    public String getName() {
        return sp.getString(KEY_NAME, "");
    }

    public String getAvatar() {
        return sp.getString(KEY_AVATAR, "");
    }

    public int getAge() {
        return sp.getInt(KEY_AGE, 0);
    }

    public String getGender() {
        return sp.getString(KEY_GENDER, "");
    }

    public String getAddress() {
        return sp.getString(KEY_ADDRESS, "");
    }

    public String getEmail() {
        return sp.getString(KEY_EMAIL, "");
    }

    public String getSignature() {
        return sp.getString(KEY_SIGNATURE, "");
    }

    public int getExperience() {
        return sp.getInt(KEY_EXPERIENCE, 0);
    }

    public int getShowFollowList() {
        // The three flags default to 1, the same default MainActivity uses for missing extras.
        return sp.getInt(KEY_SHOW_FOLLOW_LIST, 1);
    }

    public int getShowLike() {
        return sp.getInt(KEY_SHOW_LIKE, 1);
    }

    public int getShowCollect() {
        return sp.getInt(KEY_SHOW_COLLECT, 1);
    }

    /**
     * 把保存的用户信息写入 Intent
     */
    public void putToIntent(Intent intent) {
        // All twelve extras are always written under the keys MainActivity reads, so the receiver
        // never falls back on its own defaults. Fields never saved arrive as 0, an empty string or
        // 1.
        intent.putExtra("id", getUid());
        intent.putExtra("name", getName());
        intent.putExtra("avatar", getAvatar());
        intent.putExtra("age", getAge());
        intent.putExtra("gender", getGender());
        intent.putExtra("address", getAddress());
        intent.putExtra("email", getEmail());
        intent.putExtra("signature", getSignature());
        intent.putExtra("experience", getExperience());
        intent.putExtra("show_follow_list", getShowFollowList());
        intent.putExtra("show_like", getShowLike());
        intent.putExtra("show_collect", getShowCollect());
    }

    public void clear() {
        // Removes the tokens and the profile together, so getAccess becomes null and the next
        // splash launch goes to login.
        sp.edit().clear().apply();
    }
}
