/*
 * Exposes a static updateDimension method whose body is empty, so calling it does nothing.
 */
package com.alrizo.tmtlite.managers;

public class LocalyticsDimensionManager
{
    public static void updateDimension()
    {
    }
}
