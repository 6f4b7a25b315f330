/*
 * Checks how OaidManager finds an OAID on different phones, and how DeviceIdentifier, DeviceInfo
 * and FileLogger read or write device data, all under Robolectric. Each OAID test sets up one
 * source: the identifier SDK's context, a content provider, a bindable service or nothing. It then
 * calls getOaid and reads the callback's result once the main looper has run. binder plays the
 * remote service for both the open-device and the advertising-ID lookups. Static state the code
 * under test keeps is cleared after each test, so one test's source cannot answer the next.
 */
package com.getui.gtc.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bun.miitmdid.core.JLibrary;
import com.getui.gtc.log.FileLogger;
import com.getui.gtc.oaid.provider.HuaweiOpenDeviceProvider;
import com.getui.gtc.oaid.provider.OaidManager;
import com.getui.gtc.oaid.provider.OaidProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** the phone's side: a service binder answering one string and one int */
    static Binder binder(String id) {
        // Every transaction gets the no-exception header first, which AIDL-style proxies read
        // before the payload. Code 1 gets the id string and any other code an int 0, from which
        // the open-device test expects trackLimited false.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString(id);
                } else {
                    reply.writeInt(0);
                }
                // Returning true for every code means no transaction falls through to Binder's
                // default handling.
                return true;
            }
        };
    }

    /** vivo's identifier content provider */
    public static class VivoIdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row in a single value column, built from the URI's last path segment: a query
            // for a path ending in OAID yields vivo-OAID, the id the tests expect.
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"vivo-" + uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Keeps whatever the manager delivers, leaving the other field null, so a test can tell
     * whether the success or the error branch ran.
     */
    static class Result implements OaidProvider.OaidCallback {
        String id;
        String error;

        @Override
        public void onSuccess(String id) {
            this.id = id;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }
    }

    /**
     * Asks the shared OaidManager for the OAID, then idles the main looper so callbacks posted
     * there have run before the result is read.
     */
    Result getOaid() {
        Result result = new Result();
        OaidManager.OaidManagerHolder.getInstance().getOaid(app, result);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @After
    public void tearDown() {
        // These statics outlive a test, so clearing them keeps an initialised SDK, a cached
        // provider or enabled logging from leaking into the next one.
        JLibrary.context = null;
        HuaweiOpenDeviceProvider.instance = null;
        FileLogger.enabled = false;
    }

    @Test
    public void oaidComesFromIdentifierSdkWhenInitialised() {
        JLibrary.context = app;
        // With JLibrary.context set, the expected id is the ANDROID_ID just stored, and the
        // manager is expected to keep it in its oaid field.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "miit-oaid");
        assertEquals("miit-oaid", getOaid().id);
        assertEquals("miit-oaid", OaidManager.OaidManagerHolder.getInstance().oaid);
    }

    @Test
    public void uninitialisedSdkFallsBackToVivoProvider() {
        // No identifier SDK context is set, so the manager has to pick the provider route from
        // Build.BRAND alone.
        ShadowBuild.setBrand("vivo");
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        Result result = getOaid();
        assertEquals("vivo-OAID", result.id);
        assertNull(result.error);
    }

    @Test
    public void vivoRomIsFoundByItsSystemProperty() {
        // The brand is left at its default here, so the ro.vivo.os.version property alone must
        // route to the same provider.
        ShadowSystemProperties.override("ro.vivo.os.version", "4.0");
        Robolectric.setupContentProvider(VivoIdProvider.class, "com.vivo.vms.IdProvider");
        assertEquals("vivo-OAID", getOaid().id);
    }

    @Test
    public void emuiReadsOaidOverOpenDeviceService() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0");
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("");
        // Robolectric hands the binder only to a bindService whose intent equals this one, so the
        // action and package must match the ones the provider binds with.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("hw", "OpenIdsService"), binder("hw-oaid"));
        Result result = getOaid();
        assertEquals("hw-oaid", result.id);
        // finished and trackLimited are read from the provider's singleton after the reply has
        // been handled.
        assertTrue(HuaweiOpenDeviceProvider.getInstance().finished);
        assertFalse(HuaweiOpenDeviceProvider.getInstance().trackLimited);
    }

    @Test
    public void emuiWithoutOpenDeviceServiceReportsError() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0");
        // Binding this action fails, so only an error is expected and no id.
        shadowOf(app).declareActionUnbindable("com.uodis.opendevice.OPENIDS_SERVICE");
        Result result = getOaid();
        assertNull(result.id);
        assertNotNull(result.error);
    }

    @Test
    public void otherPhoneReportsError() {
        // A brand that matches no known route must end in onError.
        ShadowBuild.setBrand("google");
        Result result = getOaid();
        assertNull(result.id);
        assertNotNull(result.error);
    }

    String advertisingIdOffMainThread(Context context) throws Exception {
        // Runs the lookup on a fresh single-thread executor and blocks for its value, since the
        // call gives nothing on the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> DeviceInfo.DeviceInfoHolder.getInstance().getAdvertisingId(context)).get();
    }

    @Test
    public void advertisingIdIsReadOverBoundServiceAndCached() throws Exception {
        // Clears the singleton's cached id so that a value from an earlier test cannot answer.
        DeviceInfo.DeviceInfoHolder.getInstance().advertisingId = null;
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        // Installing com.android.vending makes the store appear present; without it the lookup
        // returns an empty string, as advertisingIdIsEmptyWithoutPlayStore checks.
        shadowOf(app.getPackageManager()).installPackage(vending);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), binder("ad-id"));
        // onServiceConnected is called inside bindService, so the background lookup gets its
        // binder without waiting on the main looper.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);

        assertEquals("", DeviceIdentifier.getAdvertisingId(app)); // 主线程不可调用
        assertEquals("ad-id", advertisingIdOffMainThread(app));
        // Once binding is refused, DeviceIdentifier returns an empty string while DeviceInfo still
        // answers ad-id, the value cached by the earlier successful bind.
        shadowOf(app).declareActionUnbindable(intent.getAction());
        assertEquals("", Executors.newSingleThreadExecutor().submit(() -> DeviceIdentifier.getAdvertisingId(app)).get());
        assertEquals("ad-id", advertisingIdOffMainThread(app));
    }

    @Test
    public void advertisingIdIsEmptyWithoutPlayStore() throws Exception {
        assertEquals("", Executors.newSingleThreadExecutor().submit(() -> DeviceIdentifier.getAdvertisingId(app)).get());
    }

    @Test
    public void deviceIdOnlyWithPermission() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        // The stored device id is returned only while READ_PHONE_STATE is granted; without it the
        // result is an empty string.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertEquals("", DeviceIdentifier.getDeviceId(app));
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("860000000000001", DeviceIdentifier.getDeviceId(app));
    }

    @Test
    public void fileLoggerWritesDatedLineOnlyWhenEnabled() throws Exception {
        // Mounts the shadow external storage so its directory can be written; the log files go to
        // its lib folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "lib");
        FileLogger.logWarn("disabled");
        // While logging is disabled, logWarn must leave lib missing or empty.
        assertFalse(dir.exists() && dir.list().length > 0);

        FileLogger.tag = "gtc";
        // The tag is set before enabling, so the file name starts with gtc.
        FileLogger.setEnabled(true);
        // The parts are joined without a separator: "bind " and "failed" give bind failed.
        FileLogger.logWarn("bind ", "failed");
        File[] logs = dir.listFiles();
        assertEquals(1, logs.length);
        // Exactly one file, named after the tag and the current date in yyyy-MM-dd form.
        assertTrue(logs[0].getName().matches("gtc\\.\\d{4}-\\d{2}-\\d{2}\\.log"));
        String line = new String(Files.readAllBytes(logs[0].toPath()));
        // The line is a timestamp, a pipe, the message and CRLF; passing the line as the assertion
        // message shows it if the match fails.
        assertTrue(line, line.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\|bind failed\r\n"));
    }
}
