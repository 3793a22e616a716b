/*
 * Wraps one line of interpretation text as a Serializable object.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;

public class GluUaInterpretationItem implements Serializable {
    public String content;

    public GluUaInterpretationItem(String content) {
        this.content = content;
    }
}
