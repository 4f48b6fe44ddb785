/*
 * Exposes the resized advancements window's inside rectangle, scale factors and absolute-to-inside
 * coordinate conversion to other mixins.
 */
package com.priberex.horizontaladvancements.interfaces;

public interface IAdvancementsScreenMixin {

    int getInsideX();
    int getInsideY();
    int getInsideWidth();
    int getInsideHeight();
    int relativeX(int absoluteX);
    int relativeY(int absoluteY);
    float getScaleX();
    float getScaleY();

}
