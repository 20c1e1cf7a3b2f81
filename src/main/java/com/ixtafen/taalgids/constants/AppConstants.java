/*
 * Holds two global string fields that any code can reassign.
 */
package com.ixtafen.taalgids.constants;

public final class AppConstants {
    /**
     * Both fields stay null until assigned.
     */
    public static String secondary;
    public static String primary;
}
