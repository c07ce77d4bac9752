/*
 * Checks under Robolectric that getApkSignature returns the signing certificate of the APK at the
 * application's sourceDir, as lowercase hex. It covers a Context passed to the call, a Context
 * stored by the constructor and one stored by setContext, and it checks that a file that is not an
 * APK gives an empty string. Each test first points sourceDir at a file in apk.dir, then compares
 * the result with the certificate read from the keystore that the build made.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The APK and its keystore are made by the build (maven-antrun-plugin) in the folder apk.dir. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GetApkSignatureTest.ShadowIncrementalManager.class)
public class GetApkSignatureTest {
    /** Sends the host's APK verifier to a read path that Robolectric implements. */
    @Implements(className = "android.os.incremental.IncrementalManager", isInAndroidSdk = false)
    public static class ShadowIncrementalManager {
        @Implementation
        public static boolean isIncrementalFileFd(FileDescriptor fd) {
            return true;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * If the apk.dir property is missing, new File throws NullPointerException while the test
     * instance is being built.
     */
    private final File apkDir = new File(System.getProperty("apk.dir"));

    private void setSourceDir(File file) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.sourceDir = file.getPath();
    }

    private String certificateHex() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(apkDir, "test.p12"))) {
            keyStore.load(in, "android".toCharArray());
        }
        // Signum 1 reads the DER bytes as a positive number, and toString(16) drops leading zeros,
        // so the bytes 0x0A 0xFF give "aff".
        return new BigInteger(1, keyStore.getCertificate("test").getEncoded()).toString(16);
    }

    @Test
    public void signatureOfTheApkAtSourceDir() throws Exception {
        setSourceDir(new File(apkDir, "signed.apk"));
        assertEquals(certificateHex(), getApkSignature.getApkSignature(context));
    }

    @Test
    public void signatureOfTheContextSetByConstructorOrSetter() throws Exception {
        setSourceDir(new File(apkDir, "signed.apk"));
        String expected = certificateHex();
        // The instance is thrown away; the next line passes only if the constructor stored the
        // Context where the no-argument call reads it.
        new getApkSignature(context);
        assertEquals(expected, getApkSignature.getApkSignature());
        new getApkSignature(null).setContext(context);
        assertEquals(expected, getApkSignature.getApkSignature());
    }

    @Test
    public void fileThatIsNoApkGivesEmpty() throws Exception {
        setSourceDir(new File(apkDir, "AndroidManifest.xml"));
        assertEquals("", getApkSignature.getApkSignature(context));
    }
}
