/*
 * Holds the text and media for one intro video page and binds them to a title view, a description
 * view and an ExoPlayerVideoView. The cover and the video are both kept as URI strings. The cover
 * always comes from a drawable resource converted by DrawableUtils.resourceToUri, while the video
 * comes either from a given string or from a raw resource converted the same way.
 */
package com.ai.photoart.fx.beans;

import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import com.ai.photoart.fx.common.utils.DrawableUtils;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;

import org.jetbrains.annotations.NotNull;

/**
 * 介绍视频
 */
public class IntroItemModel {

    @NotNull
    private CharSequence titleText;

    @NotNull
    private CharSequence descText;

    @NotNull
    private String coverUri;

    @NotNull
    private String videoUri;

    /**
     * URL form: the video string is stored exactly as given.
     */
    public IntroItemModel(@NotNull CharSequence titleText, @NotNull CharSequence descText, @DrawableRes int coverRes, @NotNull String videoUrl) {
        this.titleText = titleText;
        this.descText = descText;
        this.coverUri = DrawableUtils.resourceToUri(coverRes);
        this.videoUri = videoUrl;
    }

    /**
     * Raw-resource form: the raw id is converted to a URI string just like the cover, so
     * getVideoUri returns a string in both forms.
     */
    public IntroItemModel(@NotNull CharSequence titleText, @NotNull CharSequence descText, @DrawableRes int coverRes, @RawRes int videoRawId) {
        this.titleText = titleText;
        this.descText = descText;
        this.coverUri = DrawableUtils.resourceToUri(coverRes);
        this.videoUri = DrawableUtils.resourceToUri(videoRawId);
    }

    @NotNull
    public String getCoverUri() {
        return coverUri;
    }

    @NotNull
    public CharSequence getDescText() {
        return descText;
    }

    @NotNull
    public CharSequence getTitleText() {
        return titleText;
    }

    @NotNull
    public String getVideoUri() {
        return videoUri;
    }

    public void setCoverUri(@NotNull String coverUri) {
        this.coverUri = coverUri;
    }

    public void setDescText(@NotNull CharSequence descText) {
        this.descText = descText;
    }

    public void setTitleText(@NotNull CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setVideoUri(@NotNull String videoUri) {
        this.videoUri = videoUri;
    }

    public void setup(@NotNull TextView tvTitle, @NotNull TextView tvDesc, @NotNull ExoPlayerVideoView videoView) {
        if (tvTitle != null) {
            tvTitle.setText(titleText);
        }
        if (tvDesc != null) {
            tvDesc.setText(descText);
        }
        if (videoView != null) {
            if (coverUri != null) {
                videoView.showCover(coverUri);
            }
            if (videoUri != null) {
                videoView.setVideoUri(videoUri);
                videoView.prepare();
                videoView.play();
            }
        }
    }
}
