/*
 * A single-method callback that receives a float vertical translation value.
 */
package com.garteno.drivermanager.utils.widgetview;

public interface ShortSlideListener {
    public void onShortSlide(float translationY);
}
