/*
 * Annotation type holding integer item-style constants, with -1 marking an unset value.
 */
package com.ai.photoart.fx.settings;

public @interface ItemStyle {
    public static final int NONE = 0;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int UNSET = -1;
}
