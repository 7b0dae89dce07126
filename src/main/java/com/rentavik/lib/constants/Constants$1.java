/*
 * Empty package-private class with no fields or methods.
 */
package com.rentavik.lib.constants;

class Constants$1 {
}
