/*
 * Holds a title and link; toString joins them as Title:… Url:…, printing unset values as null.
 */
package com.norvefen.cgm.data.model.remote.response.service;

public class StrategyResponse {
    public String Title;
    public String Url;

    @Override
    public String toString() {
        return "Title:"+Title+
                " Url:"+Url;
    }
}
