/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.alrizo.tmtlite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.alrizo.tmtlite.permission.C2D_MESSAGE";
    }
}
