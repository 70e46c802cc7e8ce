/*
 * Resolves and creates storage directories, stores index files, persists list objects, and copies
 * or deletes files. getComicFilePath builds on getComicDir, getStorageSubdir, getStoragePath and
 * getExternalAppDir in turn, and each returns "" when the level below is unavailable, so callers
 * must test for "" before use. Index files are named by AppUtils.md5 of a caller key. They are
 * written internally while more than 5 MB is free, else externally if storage is mounted, and
 * reads try internal first, then external. Lists are saved by Java serialization, with JSON copies
 * in the cache directory as a read fallback. Many methods log failures and return false, null or
 * "" rather than throw.
 */
package com.brabevik.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.util.AppUtils;
import com.brabevik.util.StorageUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class StorageHelper {
    // Returns the "mangabird" folder at the external storage root, creating it on first use, or ""
    // when external storage is not mounted. This is the default root that getStoragePath falls
    // back to.
    public static String getExternalAppDir(Context context) {
        String appDir = "";

        if (isExternalMounted()) {
            File rootDir = Environment.getExternalStorageDirectory();
            File dir = new File(rootDir.toString() + "/mangabird/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            appDir = dir.toString();
        }
        return appDir;
    }

    // A saved "storagePath" preference is used only if it contains "mangabird" and either exists
    // or can be created; otherwise the external default is used. Example: "/sdcard/books" is
    // ignored and "<external root>/mangabird" is returned. "/mnt/card/mangabird/" is created if
    // needed and returned as "/mnt/card/mangabird", because File.toString drops the trailing
    // slash.
    public static String getStoragePath(Context context) {
        String storagePath = null;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        storagePath = sp.getString("storagePath", null);

        if (storagePath == null || !storagePath.contains("mangabird")) {
            storagePath = getExternalAppDir(context);
        } else {
            File dir = new File(storagePath);
            if (!dir.exists()) {
                boolean ok = dir.mkdirs();
                if (!ok) {
                    storagePath = getExternalAppDir(context);
                } else {
                    storagePath = dir.toString();
                }
            } else {
                storagePath = dir.toString();
            }
        }

        return storagePath;
    }

    // Returns "<storage>/<subdir>", creating it when missing. A null or empty subdir returns ""
    // before storage is touched. A failed mkdirs is only logged, and the path is returned either
    // way.
    public static String getStorageSubdir(String subdir, Context context) {
        String dirPath = "";

        if (subdir == null || subdir.length() == 0) {
            return dirPath;
        }

        String storagePath = getStoragePath(context);
        if (storagePath != null && storagePath.length() > 0) {
            // Example: storage "/sdcard/mangabird" and subdir "dl" give "/sdcard/mangabird/dl".
            // Callers append "/" themselves because the trailing slash is normalized away.
            File dir = new File(storagePath + "/" + subdir + "/");
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e("", "can't create " + dir.toString());
            }
            dirPath = dir.toString();
        }

        return dirPath;
    }

    // The comic name is sanitized first, so a name made only of stripped characters, such as
    // "...", becomes "" and yields "". Example: "One Piece: Vol.1" under subdir "dl" maps to
    // "<storage>/dl/One Piece Vol1".
    public static String getComicDir(String subdir, String comicName,
                                     Context context) {
        comicName = sanitizeFileName(comicName);

        String comicDir = "";
        if (comicName == null || comicName.length() == 0) {
            return comicDir;
        }

        String storagePath = getStorageSubdir(subdir, context);
        if (storagePath != null && storagePath.length() > 0) {
            File dir = new File(storagePath + "/" + comicName + "/");
            // The .nomedia marker is added only when this call creates the folder; a folder that
            // already exists is left as it is.
            if (!dir.exists()) {
                boolean created = dir.mkdirs();
                if (!created) {
                    Log.e("", "can't create " + dir.toString());
                } else {
                    createNoMediaFile(dir);
                }
            }
            comicDir = dir.toString();
        }

        return comicDir;
    }

    // Joins the comic folder and the file name, leaving the file name unsanitized. Example: subdir
    // "dl", comic "Bleach" and file "c1.zip" give "<storage>/dl/Bleach/c1.zip". Returns "" when
    // the file name is empty or the folder can't be resolved.
    public static String getComicFilePath(String subdir, String comicName,
                                          String compressedFileName, Context context) {
        String filePath = "";
        if (compressedFileName == null || compressedFileName.length() == 0) {
            return filePath;
        }

        String comicDir = getComicDir(subdir, comicName, context);
        if (comicDir == null || comicDir.length() <= 0) {
            return filePath;
        }

        filePath = comicDir + "/" + compressedFileName;
        return filePath;
    }

    // sanitizeFileName never returns null, so only a null page gives "". The extension is appended
    // after sanitizing because dots are stripped. Example: ("ch.12", "3") gives "ch12_3.jpg".
    public static String getPageFileName(String chapterId, String chapterPage) {
        String name = sanitizeFileName(chapterId);
        return name != null && chapterPage != null ? name + "_" + chapterPage + ".jpg" : "";
    }

    // Same pattern as getStorageSubdir, with the fixed subfolder "save".
    public static String getSaveDir(Context context) {
        String dirPath = "";
        String storagePath = getStoragePath(context);
        if (storagePath != null && storagePath.length() > 0) {
            File dir = new File(storagePath + "/save/");
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e("", "can't create " + dir.toString());
            }
            dirPath = dir.toString();
        }

        return dirPath;
    }

    // The external index folder sits under Android/data/<package name>/index, whereas the backup
    // folder uses a fixed name. Returns "" when external storage is not mounted.
    public static String getExternalIndexDir(Context context) {
        String indexDir = "";

        if (isExternalMounted()) {
            File rootDir = Environment.getExternalStorageDirectory();
            String packageName = context.getPackageName();
            File dir = new File(rootDir.toString() + "/Android/data/" + packageName + "/index/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            indexDir = dir.toString();
        }
        return indexDir;
    }

    // Internal index folder under the app files dir. It has no unmounted case, so unlike the
    // external variants it never returns "".
    public static String getIndexDir(Context context) {
        File dir = new File(getInternalFilesDir(context) + "/index/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.toString();
    }

    // Picks the index folder by free internal space, then by external mount state. Writes the
    // bytes to a file named by AppUtils.md5 of the key, which readIndex and readIndexText hash the
    // same way. Returns false when no folder is usable, when the key is null or empty, or when the
    // write fails.
    public static boolean saveIndexBytes(Context context,
                                         String indexFilePath, byte[] bytes) {
        boolean ok = false;
        String indexDir;
        if (useInternalIndex()) {
            indexDir = getIndexDir(context);
        } else if (isExternalMounted()) {
            indexDir = getExternalIndexDir(context);
        } else {
            return ok;
        }

        if (indexDir != null && indexDir.length() > 0) {
            if (indexFilePath != null && indexFilePath.length() > 0) {
                ok = writeBytesToFile(bytes, indexDir + "/" + AppUtils.md5(indexFilePath));
            }
        }
        return ok;
    }

    // Like saveIndexBytes but copies a stream. copyStreamToFile closes the stream once a write is
    // attempted; the early returns leave it open for the caller to close.
    public static boolean saveIndexStream(Context context,
                                          String indexFilePath, InputStream in) {
        boolean ok = false;
        if (in == null) {
            return ok;
        }
        String indexDir;
        if (useInternalIndex()) {
            indexDir = getIndexDir(context);
        } else if (isExternalMounted()) {
            indexDir = getExternalIndexDir(context);
        } else {
            return ok;
        }

        if (indexDir != null && indexDir.length() > 0) {
            if (indexFilePath != null && indexFilePath.length() > 0) {
                ok = copyStreamToFile(in, indexDir + "/" + AppUtils.md5(indexFilePath));
            }
        }
        return ok;
    }

    // Looks in the internal index first, then in the external one.
    public static String readIndex(Context context, String indexFilePath) {
        // A null or empty key is returned unchanged. Otherwise the hashed file is read through
        // readFileIfExists, so the content must be something AppUtils.unzipToString can unpack,
        // whereas readIndexText reads plain text. The internal folder is checked whatever
        // useInternalIndex says, so files written under either choice are found.
        String content = indexFilePath;
        if (content == null || content.length() == 0) {
            return content;
        }

        // From here null means "not found". An IOException from the internal read also leaves it
        // null, so the external folder is tried next.
        content = null;
        String indexDir = getIndexDir(context);
        indexDir += "/" + AppUtils.md5(indexFilePath);
        try {
            content = readFileIfExists(indexDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (content == null) {
            indexDir = getExternalIndexDir(context);
            indexDir += "/" + AppUtils.md5(indexFilePath);
            try {
                content = readFileIfExists(indexDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return content;
    }

    // Text counterpart of saveIndexBytes; writeStringToFile encodes the string with the platform
    // default charset.
    public static boolean saveIndexString(Context context, String indexFilePath, String text) {
        boolean ok = false;

        String indexDir;
        if (useInternalIndex()) {
            indexDir = getIndexDir(context);
        } else if (isExternalMounted()) {
            indexDir = getExternalIndexDir(context);
        } else {
            return ok;
        }

        if (indexDir != null && indexDir.length() > 0) {
            if (indexFilePath != null && indexFilePath.length() > 0) {
                ok = writeStringToFile(text, indexDir + "/" + AppUtils.md5(indexFilePath));
            }
        }
        return ok;
    }

    // Reads the hashed index file as plain text, internal folder first. A missing file or a read
    // error leaves text null and moves on to the external folder, and null is returned if neither
    // folder has the file.
    public static String readIndexText(Context context, String indexFilePath) {
        String text = null;
        String indexDir = getIndexDir(context);
        indexDir += "/" + AppUtils.md5(indexFilePath);

        try {
            text = readFileText(indexDir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (text == null) {
            indexDir = getExternalIndexDir(context);
            indexDir += "/" + AppUtils.md5(indexFilePath);

            try {
                text = readFileText(indexDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    // True only above 5 MB free, so exactly 5 selects external storage. It is evaluated on every
    // save, so saves of one key can land in different folders as free space changes. Because reads
    // check internal first, an older internal copy takes precedence over a newer external one.
    public static boolean useInternalIndex() {
        return StorageUtils.getRootAvailableMegabytes() > 5;
    }

    // Returns the app's private files folder, creating it if absent; the four list file paths
    // below are built on it.
    public static String getInternalFilesDir(Context context) {
        File dir = context.getFilesDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return context.getFilesDir().toString();
    }

    // These four .dat names are shared with the backup folder and the cache JSON copies.
    // loadTypedList recognises a list file only by exact equality with these paths.
    public static String getFavComicsPath(Context context) {
        return getInternalFilesDir(context) + "/favComics.dat";
    }

    public static String getDlComicsPath(Context context) {
        return getInternalFilesDir(context) + "/dlComics.dat";
    }

    public static String getHisComicsPath(Context context) {
        return getInternalFilesDir(context) + "/hisComics.dat";
    }

    public static String getLocalComicsPath(Context context) {
        return getInternalFilesDir(context) + "/localComics.dat";
    }

    // The backup folder Android/data/mangabird/data uses a fixed name rather than the package
    // name. Returns "" when external storage is not mounted.
    public static String getExternalBackupDir(Context context) {
        String appDir = "";

        if (isExternalMounted()) {
            File rootDir = Environment.getExternalStorageDirectory();
            File dir = new File(rootDir.toString() + "/Android/data/mangabird/data/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            appDir = dir.toString();
        }
        return appDir;
    }

    // Copies each list file that exists internally over its backup copy. When external storage is
    // unmounted the folder path is "", and File("").exists() is false, so nothing happens. An
    // IOException on one file skips the files after it.
    public static void backupUserData(Context context) {
        String dir = getExternalBackupDir(context);
        File f = new File(dir);
        if (f.exists()) {
            try {
                if (new File(getDlComicsPath(context)).exists())
                    copyFile(new File(getDlComicsPath(context)), new File(dir + "/dlComics.dat"));
                if (new File(getFavComicsPath(context)).exists())
                    copyFile(new File(getFavComicsPath(context)), new File(dir + "/favComics.dat"));
                if (new File(getHisComicsPath(context)).exists())
                    copyFile(new File(getHisComicsPath(context)), new File(dir + "/hisComics.dat"));
                if (new File(getLocalComicsPath(context)).exists())
                    copyFile(new File(getLocalComicsPath(context)), new File(dir + "/localComics.dat"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Restores a list file only when it is missing internally and present in the backup, so
    // existing local data is never overwritten. As in backupUserData, one IOException stops the
    // remaining copies.
    public static void restoreUserData(Context context) {
        String dir = getExternalBackupDir(context);
        File f = new File(dir);
        if (f.exists()) {
            try {
                if (!(new File(getDlComicsPath(context)).exists()) && (new File(dir + "/dlComics.dat")).exists())
                    copyFile(new File(dir + "/dlComics.dat"), new File(getDlComicsPath(context)));
                if (!(new File(getFavComicsPath(context)).exists()) && (new File(dir + "/favComics.dat")).exists())
                    copyFile(new File(dir + "/favComics.dat"), new File(getFavComicsPath(context)));
                if (!(new File(getHisComicsPath(context)).exists()) && (new File(dir + "/hisComics.dat")).exists())
                    copyFile(new File(dir + "/hisComics.dat"), new File(getHisComicsPath(context)));
                if (!(new File(getLocalComicsPath(context)).exists()) && (new File(dir + "/localComics.dat")).exists())
                    copyFile(new File(dir + "/localComics.dat"), new File(getLocalComicsPath(context)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Cache-folder JSON copies of the list files, which loadTypedList reads when the serialized
    // file can't be loaded.
    public static String getCacheFavComicsPath(Context context) {
        return context.getCacheDir().toString() + "/favComics.dat";
    }

    public static String getCacheDlComicsPath(Context context) {
        return context.getCacheDir().toString() + "/dlComics.dat";
    }

    public static String getCacheHisComicsPath(Context context) {
        return context.getCacheDir().toString() + "/hisComics.dat";
    }

    public static String getCacheLocalComicsPath(Context context) {
        return context.getCacheDir().toString() + "/localComics.dat";
    }

    // Only the MEDIA_MOUNTED state counts, so storage mounted read-only is treated as unavailable.
    public static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // Copies in 1 KB chunks and overwrites the target. The finally block closes the input whether
    // or not the copy succeeded, so the caller must not reuse the stream. An IOException while
    // opening, reading or writing yields false.
    public static boolean copyStreamToFile(InputStream in, String filePath) {
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(filePath));
            byte[] buffer = new byte[1024];
            int counter;
            while ((counter = in.read(buffer)) != -1) {
                out.write(buffer, 0, counter);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Wraps the array in a stream so the copy logic and its close handling are shared with
    // saveIndexStream.
    public static boolean writeBytesToFile(byte[] bytes, String filePath) {
        InputStream in = new ByteArrayInputStream(bytes);
        return copyStreamToFile(in, filePath);
    }

    // Overwrites the file with the string's bytes in the platform default charset; returns false
    // if opening or writing throws.
    public static boolean writeStringToFile(String content, String filePath) {
        FileOutputStream stream = null;
        boolean ok;

        try {
            stream = new FileOutputStream(filePath);
            stream.write(content.getBytes());
            ok = true;
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            try {
                if (stream != null) {
                    stream.flush();
                }

                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ok;
    }

    // Returns null when the file is absent; otherwise returns the whole content as text via
    // AppUtils.readStreamToString. Read errors propagate to the caller.
    public static String readFileText(String fileName) throws IOException {
        File f = new File(fileName);
        String text = null;

        if (f.exists()) {
            FileInputStream in = new FileInputStream(f);
            text = AppUtils.readStreamToString(in);
            in.close();
        }

        return text;
    }

    // Null for a missing file; otherwise the content is unpacked by AppUtils.unzipToString, which
    // readIndex relies on.
    private static String readFileIfExists(String filePath) throws FileNotFoundException {
        File f = new File(filePath);
        if (!f.exists()) {
            return null;
        }

        FileInputStream in = new FileInputStream(f);
        return AppUtils.unzipToString(in);
    }

    // Serializes into "<path>.tmp" first and then renames it onto the target path.
    public static void saveObject(Object obj, String path) {
        // A failure while writing damages only the .tmp file, so the previous target stays
        // readable. If writing throws, the rename is never reached and the target is untouched.
        String newPath = path + ".tmp";
        File file = new File(newPath);
        ObjectOutputStream output = null;
        FileOutputStream oo = null;

        try {
            oo = new FileOutputStream(file);
            OutputStream outputObj = new BufferedOutputStream(oo);
            output = new ObjectOutputStream(outputObj);
            output.writeObject(obj);
            // Written through to the file before it takes the target's place.
            output.flush();

            // The rename runs before the streams are closed in the finally block. A .tmp file
            // still present afterwards means the rename failed and the target keeps its earlier
            // content.
            if (file.exists()) {
                boolean result = file.renameTo(new File(path));
                if (result) {
                    System.out.print(result);
                }

                if (new File(newPath).exists()) {
                    System.out.print("still here");
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                }

                if (oo != null) {
                    oo.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    // Tries the serialized file twice, then the JSON cache copy through loadTypedList. Returns
    // null when all three attempts fail.
    public static Object loadObject(String path) {
        Object result = readObjectFile(path);

        if (result == null) {
            result = readObjectFile(path);
        }

        if (null == result)
            result = loadTypedList(path);

        return result;
    }

    // Falls back to the JSON copy of a known list file kept in the cache directory.
    public static Object loadTypedList(String path) {
        Object resultObject = null;
        String jsonText = null;

        try {
            Context context = SharedApplication.appContext;
            // Only the four known list paths are matched, each decoded with its own Gson type
            // token; any other path returns null without reading anything. A missing cache file
            // gives null text, which Gson decodes as null.
            if (path.equals(getFavComicsPath(context))) {
                path = getCacheFavComicsPath(context);
                jsonText = readFileText(path);

                Type dataType = new FavoriteListType().getType();
                resultObject = new Gson().fromJson(jsonText, dataType);
            } else if (path.equals(getDlComicsPath(context))) {
                path = getCacheDlComicsPath(context);
                jsonText = readFileText(path);

                Type dataType = new MangaListType().getType();
                resultObject = new Gson().fromJson(jsonText, dataType);
            } else if (path.equals(getHisComicsPath(context))) {
                path = getCacheHisComicsPath(context);
                jsonText = readFileText(path);

                Type dataType = new HistoryListType().getType();
                resultObject = new Gson().fromJson(jsonText, dataType);
            } else if (path.equals(getLocalComicsPath(context))) {
                path = getCacheLocalComicsPath(context);
                jsonText = readFileText(path);

                Type dataType = new RecentItemListType().getType();
                resultObject = new Gson().fromJson(jsonText, dataType);
            }
        } catch (Exception ex) {
            // If the exception came after a match, path already holds the cache path, so that
            // cache file is the one read here.
            resultObject = readObjectFile(path);
        }
        return resultObject;
    }

    // Returns the deserialized object read through StoredListInputStream. Returns null if the file
    // is missing or if any exception occurs while opening or reading it, including a class that
    // can't be found.
    public static Object readObjectFile(String path) {
        ObjectInputStream input = null;
        FileInputStream ii = null;
        Object result = null;

        try {
            File file = new File(path);
            if (file.exists()) {
                ii = new FileInputStream(file);
                InputStream inputObj = new BufferedInputStream(ii);
                input = new StoredListInputStream(inputObj);
                result = input.readObject();
                System.out.print(result.toString());
            }
        } catch (Exception ex) {
            result = null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            try {
                if (ii != null) {
                    ii.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    // Null is ignored and the delete result is discarded, so callers can't tell whether the file
    // is gone.
    public static void deleteFile(File file) {
        if (file == null)
            return;
        file.delete();
    }

    // Strips ? \ / : | < > ! , . * and trims surrounding spaces; null gives "". Example: "Re:Zero,
    // Vol. 2 " becomes "ReZero Vol 2".
    public static String sanitizeFileName(String fileName) {
        if (fileName != null)
            return fileName.replaceAll("[\\?\\\\/:|<>!,.\\*]", "").trim();
        else {
            return "";
        }
    }

    // Copies one file, or a directory tree by recursing over its entries. A missing source is not
    // a directory, so it takes the file branch and throws after the target's parent folders are
    // created. Existing target files are overwritten.
    public static void copyFile(File src, File dst) throws IOException {
        if (!src.isDirectory()) {
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs())
                    throw new IOException("Cannot create dir "
                            + parent.getAbsolutePath());
            }

            if (!src.exists())
                throw new IOException("None exist: " + src.getAbsolutePath());

            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);

            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } else {
            if (!dst.exists()) {
                boolean result = dst.mkdirs();
                if (!result)
                    throw new IOException("Cannot create dir " + dst.getAbsolutePath());
            }

            // list() returns null when the folder can't be read, which ends the copy of this
            // branch without error.
            String[] children = src.list();
            if (children == null)
                return;

            for (int i = 0; i < children.length; ++i)
                copyFile(
                        new File(src, children[i]),
                        new File(dst, children[i]));
        }
    }

    // Unlike copyFile, a missing source counts as success and returns true without copying
    // anything. Returns false only when an exception is thrown while copying.
    public static boolean copyFileQuietly(String lSrc, String lDst) {
        boolean ok = true;
        try {
            File src = new File(lSrc);
            if (src.exists()) {
                byte bt[] = new byte[1444];
                int bytesRead;
                int byteWrite = 0;

                InputStream in = new FileInputStream(lSrc);
                FileOutputStream out = new FileOutputStream(lDst);

                while ((bytesRead = in.read(bt)) != -1) {
                    byteWrite += bytesRead;
                    out.write(bt, 0, bytesRead);
                }
                in.close();
                out.close();
            }
        } catch (Exception e) {
            ok = false;
        }
        return ok;
    }

    // Deletes children before the folder itself, because File.delete fails on a non-empty
    // directory. Failures are ignored.
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File f : children) {
                    deleteRecursively(f);
                }
            }
        }
        file.delete();
    }

    // Keeps media scanners from indexing the downloaded pages.
    public static void createNoMediaFile(File file) {
        File nomedia = new File(file, ".nomedia");
        // An existing marker is kept, and a failure to create one is only logged.
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
