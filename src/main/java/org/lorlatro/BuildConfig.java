package org.lorlatro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
