/*
 * Card status flags for a user, an entrance text and a count of remaining sensors. An absent
 * boolean reads false and an absent count reads 0.
 */
package com.norvefen.cgm.data.model.remote.response.card;

public class CardResponse {

    /**
     * IsStoreCardWhiteUser : true
     * EntranceText : string
     * IsUserHaveActivedCard : true
     * IsExistNotSendAllCard : true
     * IsExistSoonExpireCard : true
     */

    public boolean IsStoreCardWhiteUser;
    public String EntranceText;
    public boolean IsUserHaveActivedCard;
    public boolean IsExistNotSendAllCard;
    public boolean IsExistSoonExpireCard;
    public int TotalAmountRemaningSensor;

    /**
     * EntranceText prints without surrounding quotes, so an empty text and a missing one show only
     * as an empty value versus null.
     */
    @Override
    public String toString() {
        return "CardResponse{" +
                "IsStoreCardWhiteUser=" + IsStoreCardWhiteUser +
                ", EntranceText=" + EntranceText +
                ", IsUserHaveActivedCard=" + IsUserHaveActivedCard +
                ", IsExistNotSendAllCard=" + IsExistNotSendAllCard +
                ", IsExistSoonExpireCard=" + IsExistSoonExpireCard +
                ", TotalAmountRemaningSensor=" + TotalAmountRemaningSensor +
                '}';
    }
}
