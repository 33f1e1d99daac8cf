/*
 * Empty class carrying the BindingBuildInfo annotation and no members.
 */
package com.ralsavex.zztong;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
