/*
 * A Rush ORM record holding one muted username.
 */
package com.weltatec.pseudojo.fallout4hype.Models;

import co.uk.rushorm.core.RushObject;

public class MutedUser extends RushObject {

    private String username;

    /**
     * Rush builds instances through this no-argument constructor when loading them from storage.
     */
    public MutedUser(){
        //Do not delete this empty constructor
    }

    public MutedUser(String username) {
        this.username = username;
    }

    public String getUsername(){
        return username;
    }

}
