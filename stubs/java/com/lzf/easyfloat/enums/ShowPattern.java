// Stand-in for EasyFloat's ShowPattern.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
