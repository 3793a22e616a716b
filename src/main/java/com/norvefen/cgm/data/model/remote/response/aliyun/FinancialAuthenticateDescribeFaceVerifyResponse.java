/*
 * Plain data holder for the reply to a face-verification query. It has a top-level status string
 * and a nested response with headers, an int status code and a body whose result object carries
 * eight string fields. The structure follows the sample JSON in the comments. The body field is
 * lower case, matching the lower-case body key in the sample, while its sibling fields are
 * capitalised. Every level except the headers defines toString, joining its fields and nested
 * objects so the whole reply can be logged in one call.
 */
package com.norvefen.cgm.data.model.remote.response.aliyun;

public class FinancialAuthenticateDescribeFaceVerifyResponse {

    /**
     * EnumNorvefenResultStatus :
     * describeFaceVerifyResponse : {"Headers":{"additionalProp1":"string","additionalProp2":"string","additionalProp3":"string"},"StatusCode":0,"body":{"Code":"","Message":"","RequestId":"","ResultObject":{"DeviceRisk":"","DeviceToken":"","IdentityInfo":"","MaterialInfo":"","Passed":"","SubCode":"","Success":"","UserInfo":""}}}
     */

    public String EnumNorvefenResultStatus;
    /**
     * Null if the reply has no describe response, and toString then prints it as null.
     */
    public DescribeFaceVerifyResponse describeFaceVerifyResponse;

    @Override
    public String toString() {
        return "FinancialAuthenticateDescribeFaceVerifyResponse{" +
                "EnumNorvefenResultStatus='" + EnumNorvefenResultStatus + '\'' +
                ", describeFaceVerifyResponse=" + describeFaceVerifyResponse +
                '}';
    }

    public static class DescribeFaceVerifyResponse {
        /**
         * Headers : {"additionalProp1":"string","additionalProp2":"string","additionalProp3":"string"}
         * StatusCode : 0
         * body : {"Code":"","Message":"","RequestId":"","ResultObject":{"DeviceRisk":"","DeviceToken":"","IdentityInfo":"","MaterialInfo":"","Passed":"","SubCode":"","Success":"","UserInfo":""}}
         */

        public Headers Headers;
        /**
         * A primitive int, so an absent status code reads as 0, the same value the sample shows.
         */
        public int StatusCode;
        public Body body;

        @Override
        public String toString() {
            return "DescribeFaceVerifyResponse{" +
                    "Headers=" + Headers +
                    ", StatusCode=" + StatusCode +
                    ", body=" + body +
                    '}';
        }

        /**
         * No toString here, so DescribeFaceVerifyResponse.toString prints this object in the
         * default Object form of class name and hash code rather than its three values.
         */
        public static class Headers {
            /**
             * additionalProp1 : string
             * additionalProp2 : string
             * additionalProp3 : string
             */

            public String additionalProp1;
            public String additionalProp2;
            public String additionalProp3;
        }

        public static class Body {
            /**
             * Code :
             * Message :
             * RequestId :
             * ResultObject : {"DeviceRisk":"","DeviceToken":"","IdentityInfo":"","MaterialInfo":"","Passed":"","SubCode":"","Success":"","UserInfo":""}
             */

            public String Code;
            public String Message;
            public String RequestId;
            /**
             * Null when the body has no result object; toString then prints ResultObject=null.
             */
            public ResultObject ResultObject;

            @Override
            public String toString() {
                return "Body{" +
                        "Code='" + Code + '\'' +
                        ", Message='" + Message + '\'' +
                        ", RequestId='" + RequestId + '\'' +
                        ", ResultObject=" + ResultObject +
                        '}';
            }

            /**
             * Every field, Passed and Success included, is a String, so callers test them by
             * string comparison rather than as booleans; the sample shows each one as an empty
             * string.
             */
            public static class ResultObject {
                /**
                 * DeviceRisk :
                 * DeviceToken :
                 * IdentityInfo :
                 * MaterialInfo :
                 * Passed :
                 * SubCode :
                 * Success :
                 * UserInfo :
                 */

                public String DeviceRisk;
                public String DeviceToken;
                public String IdentityInfo;
                public String MaterialInfo;
                public String Passed;
                public String SubCode;
                public String Success;
                public String UserInfo;

                @Override
                public String toString() {
                    return "ResultObject{" +
                            "DeviceRisk='" + DeviceRisk + '\'' +
                            ", DeviceToken='" + DeviceToken + '\'' +
                            ", IdentityInfo='" + IdentityInfo + '\'' +
                            ", MaterialInfo='" + MaterialInfo + '\'' +
                            ", Passed='" + Passed + '\'' +
                            ", SubCode='" + SubCode + '\'' +
                            ", Success='" + Success + '\'' +
                            ", UserInfo='" + UserInfo + '\'' +
                            '}';
                }
            }
        }
    }
}
