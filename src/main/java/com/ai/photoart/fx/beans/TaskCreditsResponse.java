package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a credit cost query: how many credits the task will take.
 */
public class TaskCreditsResponse {

    @SerializedName("total_credits")
    private int totalCredits;

    public TaskCreditsResponse() {
    }

    public int getTotalCredits() {
        return totalCredits;
    }

    public void setTotalCredits(int totalCredits) {
        this.totalCredits = totalCredits;
    }
}
