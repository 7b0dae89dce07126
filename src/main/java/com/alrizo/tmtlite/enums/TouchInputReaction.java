package com.alrizo.tmtlite.enums;

/**
 * How a touchable view reacts while pressed. The int values come from the level XML attribute
 * "touchInputReaction" and the reaction_mode view attribute; 0 is the default of both.
 */
public enum TouchInputReaction {
    REACTION_NONE(0),
    REACTION_TINT(1),
    REACTION_EXPAND(2),
    REACTION_RECOLOR(3),
    REACTION_ASSET_SWAP(4);

    public final int value;

    TouchInputReaction(int value) {
        this.value = value;
    }

    // convert between an int and a enum; unknown values react as REACTION_NONE
    public static TouchInputReaction getEnumWithValue(int value) {
        for (TouchInputReaction reaction : values()) {
            if (reaction.value == value) {
                return reaction;
            }
        }
        return REACTION_NONE;
    }
}
