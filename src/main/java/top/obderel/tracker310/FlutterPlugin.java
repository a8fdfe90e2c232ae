/*
 * Connects the Flutter channel "wifi_plugin" and the event channel "wifi_plugin/receiver" to a
 * WifiDelegate that does the Wi-Fi work. registerWith builds the delegate from the current
 * activity and the system WifiManager, subscribes it to permission results, and registers its
 * receiver for scan-results broadcasts. Incoming calls then pass through onMethodCall, which
 * dispatches by method name. The static receiver field is shared across registrations so a
 * repeated registerWith can unregister the earlier receiver first.
 */
package top.obderel.tracker310;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;

public class FlutterPlugin implements MethodCallHandler {
  private final Registrar mRegistrar;
  private WifiDelegate delegate;
  /**
   * Static so it outlives each plugin instance; holds whichever scan receiver was last registered
   * with the context.
   */
  private static BroadcastReceiver receiver;

  private FlutterPlugin(Registrar registrar, WifiDelegate delegate) {
    this.mRegistrar = registrar;
    this.delegate = delegate;
  }

  public static void registerWith(Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "wifi_plugin");
    WifiManager wifiManager =
        (WifiManager)
        registrar.activeContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiDelegate delegate = new WifiDelegate(registrar.activity(), wifiManager);
    registrar.addRequestPermissionsResultListener(delegate);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
    // Without this, a second registerWith would leave the previous delegate's receiver registered
    // alongside the new one.
    if (receiver != null) {
      registrar.context().unregisterReceiver(receiver);
    }
    registrar.context().registerReceiver(delegate.networkReceiver,intentFilter);
    receiver = delegate.networkReceiver;
    channel.setMethodCallHandler(new FlutterPlugin(registrar,delegate));

    final EventChannel eventChannel = new EventChannel(registrar.messenger(),"wifi_plugin/receiver");
    eventChannel.setStreamHandler(delegate.streamHandler);
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    Activity activity = mRegistrar.activity();
    // Checked before the switch, so every method, including ones that never touch the activity,
    // fails with no_activity when none is in the foreground.
    if (activity == null) {
      result.error("no_activity", "wifi plugin requires a foreground activity.", null);
      return;
    }

    Log.i("logo","call.method:" + call.method);
    switch (call.method){
      case "startScan":
        delegate.scanWifi(call,result);
        break;
      case "list":
        delegate.getWifiList(call,result);
        break;
      case "isWifiOpened":
        delegate.isWifiOpened(call,result);
        break;
      case "openWifiSettings":
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Replies true once the settings screen is launched, not after the user changes anything.
        result.success(true);
        break;
      default:
        result.notImplemented();
    }
  }
}
