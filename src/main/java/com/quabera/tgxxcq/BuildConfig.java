package com.quabera.tgxxcq;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
