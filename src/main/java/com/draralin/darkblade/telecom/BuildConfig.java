package com.draralin.darkblade.telecom;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
