/*
 * Lists the three push delivery styles, each carrying a human-readable label that getValue
 * returns; allStyles builds a new array in declaration order.
 */
package com.miterix;

public enum PushDeliveryStyle {
    PUSH_DELIVERY_STYLE_DISABLED("Disabled"),
    PUSH_DELIVERY_STYLE_QUIETLY("Enabled (delivered quietly)"),
    PUSH_DELIVERY_STYLE_PROMINENTLY("Enabled (prominent)");

    public String label;
    PushDeliveryStyle(String label) {
        this.label = label;
    }

    public static PushDeliveryStyle[] allStyles() {
        return new PushDeliveryStyle[] {PUSH_DELIVERY_STYLE_DISABLED, PUSH_DELIVERY_STYLE_QUIETLY, PUSH_DELIVERY_STYLE_PROMINENTLY};
    }

    public String getValue() {
        return label;
    }
}
