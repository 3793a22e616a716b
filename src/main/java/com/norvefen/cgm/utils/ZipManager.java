/*
 * Packs files into timestamped zip archives, and unpacks zip4j-readable archives into a folder.
 * zipFolder lists a directory's direct children and passes them to compressInChunks. That method
 * groups files into batches of about 50 MB and calls compressToZip once per batch, pairing each
 * archive with its source files in a ZipFile record. uncompressZip validates the archive, refuses
 * any entry that would land outside the target folder, and returns the files it extracted.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.ZipFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * 文件描述：文件压缩解压工具类
 */
public class ZipManager {

    /**
     * 按50M 一组文件进行压缩
     * @param fileList
     * @param zipFilePath
     */
    public static List<ZipFile> compressInChunks(List<File> fileList, String zipFilePath) throws IOException  {
        List<ZipFile> zipFiles = new ArrayList<>();
        List<File> tempFiles = new ArrayList<>();
        // A null or empty list returns an empty list, never null.
        if(null != fileList && fileList.size() > 0){
            long total = 0;
            for(int i = 0; i< fileList.size(); i++){
                File file = fileList.get(i);
                // Missing files and directories are skipped and not counted toward the size.
                if (!file.isFile()) {
                    continue;
                }
                total = total + file.length();
                // A batch is flushed before the file that brings the total to 50 MB, and that file
                // starts the next batch. A single file over 50 MB still gets an archive of its
                // own. Example with 30 MB then 25 MB files: the total reaches 55 MB at the second
                // file, so the first is zipped alone and the total restarts at 25 MB.
                if (total >= 50 * 1024 * 1024 && tempFiles.size() > 0) {
                    File compressToZip = compressToZip(tempFiles, zipFilePath);
                    if (null != compressToZip && compressToZip.exists()) {
                        // An archive that did not appear is dropped without error, and its files
                        // are not retried.
                        zipFiles.add(new ZipFile(compressToZip, tempFiles));
                    }
                    tempFiles.clear();
                    total = file.length();
                }
                tempFiles.add(file);
            }
            // Whatever remains after the loop is flushed into a final zip.
            if (tempFiles.size() > 0) {
                File compressToZip = compressToZip(tempFiles, zipFilePath);
                if (null != compressToZip && compressToZip.exists()) {
                    zipFiles.add(new ZipFile(compressToZip, tempFiles));
                }
            }
        }
        return zipFiles;
    }

    /**
     * 压缩文件列表成为zip文件
     *
     * @param fileList    要压缩的文件列表
     * @param zipFilePath 生成的zip文件路径
     */
    public static File compressToZip(List<File> fileList, String zipFilePath) throws IOException {
        // zipFilePath is a plain prefix, not a folder. zipFolder passes parent/name, which yields
        // parent/nameAndroid_phone followed by the second-resolution timestamp and ".zip".
        String stamp = zipFilePath + "Android_phone" + DateUtil.formatCustomPattern("yyyyMMddHHmmss", new Date());
        String bz = stamp + ".zip";
        // A name already taken within the same second gets a numeric suffix.
        for (int n = 1; new File(bz).exists(); n++) {
            // If stamp.zip exists, stamp_1.zip is tried next, then stamp_2.zip, and so on.
            bz = stamp + "_" + n + ".zip";
        }
        // An empty list creates no file and returns null, which compressInChunks checks for.
        if(fileList.size() > 0){
            FileOutputStream fos;
            ZipOutputStream zos;  //这里的文件为zip文件
            fos = new FileOutputStream(bz);
            zos = new ZipOutputStream(new BufferedOutputStream(fos));
            try {
                zos.setMethod(ZipOutputStream.DEFLATED);
                FileInputStream fis;  //以文件输入流读取文件
                BufferedInputStream bis;
                int len;
                byte[] buf = new byte[2048];             //设定读入缓冲区尺寸
                for (int i = 0; i < fileList.size(); i++) {
                    File file = fileList.get(i);
                    // A file removed since it was listed is skipped instead of failing the whole
                    // archive.
                    if (!file.exists()) {
                        continue;
                    }
                    fis = new FileInputStream(file);   //读入文件的内容，打包到zip文件
                    bis = new BufferedInputStream(fis, 2048);
                    try {
                        // Entries use the bare file name, so folder structure is lost, and a
                        // second file with a name already used in this archive makes putNextEntry
                        // throw ZipException.
                        zos.putNextEntry(new ZipEntry(fileList.get(i).getName()));
                        while ((len = bis.read(buf, 0, 2048)) != -1) {
                            zos.write(buf, 0, len);
                        }
                    } finally {
                        // Closing bis also closes fis, so each source file is released even when
                        // copying throws.
                        bis.close();
                    }
                }
            } finally {
                // Closing zos writes the zip's central directory and closes the buffered and file
                // streams beneath it; the archive is not readable before this.
                zos.close();
            }
            return new File(bz);
        }
        return null;
    }

