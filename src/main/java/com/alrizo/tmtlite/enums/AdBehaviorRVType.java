package com.alrizo.tmtlite.enums;

public enum AdBehaviorRVType {
    HIDDEN(0),
    RV_ONLY(1),
    RV_TOGGLE_DEPENDENT(2),
    FREE_ENTRY(3);

    // member values
    public final int value;

    AdBehaviorRVType(int value) {
        this.value = value;
    }

    // return the int values of this enum instead
    public int getValue() {
        return value;
    }

    // convert between an int and a enum
    public static AdBehaviorRVType getType(int value) {
        // Any value other than 0 to 3, negatives included, maps to HIDDEN, so stored ints always
        // convert.
        switch (value) {
            case 0:
            default:
                return HIDDEN;
            case 1:
                return RV_ONLY;
            case 2:
                return RV_TOGGLE_DEPENDENT;
            case 3:
                return FREE_ENTRY;
        }
    }

    /**
     * Same order as the stored values 0 to 3.
     */
    public static AdBehaviorRVType[] getAllTypes() {
        return new AdBehaviorRVType[] {HIDDEN, RV_ONLY, RV_TOGGLE_DEPENDENT, FREE_ENTRY};
    }
}
