/*
 * Bridges Android Wi-Fi scanning to Flutter channels: scanWifi asks for fine location if it is
 * missing and starts a scan, getWifiList and isWifiOpened answer at once, and networkReceiver
 * pushes the current SSID list to the sink that streamHandler keeps once Dart listens.
 */
package top.obderel.tracker310;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Wi-Fi networks and sends the SSIDs found to Dart's listener on "wifi_plugin/receiver".
 */
public class WifiDelegate implements RequestPermissionsResultListener {
  /**
   * Matches the permission callback to the request made in scanWifi.
   */
  private static final int REQUEST_LOCATION = 310;
  private static final String LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
  private final Activity activity;
  private final WifiManager wifiManager;
  /**
   * Null until Dart listens, so broadcasts that arrive before that send nothing.
   */
  private EventSink events;

  final StreamHandler streamHandler = new StreamHandler() {
    @Override
    public void onListen(Object arguments, EventSink sink) {
      events = sink;
    }
  };

  final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (events != null) {
        events.success(ssids());
      }
    }
  };

  WifiDelegate(Activity activity, WifiManager wifiManager) {
    this.activity = activity;
    this.wifiManager = wifiManager;
  }

  void scanWifi(MethodCall call, Result result) {
    if (activity.checkSelfPermission(LOCATION) != PackageManager.PERMISSION_GRANTED) {
      // The request is asynchronous, so the scan below starts and replies before the user answers.
      activity.requestPermissions(new String[] {LOCATION}, REQUEST_LOCATION);
    }
    // Sends startScan's boolean, which says whether a scan began, not the networks found.
    result.success(wifiManager.startScan());
  }

  @Override
  public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != REQUEST_LOCATION) {
      // False leaves other request codes to other listeners.
      return false;
    }
    // An empty grantResults, as when the request is cancelled, counts as denied.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      wifiManager.startScan();
    }
    return true;
  }

  void getWifiList(MethodCall call, Result result) {
    result.success(ssids());
  }

  void isWifiOpened(MethodCall call, Result result) {
    result.success(wifiManager.isWifiEnabled());
  }

  private List<String> ssids() {
    List<String> ssids = new ArrayList<>();
    // One entry per result in order, so an SSID heard from several access points repeats; no
    // results gives an empty list.
    for (ScanResult scanResult : wifiManager.getScanResults()) {
      ssids.add(scanResult.SSID);
    }
    return ssids;
  }
}
