/*
 * Reads the signing certificate of the running app's own installed APK and returns the first
 * signature as a hex string, by parsing the APK file through the hidden PackageParser class via
 * reflection. The path taken depends on the API level: from Pie on it calls collectCertificates
 * with a boolean and reads mSigningDetails.signatures; from Lollipop up to Pie it passes an int
 * flag and reads mSignatures; below Lollipop it builds the parser from the APK path and uses the
 * four-argument parsePackage. A static Context, set by the constructor or setContext, backs the
 * no-argument getter. Reflection failures are printed and turn into an empty string.
 */
package com;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class getApkSignature {
    /**
     * Static, so one Context is shared by every instance; the constructor and setContext both
     * overwrite it, and the last one set wins.
     */
    protected static Context ct;
    public getApkSignature(){
    }
    public getApkSignature(Context ctx){
                ct = ctx;
    }

    public void setContext(Context ct) {
        this.ct = ct;
    }
    /**
     * 获取当前应用程序的数字签名信息
     * @return 当前应用程序的数字签名信息
     */
    public static String getApkSignature() throws PackageManager.NameNotFoundException {
        // ct must already be set through the constructor or setContext; if it is still null, the
        // call below throws a NullPointerException on getPackageManager.
        return getApkSignature(ct);
    }


    /**
     * 获取指定应用程序数字签名
     * @param context 应用程序上下文
     * @return 应用程序的数字签名信息
     */
    public static String getApkSignature(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flag 0 is enough because only sourceDir, the path of the installed APK, is needed; a
        // NameNotFoundException here is thrown to the caller because it happens before the try
        // block.
        ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
        String sourceDir = appInfo.sourceDir;
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");

            Class<?>[] typeArgs = new Class<?>[1];
            typeArgs[0] = String.class;
            // These metrics are used only by the pre-Lollipop parsePackage call further down.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            // Both inner branches return, so the code after this block runs only below API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Object packageParser = packageParserClass.getConstructor().newInstance();

                Class<?>[] pkgTypeArgs = new Class<?>[2];
                pkgTypeArgs[0] = File.class;
                pkgTypeArgs[1] = int.class;

                // getDeclaredMethod is used so that methods which are not public are found as
                // well.
                Method pkgParserMthd = packageParserClass.getDeclaredMethod("parsePackage", pkgTypeArgs);
                Object[] pkgArgs = new Object[2];
                pkgArgs[0] = new File(sourceDir);
                pkgArgs[1] = new Integer(PackageManager.GET_SIGNATURES);
                Object pkg = pkgParserMthd.invoke(packageParser, pkgArgs);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Class<?>[] certsTypeArgs = new Class<?>[2];
                    certsTypeArgs[0] = pkg.getClass();
                    certsTypeArgs[1] = boolean.class;
                    Method methodCollCertslz = packageParserClass.getDeclaredMethod("collectCertificates", certsTypeArgs);
                    Object[] certArgs = new Object[2];
                    certArgs[0] = pkg;
                    // The Pie-era collectCertificates takes a boolean instead of the int flag, so
                    // the two branches need different parameter types.
                    certArgs[1] = new Boolean(false);
                    methodCollCertslz.invoke(packageParser, certArgs);

                    // From Pie on, signatures sit inside a nested signing-details object, so two
                    // private fields are read, each made accessible first.
                    Field fldMSigningDetails = pkg.getClass().getDeclaredField("mSigningDetails");
                    fldMSigningDetails.setAccessible(true);
                    Object mSigningDetails = fldMSigningDetails.get(pkg);
                    Field fldSignatures = mSigningDetails.getClass().getDeclaredField("signatures");
                    fldSignatures.setAccessible(true);
                    Signature[] signatures = (Signature[]) fldSignatures.get(mSigningDetails);
                    // Only the first signer is returned; an empty array raises an exception that
                    // the catch below turns into an empty string.
                    return signatures[0].toCharsString();
                } else {
                    Class<?>[] certsTypeArgs = new Class<?>[2];
                    certsTypeArgs[0] = pkg.getClass();
                    certsTypeArgs[1] = int.class;
                    Method methodCollCertslz = packageParserClass.getDeclaredMethod("collectCertificates", certsTypeArgs);
                    Object[] certArgs = new Object[2];
                    certArgs[0] = pkg;
                    certArgs[1] = new Integer(PackageManager.GET_SIGNATURES);
                    methodCollCertslz.invoke(packageParser, certArgs);

                    Field signature = pkg.getClass().getDeclaredField("mSignatures");
                    Signature[] mSignatures = (Signature[]) signature.get(pkg);
                    return mSignatures[0].toCharsString();
                }
            }
            // Older parsers take the APK path in their constructor and again in parsePackage.
            Constructor<?> packageParserConstructor = packageParserClass.getConstructor(typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = sourceDir;
            Object packageParser = packageParserConstructor.newInstance(valueArgs);

            Class<?>[] typeArgs_ = new Class<?>[4];
            typeArgs_[0] = File.class;
            typeArgs_[1] = String.class;
            typeArgs_[2] = DisplayMetrics.class;
            typeArgs_[3] = int.class;
            Method packageParser_parsePackageMethod = packageParserClass.getDeclaredMethod("parsePackage", typeArgs_);

            Object[] valueArgs_ = new Object[4];
            valueArgs_[0] = new File(sourceDir);
            valueArgs_[1] = sourceDir;
            valueArgs_[2] = metrics;
            valueArgs_[3] = new Integer(PackageManager.GET_SIGNATURES);
            Object pkgParserPkg = packageParser_parsePackageMethod.invoke(packageParser, valueArgs_);
            Class<?>[] typeArgs_pack = new Class<?>[2];
            typeArgs_pack[0] = pkgParserPkg.getClass();
            typeArgs_pack[1] = int.class;
            Method packageParser_collectCertificatesMethod = packageParserClass.getDeclaredMethod("collectCertificates",
                    typeArgs_pack);
            Object[] valueArgs_pack = new Object[2];
            valueArgs_pack[0] = pkgParserPkg;
            valueArgs_pack[1] = new Integer(PackageManager.GET_SIGNATURES);
            packageParser_collectCertificatesMethod.invoke(packageParser, valueArgs_pack);

            // Get the signatures from the package
            Field packageParser_mSignatures = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            Signature[] info = (Signature[]) packageParser_mSignatures.get(pkgParserPkg);
            return info[0].toCharsString();
        } catch (Exception e) {
            // Any reflection error, missing method or field included, is only printed, and
            // execution falls through to the empty-string return.
            e.printStackTrace();
        }

        return "";
    }



}
