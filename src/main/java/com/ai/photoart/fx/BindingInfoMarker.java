/*
 * An empty class whose only role is to carry the data binding build annotation.
 */
package com.ai.photoart.fx;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfoMarker {
}
