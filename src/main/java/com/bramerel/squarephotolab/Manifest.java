/*
 * Holds the package's C2D_MESSAGE permission name as a constant string.
 */
package com.bramerel.squarephotolab;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.bramerel.squarephotolab.permission.C2D_MESSAGE";
	}
}
