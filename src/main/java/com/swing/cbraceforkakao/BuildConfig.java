package com.swing.cbraceforkakao;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
