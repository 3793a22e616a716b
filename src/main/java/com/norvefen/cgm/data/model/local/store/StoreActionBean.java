/*
 * Pairs an int action code with an optional payload, so one object can tell a store screen what to
 * do next. The codes are the constants below and are all distinct, so a switch on getAction() can
 * branch on them.
 */
package com.norvefen.cgm.data.model.local.store;

public class StoreActionBean {
    // 退出页面
    public static final int ACTION_QUIT = 0xFFFF;
    // 启动activity
    public static final int ACTION_PUSH = 0x00;
    // 刷新整条
    public final static int REFRESH = 0x10;
    // 刷新 item
    public final static int REFRESH_ITEM = 0x11;
    // 刷新 item 状态
    public final static int REFRESH_ITEM_STATUS = 0x12;
    // 显示 loading
    public final static int SHOW_LOADING = 0x21;
    // 关闭 loading
    public final static int HIDE_LOADING = 0x22;
    // 跳转商城
    public final static int GO_MALL = 0x23;
    /**支付成功*/
    public final static int PAY_SUCCESS = 0xF0;
    /**支付失败*/
    public final static int PAY_FAILED = 0xF1;
    /**支付结束*/
    public final static int PAY_FINISH = 0xF2;

    /**动作类型  */
    private int action;
    /**
     * Stays null when the one-argument constructor is used, so handlers must check it before
     * casting to the type they expect.
     */
    private Object data = null;

    public int getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StoreActionBean{" +
                "action=" + action +
                ", data=" + data +
                '}';
    }

    /**
     * The payload is held as Object and stored without copying, so readers of getData() must cast
     * it back themselves.
     */
    public StoreActionBean(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    public StoreActionBean(int action) {
        this.action = action;
    }
}
