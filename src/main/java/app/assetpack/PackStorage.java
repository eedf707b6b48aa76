/*
 * Maps packs to directories under the app's files dir and lists what is stored there. getPackDir
 * and getStagingDir only build paths and never touch the disk, readVersion scans a pack directory
 * for its highest version, and delete removes a tree and reports whether it is gone.
 */
package app.assetpack;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Pack files live under files/assetpacks/<packName>/<version>/[_tmp/]<packKey>. */
public final class PackStorage {

    public final File root;
    public final PackageVersionCache versions;

    public PackStorage(Context ctx) {
        this.root = new File(ctx.getFilesDir(), "assetpacks");
        this.versions = new PackageVersionCache(ctx);
    }

    /**
     * Keeps only the directories directly under root; a root that is missing or unreadable gives
     * an empty list, not null.
     */
    public final List<File> listDirs() {
        List<File> dirs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    dirs.add(f);
                }
            }
        }
        return dirs;
    }

    /** The highest integer-named subdirectory of packDir, or -1 when there is none. */
    public static int readVersion(File packDir) {
        int version = -1;
        File[] files = packDir.listFiles();
        if (files != null) {
            for (File f : files) {
                // At most nine digits always fits in an int, so parseInt cannot overflow, and
                // names such as _tmp or 12a are skipped. With 3, 10 and _tmp present, the result
                // is 10.
                if (f.isDirectory() && f.getName().matches("\\d{1,9}")) {
                    version = Math.max(version, Integer.parseInt(f.getName()));
                }
            }
        }
        return version;
    }

    /** Deletes f with everything under it; true when f is gone. */
    public static boolean delete(File f) {
        AssetPackUtils.deleteRecursively(f);
        return !f.exists();
    }

    public final File getPackDir(long packKey, String packName, int version) {
        return new File(new File(new File(root, packName), String.valueOf(version)), String.valueOf(packKey));
    }

    /**
     * Builds the same path as getPackDir with _tmp before the key, for example
     * assetpacks/p/3/_tmp/7 against assetpacks/p/3/7.
     */
    public final File getStagingDir(long packKey, String packName, int version) {
        return new File(new File(new File(new File(root, packName), String.valueOf(version)), "_tmp"), String.valueOf(packKey));
    }
}
