// Stand-in for the Aliyun face/OCR SDK's CameraSurfaceView. Under the host there is no camera: it has no
// camera interface, so no photo is taken.
package com.dtf.face.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {
    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ICameraInterface getCameraInterface() {
        return null;
    }

    public void enableTakePhotoFlash(boolean enable) {
    }
}
