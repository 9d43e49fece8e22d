/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.ai.photoart.fx.widget;

public final class WidgetPlaceholder {
}
