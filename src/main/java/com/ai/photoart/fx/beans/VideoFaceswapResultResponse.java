package com.ai.photoart.fx.beans;

/**
 * Result of a video face swap: the url of the finished video.
 */
public class VideoFaceswapResultResponse {

    private String result_url;

    public VideoFaceswapResultResponse() {
    }

    public String getResult_url() {
        return result_url;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }
}
