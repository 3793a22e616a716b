/*
 * Wraps one server flag; as a primitive boolean, it stays false unless the reply sets it.
 */
package com.norvefen.cgm.data.model.remote.response.food;

public class BoheDietOcrEntranceResponse {

    /**
     * 是否显示博禾AI拍照识别入口，true-显示，false-不显示
     */
    public boolean IsDisplay;
}
