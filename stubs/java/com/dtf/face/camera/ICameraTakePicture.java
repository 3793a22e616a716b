// Stand-in for the Aliyun face/OCR SDK's ICameraTakePicture.
package com.dtf.face.camera;

import android.graphics.Bitmap;

public interface ICameraTakePicture {
    void onTakenPicture(Bitmap bitmap);
}
