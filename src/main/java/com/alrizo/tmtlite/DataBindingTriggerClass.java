package com.alrizo.tmtlite;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class carrying the data binding build information.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
