// Stand-in for Udesk's UdeskConfig: the customer a chat is opened for.
package cn.udesk.config;

public class UdeskConfig {
    public String nickName;
    public String phone;
}
