package com.example.app.util2;

import android.util.Log;

public class Logger {
  private static boolean enabled;
  public static void log(String fname, String msg) {
    Logger.log(fname, msg, null);
  }
  public static void log(String fname, String msg, Throwable tw) {
    if (enabled) {
      if (tw != null) {
        Log.e(fname, msg, tw);
      } else {
        Log.i(fname, msg);
      }
    }
  }
  public static void errorLog(String fname, String msg) {
    Logger.errorLog(fname, msg, null);
  }
  public static void errorLog(String fname, String msg, Throwable tw) {
    if (enabled) {
      if (tw != null) {
        Log.e(fname, msg, tw);
      } else {
        Log.e(fname, msg);
      }
    }
  }
  public static void errorLog(String fname, Throwable tw) {
    if (enabled) {
      if (tw != null) {
        Log.e(fname, fname, tw);
      }
    }
  }

  public static void e(String msg) {
    if (enabled) {
      Log.e("spn", msg);
    }
  }

  public static void e(Throwable tw) {
    if (enabled) {
      Log.e("spn", "", tw);
    }
  }
}
