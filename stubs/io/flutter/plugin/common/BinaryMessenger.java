// Stand-in for Flutter's BinaryMessenger: holds each channel's handler under the channel's name,
// so that the host holding it can deliver Dart's calls and listen for events.
package io.flutter.plugin.common;

import java.util.HashMap;

/**
 * Flutter's BinaryMessenger is an interface, not a map.
 */
public class BinaryMessenger extends HashMap<String, Object> {
}
