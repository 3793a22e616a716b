/*
 * Pairs one outgoing-command sender with one incoming-reply handler for a protocol variant, both
 * passed in at construction and read back through the getters.
 */
package com.norvefen.bluetooth.le.device.cgm.agreement.base;

import com.norvefen.bluetooth.le.device.cgm.agreement.handler.base.CGMDataHandler;
import com.norvefen.bluetooth.le.device.cgm.agreement.sender.base.CGMDataSender;

public class CGMAgreement<T extends CGMDataSender, S extends CGMDataHandler> {
    /**
     * Public and not final, so code outside can swap the sender or handler after construction; the
     * getters return whatever is current.
     */
    public T sender;
    public S handler;

    public CGMAgreement(T sender, S handler) {
        this.sender = sender;
        this.handler = handler;
    }

    public S getHandler() {
        return handler;
    }

    public T getSender() {
        return sender;
    }
}
