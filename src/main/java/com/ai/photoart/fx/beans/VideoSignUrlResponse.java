package com.ai.photoart.fx.beans;

/**
 * Answer to a template upload request: the id the template will go by and the signed url to PUT the
 * video to.
 */
public class VideoSignUrlResponse {

    private String body_template_id;

    private String sign_url;

    public VideoSignUrlResponse() {
    }

    public String getBody_template_id() {
        return body_template_id;
    }

    public void setBody_template_id(String body_template_id) {
        this.body_template_id = body_template_id;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }
}
