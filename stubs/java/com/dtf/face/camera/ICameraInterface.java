// Stand-in for the Aliyun face/OCR SDK's ICameraInterface.
package com.dtf.face.camera;

public interface ICameraInterface {
    void takePhoto(ICameraTakePicture callback);
}
