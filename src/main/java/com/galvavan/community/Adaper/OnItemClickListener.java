/*
 * Callback that reports the integer id of the card that was clicked.
 */
package com.galvavan.community.Adaper;

public interface OnItemClickListener {
    void onItemClick(int cardId);
}
