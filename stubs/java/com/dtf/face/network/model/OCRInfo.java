// Stand-in for the Aliyun face/OCR SDK's OCRInfo: what the OCR read from a card.
package com.dtf.face.network.model;

public class OCRInfo {
}
