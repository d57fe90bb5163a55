/*
 * Packs a list of files into one flat zip archive, and extracts a zip archive into a directory
 * while keeping every written entry inside that directory. Extraction checks each entry name
 * against the target path with isInsideDirectory before writing, and creates any missing parent
 * folders along the way. Zipping stores each file under only the part of its path after the last
 * "/". Both directions copy data through a BUFFER_SIZE byte buffer.
 */
package cn.rongcloud.sticker.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Number of bytes copied per read, in both zip and unzip.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * mkdirs also creates every missing ancestor. Its result is not checked, so a failure only
     * shows up later, when the output stream is opened.
     */
    private static void createDirectory(String directory) {
        File file = new File(directory);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    //判断路径是否位于目标目录之内
    private static boolean isInsideDirectory(String directory, String path) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links, so an entry named "../x" under
        // "/data/pkg" resolves to "/data/x" and fails the prefix test.
        String root = new File(directory).getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/pkg2" from matching root
        // "/data/pkg". It also means the target directory itself, with no name after it, is
        // reported as outside.
        if (!root.endsWith(File.separator)) {
            root += File.separator;
        }
        return new File(path).getCanonicalPath().startsWith(root);
    }

    public static void unzip(String fileName) throws IOException {
        // Extracts beside the archive, so "/sdcard/a/pack.zip" goes into "/sdcard/a/".
        unzip(fileName, new File(fileName).getParent() + File.separator);
    }

    /**
     * 压缩文件
     *
     * @param filenames 原文件路径，绝对路径
     * @param zipfile   压缩后的 zip 文件
     */
    public static void zip(String[] filenames, String zipfile) {
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(zipfile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER_SIZE];

            for (int i = 0; i < filenames.length; i++) {
                Log.v("Compress", "Adding: " + filenames[i]);
                FileInputStream fi = new FileInputStream(filenames[i]);
                origin = new BufferedInputStream(fi, BUFFER_SIZE);

                // Entry names drop all folders, so "/x/a.png" is stored as "a.png". Two inputs
                // with the same file name give a duplicate entry, which ZipOutputStream rejects
                // with an exception.
                ZipEntry entry = new ZipEntry(
                        filenames[i].substring(filenames[i].lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解压文件
     *
     * @param zipPath             原 zip文件全路径
     * @param decompressFilesPath 解压后的文件存放路径
     * @throws IOException 解压失败，调用方据此报错
     */
    public static void unzip(String zipPath, String decompressFilesPath) throws IOException {
        // decompressFilesPath is joined to entry names by plain concatenation, so it must end with
        // a separator, as the one-argument overload ensures.
        try {
            FileInputStream inputStream = new FileInputStream(zipPath);
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zipEntry;
            String filename;
            createDirectory(decompressFilesPath);//目录不存在则创建
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                filename = zipEntry.getName();
                if (!isInsideDirectory(decompressFilesPath, decompressFilesPath + filename)) {//跳过解压到目标目录之外的条目
                    continue;
                }
                if (zipEntry.isDirectory()) {//是否是文件夹
                    createDirectory(decompressFilesPath + filename);//创建一个空的就行了
                    continue;
                }
                // Archives may list files without separate directory entries, so each file's
                // parent folders are made here.
                createDirectory(new File(decompressFilesPath + filename).getParent());//上级目录不存在则创建
                FileOutputStream outputStream = new FileOutputStream(decompressFilesPath
                        + filename);

                int temp = 0;
                byte[] buff = new byte[BUFFER_SIZE];
                while ((temp = zipInputStream.read(buff, 0, buff.length)) != -1) {
                    outputStream.write(buff, 0, temp);
                }
                // closeEntry moves the stream past this entry's data before getNextEntry reads the
                // next header.
                zipInputStream.closeEntry();//关闭条目
                outputStream.close();
            }
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping keeps the original exception as the cause, while the method signature
            // promises only IOException.
            throw new IOException(e);
        }
    }
}
