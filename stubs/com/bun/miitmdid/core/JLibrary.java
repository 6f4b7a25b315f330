// Stand-in for the phone makers' identifier SDK (MSA, com.bun.miitmdid): only what the OAID SDK calls.
// The SDK is initialised by setting the application context here; unset, it is not initialised.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static Context context;
}
