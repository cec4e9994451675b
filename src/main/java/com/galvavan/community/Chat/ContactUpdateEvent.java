package com.galvavan.community.Chat;

/**
 * Carries the contact row IMCore has just inserted or updated.
 */
public class ContactUpdateEvent {
    public final ContactUser contactUser;
    public ContactUpdateEvent(ContactUser contactUser){
        this.contactUser = contactUser;
    }
}
