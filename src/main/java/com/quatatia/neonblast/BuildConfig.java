package com.quatatia.neonblast;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
