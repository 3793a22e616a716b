/*
 * Builds a signed activation request. The constructor fills the device and treatment fields, then
 * creates a random number, a millisecond timestamp and a nonce. Last, it computes SignValue as an
 * HMAC-SHA256 over those values joined in a fixed order, using a fixed key.
 */
package com.norvefen.cgm.data.model.remote.request.userRights;

import com.norvefen.base.util.EncryptUtil;

import java.util.Random;
import java.util.UUID;

public class ActiveUserRightsInputDto {
    public String Nonce;
    public long MillisecondTimestamp;
    public int Random;
    public long InitbeginTimestamp;
    public String SensorSn;
    public String TreatmentUID;
    public String EmitterType;
    public String EmitterSn;
    public String SignValue;

    public ActiveUserRightsInputDto(String EMITTER_SELF_TEST_CODE, String emitterSn, String emitterType, String sensorSn, String treatmentUid, long initbeginTimestamp) {
        this.EmitterSn = emitterSn;
        this.EmitterType = emitterType;
        this.SensorSn = sensorSn;
        this.TreatmentUID = treatmentUid;
        this.InitbeginTimestamp = initbeginTimestamp;
        // nextInt(1000) returns 0 to 999, so Random always falls between 1000 and 1999.
        Random = new Random().nextInt(1000) + 1000;
        this.MillisecondTimestamp = System.currentTimeMillis();
        // A UUID's text form is 36 characters including four hyphens, so removing the hyphens
        // leaves a 32-character hex nonce.
        Nonce = UUID.randomUUID().toString().replace("-", "");
        if (Nonce.length() > 36) {
            // 最大长度36
            Nonce = Nonce.substring(0, 36);
        }
        // Every field used here is set above, so this line must stay after those assignments. The
        // concatenation begins with a String, so the numbers are added as decimal text with no
        // separators. For example, MillisecondTimestamp 9876 followed by Random 1234 contributes
        // "98761234". A null SensorSn or TreatmentUID is added as "null". EmitterSn and
        // EmitterType are not part of the signed text. Changing the order or the set of values
        // changes the signature.
        SignValue = EncryptUtil.hmacSHA256(Nonce + MillisecondTimestamp + Random + InitbeginTimestamp + SensorSn + TreatmentUID + EMITTER_SELF_TEST_CODE, "YOUR_SIGN_KEY");
        SignValue = SignValue.trim();
    }
}
