/*
 * Holds one chat message's sender name, text, display time and vault number; the values are set
 * once in the constructor and only read back through getters, so a posted event cannot change
 * after it is sent.
 */
package com.weltatec.pseudojo.fallout4hype.Models;

/**
 * One chat message as the chat list shows it; also what EventBus carries from a push to the open
 * chat.
 */
public class MessageEvent {

    private String username;
    private String message;
    private String time;
    private String vault;

    public MessageEvent(String username, String message, String time, String vault) {
        this.username = username;
        this.message = message;
        this.time = time;
        this.vault = vault;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getVault() {
        return vault;
    }
}
