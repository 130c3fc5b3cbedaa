package com.welmenia.games;

public final class BuildConfig {

   public static final String APPLICATION_ID = "com.welmenia.games.minipopaddon";

   public static final String BUILD_TYPE = "release";

   public static final boolean DEBUG = false;

   public static final String FLAVOR = "i29minipopaddon";

   public static final int VERSION_CODE = 6;

   public static final String VERSION_NAME = "6";

}
