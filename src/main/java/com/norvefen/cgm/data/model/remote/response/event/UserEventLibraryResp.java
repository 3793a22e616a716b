/*
 * Holds one user's event library for an event type code, split into frequent and basic string
 * lists.
 */
package com.norvefen.cgm.data.model.remote.response.event;

import java.util.List;

public class UserEventLibraryResp {

    public String UserUID;
    public String EventTypeCode;
    public List<String> FrequentLibrary;
    public List<String> BasicLibrary;

    @Override
    public String toString() {
        // Lists print through their own toString, and null lists print as null.
        return "UserEventLibraryResp{" +
                "UserUID='" + UserUID + '\'' +
                ", EventTypeCode='" + EventTypeCode + '\'' +
                ", FrequentLibrary=" + FrequentLibrary +
                ", BasicLibrary=" + BasicLibrary +
                '}';
    }
}
