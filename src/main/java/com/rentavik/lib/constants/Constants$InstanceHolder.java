/*
 * Holds one shared Constants instance, built once when this class is first initialized.
 */
package com.rentavik.lib.constants;

class Constants$InstanceHolder {

    static final Constants INSTANCE = new Constants();

    private Constants$InstanceHolder() {
        super();
    }

}
