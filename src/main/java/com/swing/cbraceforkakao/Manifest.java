package com.swing.cbraceforkakao;

/**
 * Keeps the name of the C2D_MESSAGE permission string as a constant.
 */
public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.swing.cbraceforkakao.permission.C2D_MESSAGE";
	}
}
