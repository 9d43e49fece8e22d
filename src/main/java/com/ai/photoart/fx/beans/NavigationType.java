package com.ai.photoart.fx.beans;

public @interface NavigationType {
    // Unknown
    int UNKNOWN = 0;
    // Select a single face
    int SELECT_CUSTOM_BODY = 2;
    // Select a photo for the editor
    int SELECT_EDITOR_PHOTO = 3;
    // Select a single face
    int SELECT_SINGLE_FACE = 1;
    // Select a photo for a tool
    int SELECT_TOOL_PHOTO = 4;
}
