package com.jq.fw.en;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
