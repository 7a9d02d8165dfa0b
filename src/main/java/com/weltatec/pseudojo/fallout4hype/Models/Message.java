/*
 * A Parse object stored under the class name Message, holding the sender's display name, body and
 * vault number under displayName, body and vaultNumber.
 */
package com.weltatec.pseudojo.fallout4hype.Models;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;

@ParseClassName("Message")
public class Message extends ParseObject {

    public String getName() {
        return getString("displayName");
    }

    public void setName(String name) {

        // A null name is replaced with a fixed text, so this setter never stores null.
        if (name == null) {
            name = "Error with Citizen";
        }

        put("displayName", name);
    }


    public String getMessage() {
        return getString("body");
    }

    public void setMessage(String message) {
        put("body", message);
    }

    public String getVaultNumber() {
        return getString("vaultNumber");
    }

    public void setVaultNumber(String vaultNumber) {
        put("vaultNumber", vaultNumber);
    }

    /**
     * Uses Parse's creation timestamp, which is set only once the object is saved.
     */
    public Date getTime() {
        return getCreatedAt();
    }
}
