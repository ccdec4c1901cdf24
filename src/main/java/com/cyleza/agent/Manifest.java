/*
 * Declares a permission name as a compile-time string constant, reached as
 * Manifest.permission.JPUSH_MESSAGE.
 */
package com.cyleza.agent;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE= "com.cyleza.agent.permission.JPUSH_MESSAGE";
    }
}
