/*
 * Event wrapping one stored interaction notice for IMListener.onInteraction.
 */
package com.galvavan.community.Chat;

import com.galvavan.community.Interaction.InteracitonMess;

public class InteractionEvent {
    public final InteracitonMess interacitonMess;
    public InteractionEvent(InteracitonMess mess){
        this.interacitonMess = mess;
    }
}
