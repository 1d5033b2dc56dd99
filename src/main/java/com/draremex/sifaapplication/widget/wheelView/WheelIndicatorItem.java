package com.draremex.sifaapplication.widget.wheelView;

/**
 * One coloured part of a WheelIndicatorView; its arc is its share of all weights.
 */
public class WheelIndicatorItem {
    final float weight;
    final int color;

    public WheelIndicatorItem(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }
}
