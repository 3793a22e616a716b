/*
 * Callbacks that FloatingBallGestureDetector makes for each stage of a touch gesture.
 */
package com.norvefen.cgm.view.widget.floating;

public interface FloatingBallGestureListener {

    void onDown();

    void onFling(float vX, float vY);

    void onScroll(float dx, float dy);

    void onSingleTapUp();

    void onUp();
}
