/*
 * Declares one permission-name string constant, nested under Manifest.permission.
 */
package com.jallanix.narutowallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.example.narutowallpaper.permission.C2D_MESSAGE";
    }
}
