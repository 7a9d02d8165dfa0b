/*
 * A lazily created singleton that returns the currently logged-in Parse user.
 */
package com.weltatec.pseudojo.fallout4hype.Manager;

import com.parse.ParseUser;

public class ServiceDirectory {

    private static ServiceDirectory mInstance = null;

    private ServiceDirectory(){}

    public static ServiceDirectory initInstance()
    {
        if(mInstance == null)
        {
            // Create the instance
            mInstance = new ServiceDirectory();
        }
        return mInstance;
    }

    /**
     * Returns null until initInstance has run, which ChatApplication.onCreate does at startup.
     */
    public static ServiceDirectory getInstance() {
        return mInstance;
    }

    public ParseUser getParseUser() {
        return ParseUser.getCurrentUser();
    }
}
