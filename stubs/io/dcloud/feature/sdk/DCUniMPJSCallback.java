// Stand-in for the uni-app mini-program host's callback type (io.dcloud.feature.sdk): only the type is used.
package io.dcloud.feature.sdk;

public class DCUniMPJSCallback {
}
