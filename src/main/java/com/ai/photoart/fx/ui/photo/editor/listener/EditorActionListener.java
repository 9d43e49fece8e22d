package com.ai.photoart.fx.ui.photo.editor.listener;

/**
 * Base of the editor pages' delegates. The editor activity implements it:
 * a page reports, with its tool type, that its panel is closed, that its changes are dropped,
 * or that its changes are applied.
 */
public interface EditorActionListener {

    /** The page's panel is to be closed (the page's top/extend button). */
    void onPanelChanged(String type);

    /** The page's changes are dropped (close, cancel, clear). */
    void onResetRequested(String type);

    /** The page's changes are applied (apply, confirm, done). */
    void onEffectSelected(String type);

    /** The remove-background page asks for a photo from the album; nothing in the editor takes it yet. */
    default void onAlbum(String type) {
    }

    /** The remove-background page asks for a photo from the camera; nothing in the editor takes it yet. */
    default void onCamera(String type) {
    }
}
