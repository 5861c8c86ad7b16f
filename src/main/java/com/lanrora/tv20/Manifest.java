/*
 * Holds the app's two custom permission names as string constants for code references.
 */
package com.lanrora.tv20;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.lanrora.tv20.permission.C2D_MESSAGE";
		public static final String RECEIVE_ADM_MESSAGE = "com.lanrora.tv20.permission.RECEIVE_ADM_MESSAGE";
	}
}
