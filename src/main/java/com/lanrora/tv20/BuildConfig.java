package com.lanrora.tv20;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
