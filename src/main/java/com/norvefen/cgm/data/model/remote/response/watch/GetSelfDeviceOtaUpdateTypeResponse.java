/*
 * Serializable response with a version, platform, two lists of release-note strings, a Downurls
 * string and an integer UpdateType. toString joins every field into one line.
 */
package com.norvefen.cgm.data.model.remote.response.watch;

import java.io.Serializable;
import java.util.List;

public class GetSelfDeviceOtaUpdateTypeResponse implements Serializable {

    public String Version;
    public String Platform;
    public List<String> ReleaseNotesSelfDevice;
    public List<String> ReleaseNotesAnytimeApp;
    public String Downurls;
    public int UpdateType;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and lists print through their own toString;
        // null fields print as null.
        return "GetSelfDeviceOtaUpdateTypeResponse{" +
                "Version='" + Version + '\'' +
                ", Platform='" + Platform + '\'' +
                ", ReleaseNotesSelfDevice=" + ReleaseNotesSelfDevice +
                ", ReleaseNotesAnytimeApp=" + ReleaseNotesAnytimeApp +
                ", Downurls='" + Downurls + '\'' +
                ", UpdateType=" + UpdateType +
                '}';
    }
}
