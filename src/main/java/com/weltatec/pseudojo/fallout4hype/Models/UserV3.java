/*
 * A Rush ORM record for a user, identified by email, that keeps the mute list as one comma-joined
 * string.
 */
package com.weltatec.pseudojo.fallout4hype.Models;

import co.uk.rushorm.core.RushObject;

import java.util.ArrayList;
import java.util.Arrays;

public class UserV3 extends RushObject {

    private String muteList;
    private String email;

    public UserV3(){
        //Do not delete this empty constructor
    }

    public UserV3(String email) {
        this.muteList = "";
        this.email = email;
    }

    public String getEmail(){
        return email;
    }

    public ArrayList<String> getMuteList(){
        // An empty string gives an empty list, since splitting it would yield one empty entry.
        // Otherwise split drops the trailing empty piece, so "a,b," becomes [a, b].
        return muteList.equals("") ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(muteList.split(",")));
    }

    public void setMuteList(ArrayList<String> newList){
        muteList = "";
        // Each name gets a trailing comma, so [a, b] is stored as "a,b,".
        for(String s : newList) {
            muteList += s + ",";
        }
    }
}
