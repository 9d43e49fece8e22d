package com.ai.photoart.fx;

/**
 * The app under test. App's own attachBaseContext runs (it sets the context that App.context() returns);
 * App.onCreate can't run here: its process check asks getSystemService for a hidden service name, which is
 * empty at run time, and stops on the null it gets (see README).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
    }
}
