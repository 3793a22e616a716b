/*
 * Sends a batch of common-food entries together with a single edit operation that applies to the
 * whole batch.
 */
package com.norvefen.cgm.data.model.remote.request.food;

import com.norvefen.cgm.data.model.local.food.CommonFood;

import java.util.List;

public class EditUserDietCommonLibRequest {

    /**
     * EditType takes exactly one of these three strings.
     */
    public static final String EDIT_TYPE_ADD = "Add";
    public static final String EDIT_TYPE_UPDATE = "Update";
    public static final String EDIT_TYPE_DELETE = "Delete";

    public String EditType;
    public List<CommonFood> EditFoodDto;
}
