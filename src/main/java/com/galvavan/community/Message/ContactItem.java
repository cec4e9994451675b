/*
 * Plain holder for a contact's uid, name and avatar, all as strings.
 */
package com.galvavan.community.Message;

public class ContactItem {
    public String uid;
    public String name;
    public String avatar;

}
