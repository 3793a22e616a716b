package com.norvefen.cgm;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class that triggers the data binding annotation processor.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
