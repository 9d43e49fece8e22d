package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A class representing a face analysis response with the detected faces
 * and the width and height.
 */
public class FaceAnalysisResponse {

    @SerializedName("face_list")
    private List<FaceBean> face_list;

    @SerializedName("height")
    private int height;

    @SerializedName("width")
    private int width;

    public List<FaceBean> getFace_list() {
        return face_list;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setFace_list(List<FaceBean> face_list) {
        this.face_list = face_list;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
