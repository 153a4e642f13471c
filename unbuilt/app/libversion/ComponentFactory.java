/*
 * Instance factory whose kind picks one of two behaviours. Kind 0 takes a VersionExtractor payload
 * and gets the Context from the container. It then returns a LibraryVersion that pairs name with a
 * string derived from the app or the device. Any other kind wraps another ComponentSpec's factory
 * and runs its create call inside an android.os.Trace section labelled with name. In both cases
 * the container passed to create supplies the dependencies.
 */
package app.libversion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Trace;

import androidx.appcompat.widget.n4_2;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentSpec;
import components.InstanceFactory;
import lambdas.IndexedLambda;

public final class ComponentFactory implements InstanceFactory {
    /**
     * Selects the branch in create: 0 for the version lookup, and anything else for traced
     * delegation.
     */
    public final int kind;
    public final String name;
    /**
     * For kind 0 this must be both a VersionExtractor and an IndexedLambda, since it is cast to
     * each. For other kinds it must be a ComponentSpec.
     */
    public final Object payload;

    public ComponentFactory(int kind, Object payload, String name) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(n4_2 container) {
        int kind = this.kind;
        String name = this.name;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                // Builds a LibraryVersion whose version is read from the context
                VersionExtractor callable = (VersionExtractor) payload;
                Context context = (Context) container.a(Context.class);
                // Stays empty whenever a branch below finds nothing, for example when there is no
                // application info.
                String version = "";
                // The lambda's kind chooses what to read: 12 the target SDK, 13 the minimum SDK,
                // 14 the device type, and any other value the installer package.
                switch (((IndexedLambda) callable).kind) {
                    case 12: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 13: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // minSdkVersion on ApplicationInfo exists only from API 24 (N), so older
                        // devices keep the empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        break;
                    }
                    case 14: {
                        int sdkVersion = Build.VERSION.SDK_INT;
                        // The checks run in order and the first matching feature wins, so a device
                        // reporting both television and watch yields "tv". Each later check also
                        // requires the API level at which its feature constant was added.
                        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                            version = "tv";
                        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH
                                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                            version = "watch";
                        } else if (sdkVersion >= Build.VERSION_CODES.M
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                        } else if (sdkVersion >= Build.VERSION_CODES.O
                                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
                            version = "embedded";
                        }
                        break;
                    }
                    default: {
                        // getInstallerPackageName returns null when the installer is not known,
                        // such as for an app installed over adb, and the version then stays empty.
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        break;
                    }
                }
                return new LibraryVersion(name, version);
            }
            default: {
                // Runs the wrapped factory inside a trace section
                ComponentSpec component = (ComponentSpec) payload;
                try {
                    // The finally block ends the section even if the wrapped factory throws, which
                    // keeps beginSection and endSection paired on this thread. The created
                    // instance is returned unchanged.
                    Trace.beginSection(name);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
