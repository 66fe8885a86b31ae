package com.garmedex.frame.app;

import android.content.pm.PackageInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarFile;

/**
 * The device's part under Robolectric: before the app's own onCreate runs, it seeds ARouter's route
 * cache with the route classes on the class path (an APK would hold them in its dex, which ARouter
 * scans on a device). It also starts the backend stand-in once (per class loader, so the server a
 * test reads back is the one the app talks to) and points RetrofitUrlManager at it through the
 * system property app.backend.url.
 */
public class HostApplication extends CommonApplication {
    private static String backendUrl;

    @Override
    public void onCreate() {
        seedRoutes();
        startBackend();
        super.onCreate();
    }

    private static synchronized void startBackend() {
        if (backendUrl == null) {
            try {
                backendUrl = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("app.backend.url", backendUrl);
    }

    private void seedRoutes() {
        Set<String> routes = new HashSet<>();
        String prefix = "com/alibaba/android/arouter/routes/";
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                String[] names = new File(file, prefix).list();
                if (names != null) {
                    for (String name : names) {
                        addRoute(routes, prefix + name);
                    }
                }
            } else if (entry.endsWith(".jar") && file.isFile()) {
                try (JarFile jar = new JarFile(file)) {
                    jar.stream().forEach(e -> addRoute(routes, e.getName()));
                } catch (Exception ignored) {
                }
            }
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void addRoute(Set<String> routes, String path) {
        if (path.startsWith("com/alibaba/android/arouter/routes/ARouter$$") && path.endsWith(".class")) {
            routes.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
