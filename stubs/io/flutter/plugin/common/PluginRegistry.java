// Stand-in for Flutter's PluginRegistry: the Flutter engine implements Registrar and hands it in.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;

public interface PluginRegistry {
  /**
   * Flutter's Registrar declares many more methods, such as textures and
   * addActivityResultListener.
   */
  interface Registrar {
    Activity activity();

    Context context();

    Context activeContext();

    BinaryMessenger messenger();

    void addRequestPermissionsResultListener(RequestPermissionsResultListener listener);
  }

  interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }
}
