/*
 * Request wrapping a single int isupdate, set in the constructor.
 */
package com.galvavan.community.Util;

public class ChangeShow {
    private int isupdate;
    public ChangeShow(int isupdate){
        this.isupdate=isupdate;
    }
}
