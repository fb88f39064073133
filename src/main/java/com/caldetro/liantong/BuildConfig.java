package com.caldetro.liantong;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
