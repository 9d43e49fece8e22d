package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the settings a photo tool is run with (HD upscale, convert/compress, remove object, smart
 * beauty, redraw). Each subtype parcels its own fields; {@link PhotoToolParamsOrigin} carries it as a
 * Parcelable, which keeps the concrete class.
 */
public abstract class ToolConfig implements Parcelable {

    public ToolConfig() {
    }

    protected ToolConfig(Parcel in) {
    }
}
