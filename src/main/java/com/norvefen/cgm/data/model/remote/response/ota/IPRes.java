/*
 * Holds the IP address string from a server reply and shows it in toString.
 */
package com.norvefen.cgm.data.model.remote.response.ota;

/**
 * 获取IP返回
 */
public class IPRes {

    /**
     * IP
     */
    public String ip;

    @Override
    public String toString() {
        return "IPRes{" +
                "ip='" + ip + '\'' +
                '}';
    }
}
