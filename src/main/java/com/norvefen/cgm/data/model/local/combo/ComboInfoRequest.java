/*
 * Holds a list of code strings, spuCodeList, to be sent together as one request.
 */
package com.norvefen.cgm.data.model.local.combo;

import java.util.List;

public class ComboInfoRequest {

    public List<String> spuCodeList;
}
