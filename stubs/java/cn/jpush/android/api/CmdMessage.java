// Stand-in for JPush's CmdMessage: a command result with its code and extras.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
