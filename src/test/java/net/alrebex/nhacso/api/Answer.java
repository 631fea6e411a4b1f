package net.alrebex.nhacso.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The handler a test gives an api class: it keeps what the api class sends it. */
class Answer extends Handler {
  boolean arrived;
  Object obj;

  Answer() {
    super(Looper.getMainLooper());
  }

  @Override
  public void handleMessage(Message msg) {
    arrived = true;
    obj = msg.obj;
  }
}
