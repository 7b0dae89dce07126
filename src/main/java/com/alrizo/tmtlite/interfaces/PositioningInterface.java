/*
 * Read-only integer position and size: x, y, width and height.
 */
package com.alrizo.tmtlite.interfaces;

public interface PositioningInterface {
    int getPosX();
    int getPosY();
    int getWidth();
    int getHeight();
}
