/*
 * Request body that pairs one edit-type string with a list of food entries. The caller builds
 * EditFoodDto items first and hands the list to the outer constructor, which keeps that same list
 * reference. All fields are public so they can be read and written directly.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.util.List;

public class AddFoodRequest {
    public String EditType;
    public List<EditFoodDto> EditFoodDto;

    public AddFoodRequest(String editType, List<EditFoodDto> editFoodDto) {
        EditType = editType;
        EditFoodDto = editFoodDto;
    }

    @Override
    public String toString() {
        // The list is printed under the label list and relies on each element's toString.
        // EditFoodDto does not override toString, so its elements print as default object strings.
        return "AddFoodRequest{" +
                "EditType='" + EditType + '\'' +
                ", list='" + EditFoodDto + '\'' +
                '}';
    }

    public static class EditFoodDto {
        public String UID;
        public String name;
        public String calory;
        public String weight;
        public String unit;
        public String thumb_image_url;
        public String carbohydrate;
        public String protein;
        public String fat;
        public String amount;
        public String amount_unit;

        /**
         * Every value is passed as a string, including numeric ones such as calory and weight.
         * amount and amount_unit are not parameters, so they stay null unless assigned afterwards.
         */
        public EditFoodDto(String UID, String name, String calory, String weight, String unit, String thumb_image_url, String carbohydrate, String protein, String fat) {
            this.UID = UID;
            this.name = name;
            this.calory = calory;
            this.weight = weight;
            this.unit = unit;
            this.thumb_image_url = thumb_image_url;
            this.carbohydrate = carbohydrate;
            this.protein = protein;
            this.fat = fat;
        }
    }

}
