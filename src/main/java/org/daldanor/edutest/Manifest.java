/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package org.daldanor.edutest;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="org.daldanor.edutest.permission.C2D_MESSAGE";
	}
}
