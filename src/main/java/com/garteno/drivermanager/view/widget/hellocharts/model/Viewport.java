package com.garteno.drivermanager.view.widget.hellocharts.model;

/**
 * lecho.lib.hellocharts.model.Viewport (public left, top, right, bottom), copied from a chart's
 * viewport.
 */
public class Viewport extends lecho.lib.hellocharts.model.Viewport {

    public Viewport(lecho.lib.hellocharts.model.Viewport viewport) {
        super(viewport);
    }
}