    /**
     * 返回 zip 文件内的文件列表<br>
     * @param fileZip
     * @param decompression
     * @param deleted
     */
    public static List<File> uncompressZip(File fileZip, String decompression, String password,
                                           boolean deleted){
        // Bad input returns null, and so does any ZipException, including a wrong password or an
        // entry outside the folder. An archive with no file headers also returns null rather than
        // an empty list.
        if (fileZip == null || !fileZip.exists()) {
            Logger.i("ZipManager", "fileZip does not exist");
            return null;
        }
        if(TextUtils.isEmpty(decompression)){
            Logger.i("ZipManager", "decompression path is null");
            return null;
        }

        File outFile = new File(decompression);
        try {
            net.lingala.zip4j.ZipFile zipFile = new net.lingala.zip4j.ZipFile(fileZip);
            if (!zipFile.isValidZipFile()) {
                throw new ZipException("zipfile is illegal or damaged");
            }
            // mkdir creates only the last folder level, so parent folders must already exist.
            if(!outFile.exists()){
                outFile.mkdir();//建立压缩文件解压后的文件夹
            }
            //设置解压密码
            if (zipFile.isEncrypted()) {
                // For an encrypted archive, password must be non-null, since toCharArray is called
                // on it directly.
                zipFile.setPassword(password.toCharArray());
            }
			//获取zip中，net.lingala.zip4j.zipfile的所有文件头（fileheaders）
            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            List<File> fileList = new ArrayList<>();
            if(null != fileHeaders && fileHeaders.size() > 0){
                for (FileHeader fileHeader : fileHeaders) {
                    if (!fileHeader.isDirectory()) {

                        File targetFile = new File(decompression, fileHeader.getFileName());
                        // Canonical paths resolve ".." and links, so an entry such as ../x that
                        // lands outside decompression aborts the extraction; files extracted
                        // before it stay on disk.
                        if (!isInsideFolder(outFile, targetFile)) {
                            throw new ZipException("zip entry is outside of the target folder: "
                                    + fileHeader.getFileName());
                        }
                        // An existing file at the target path is deleted first, so the extracted
                        // entry replaces it.
                        if(targetFile.exists()){
                            targetFile.delete();
                        }
                        zipFile.extractFile(fileHeader, decompression);
                        fileList.add(targetFile);
                    }
                }
                Logger.i("ZipManager", "uncompressZip success");
                if (deleted) {
                    // The source archive is removed only after every entry has been extracted.
                    fileZip.delete();
                }
                return fileList;
            }
        } catch (ZipException e) {
            Logger.e("ZipManager", "uncompressZip fail ", e);
            return null;
        }
        return null;
    }

    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/out2 from passing as inside
            // /data/out. A path that cannot be resolved counts as outside.
            if (!folderPath.endsWith(File.separator)) {
                folderPath = folderPath + File.separator;
            }
            return target.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    public static List<ZipFile> zipFolder(String folderNeedZipPath,String zipedFilePath) throws IOException {
        File zipFile = new File(zipedFilePath);
        File compressFile = new File(folderNeedZipPath);
        // The chunk archives go into the parent folder of zipedFilePath and are named after the
        // source folder; zipedFilePath's own file name is not used.
        String resultZipPath = zipFile.getParent() + File.separator + compressFile.getName();
        File[] files = compressFile.listFiles();
        // Subfolders in this list are skipped by compressInChunks, so only the folder's direct
        // files are zipped. An empty or unreadable folder yields an empty result.
        List<File> fileList = Collections.emptyList();
        if(null != files && files.length != 0) {
            fileList = Arrays.asList(files);
        }
        return compressInChunks(fileList, resultZipPath);
    }
}
