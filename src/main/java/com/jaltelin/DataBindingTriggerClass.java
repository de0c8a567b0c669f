/*
 * An empty class whose only content is the androidx.databinding BindingBuildInfo annotation.
 */
package com.jaltelin;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
