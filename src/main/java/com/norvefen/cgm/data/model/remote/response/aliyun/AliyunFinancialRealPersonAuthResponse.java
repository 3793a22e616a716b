/*
 * Plain data holder for the reply that starts a face verification. It has a top-level status
 * string and a nested response made of headers, a status code and a body. The body's result object
 * holds a certify id and a certify URL. The nesting follows the keys in the sample comments, so
 * each inner class is reached only through its parent field, and any level may be null when it is
 * absent. Each toString joins its own fields and calls the nested toString, so printing the outer
 * object prints the whole tree, with a null level shown as the word null.
 */
package com.norvefen.cgm.data.model.remote.response.aliyun;

public class AliyunFinancialRealPersonAuthResponse {
    public String EnumNorvefenResultStatus;

    public InitFaceVerifyResponseDTO InitFaceVerifyResponse;

    @Override
    public String toString() {
        return "AliyunFinancialRealPersonAuthResponse{" +
                "EnumNorvefenResultStatus='" + EnumNorvefenResultStatus + '\'' +
                ", InitFaceVerifyResponse=" + InitFaceVerifyResponse +
                '}';
    }

    public static class InitFaceVerifyResponseDTO {
        public HeadersDTO Headers;
        /**
         * Integer rather than int, so a missing status code stays null instead of reading as 0.
         */
        public Integer StatusCode;
        public BodyDTO Body;

        @Override
        public String toString() {
            return "InitFaceVerifyResponseDTO{" +
                    "Headers=" + Headers +
                    ", StatusCode=" + StatusCode +
                    ", Body=" + Body +
                    '}';
        }

        /**
         * Only three generic header slots exist, named as in the sample; any other header key has
         * no field to land in.
         */
        public static class HeadersDTO {
            /**
             * additionalProp1 : string
             * additionalProp2 : string
             * additionalProp3 : string
             */

            public String additionalProp1;
            public String additionalProp2;
            public String additionalProp3;

            @Override
            public String toString() {
                return "HeadersDTO{" +
                        "additionalProp1='" + additionalProp1 + '\'' +
                        ", additionalProp2='" + additionalProp2 + '\'' +
                        ", additionalProp3='" + additionalProp3 + '\'' +
                        '}';
            }
        }

        public static class BodyDTO {
            /**
             * Code : string
             * Message : string
             * RequestId : string
             * ResultObject : {"CertifyId":"string","CertifyUrl":"string"}
             */

            public String Code;
            public String Message;
            public String RequestId;
            /**
             * Null when the body carries no result object, so check it before reading the certify
             * values.
             */
            public ResultObjectDTO ResultObject;

            @Override
            public String toString() {
                return "BodyDTO{" +
                        "Code='" + Code + '\'' +
                        ", Message='" + Message + '\'' +
                        ", RequestId='" + RequestId + '\'' +
                        ", ResultObject=" + ResultObject +
                        '}';
            }

            /**
             * Unlike its parents, this class keeps its fields private with getters and setters, so
             * callers read the certify id and URL through getCertifyId and getCertifyUrl.
             */
            public static class ResultObjectDTO {
                /**
                 * CertifyId : string
                 * CertifyUrl : string
                 */

                private String CertifyId;
                private String CertifyUrl;

                public String getCertifyId() {
                    return CertifyId;
                }

                public String getCertifyUrl() {
                    return CertifyUrl;
                }

                public void setCertifyId(String CertifyId) {
                    this.CertifyId = CertifyId;
                }

                public void setCertifyUrl(String CertifyUrl) {
                    this.CertifyUrl = CertifyUrl;
                }

                @Override
                public String toString() {
                    return "ResultObjectDTO{" +
                            "CertifyId='" + CertifyId + '\'' +
                            ", CertifyUrl='" + CertifyUrl + '\'' +
                            '}';
                }
            }
        }
    }
}
