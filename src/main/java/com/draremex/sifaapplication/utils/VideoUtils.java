/*
 * Hides and restores local video files by XOR-ing their first bytes (up to 3000) with a repeating
 * 20-byte key, in place. Because XOR undoes itself, processVideo serves both directions, and
 * decodeVideo and encodeVideo only decide whether to call it by looking for the MP4 "ftyp" marker
 * in the first 8 bytes. processVideoURL maps a video URL to one on ENCODE_VIDEO_URL whose file
 * name is string2MD5UTF8 of the id, "mp4" and a name cut from the path. The three-argument form
 * also stores the plain mp4 URL in the DownloadInfo. getLowDefinitionURL rewrites a "_phone.m3u8"
 * path into its low-quality sibling.
 */
package com.draremex.sifaapplication.utils;

import android.util.Log;

import com.draremex.sifaapplication.bean.video.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;

public class VideoUtils {

    //加密秘钥
    private static byte[] keyBytes = "KEY_PLACEHOLDER_0000".getBytes(); // 20 bytes;
    /**
     * processVideo wraps its key index every keyLength bytes, so this must not exceed
     * keyBytes.length or keyBytes[keyPt] throws.
     */
    private static int keyLength = 20;

    private static final String TAG = "VideoUtils";

    //私有的加密协议 (a setting, like url/URL's hosts: a run on another machine points it there)
    public static String ENCODE_VIDEO_URL = "http://enc-mp4.videohost.example";

    //手机普清
    private static final String PHONE_LOW_SUFFIX = "_phone_low.m3u8";
    /**
     * Directory suffix that replaces "_phone/" in getLowDefinitionURL.
     */
    private static final String PHONE_LOW = "_phone_low/";

    /**
     * 处理加密之后的视频
     *
     * @param path
     */
    public static boolean decodeVideo(String path) {
        boolean flag = true;
        android.util.Log.d(TAG, "decodeVideo " + path);
        File videoFile = new File(path);
        try {
            if (!videoFile.exists()) {

                flag = false;
            } else {
                // 判断是否是加密的文件
                FileInputStream fin = new FileInputStream(videoFile);
                // An MP4 carries the "ftyp" box type at byte offset 4, so 8 bytes are enough to
                // tell a plain file from one whose header was XOR-ed.
                byte[] it = new byte[8];
                fin.read(it);
                String tmp = new String(it);
                // A plain file is left untouched and the method still returns true; only a missing
                // file or an exception gives false.
                if (tmp.indexOf("ftyp") != -1) {
                    Log.d(TAG, "decodeVideo " + path + " not encode");
                    fin.close();
                } else {
                    fin.close();
                    Log.d(TAG, "decodeVideo " + path + " start");
                    processVideo(videoFile);
                    Log.d(TAG, "decodeVideo " + path + " end");
                }
            }
        } catch (Exception e2) {
            // Any failure, including one from processVideo midway, is reported only through this
            // false result and the stack trace.
            flag = false;
            e2.printStackTrace();
        }

        return flag;
    }

    /**
     * 处理未加密的视频
     *
     * @param path
     */
    public static boolean encodeVideo(String path) {
        boolean flag = true;
        android.util.Log.d(TAG, "encodeVideo " + path);
        File videoFile = new File(path);
        try {
            if (!videoFile.exists()) {

                flag = false;
            } else {
                // 判断是否是加密的文件
                FileInputStream fin = new FileInputStream(videoFile);
                byte[] it = new byte[8];
                fin.read(it);
                String tmp = new String(it);
                // This test is the inverse of decodeVideo's, so running both on the same file
                // flips its header exactly once each.
                if (tmp.indexOf("ftyp") == -1) { //判断文件是否是为加密文件 加密的文件不用再加密
                    Log.d(TAG, "encodeVideo " + path + " not encode");
                    fin.close();
                } else {
                    fin.close();
                    Log.d(TAG, "encodeVideo " + path + " start");
                    processVideo(videoFile);
                    Log.d(TAG, "encodeVideo " + path + " end");
                }
            }
        } catch (Exception e2) {
            flag = false;
            e2.printStackTrace();
        }

        return flag;
    }

    /**
     * 视频加解密过程（对文件头部做异或）
     *
     * @param videoFile
     * @throws IOException
     * @throws FileNotFoundException
     */
    private static void processVideo(File videoFile) throws IOException,
            FileNotFoundException {
        FileInputStream in = new FileInputStream(videoFile);
        byte[] it = new byte[3000];
        // A single read of at most 3000 bytes. Math.max turns the -1 of an empty file into 0, so
        // nothing is XOR-ed or written.
        int len = Math.max(in.read(it), 0);
        int keyPt = 0;
        for (int i = 0; i < len; i++) {
            // This gives keyPt == i % keyLength: byte 20 uses key byte 0 again, and byte 23 uses
            // key byte 3.
            if (i % keyLength == 0)
                keyPt = 0;

            it[i] = (byte) (keyBytes[keyPt] ^ it[i]);
            keyPt++;
        }
        in.close();

        // Only the first len bytes are overwritten at offset 0, so the file keeps its length and
        // everything past the header is unchanged.
        RandomAccessFile fout = new RandomAccessFile(videoFile, "rw");
        fout.seek(0);
        fout.write(it, 0, len);
        fout.close();
    }

    /**
     * 处理当前的加密后的mp4视频URL(根据私有的加密规则)
     *
     * @return
     */
    public static String processVideoURL(String url, int id, DownloadInfo info) {
        // Returns null when the URL is malformed. The m3u8 branch expects "_phone/" in the path,
        // and the last branch expects ".mp4" after the last slash; otherwise substring throws.
        String realURL = null;

        try {


            URL videoURL = new URL(url);
            String path = videoURL.getPath();
            String host = videoURL.getHost();

            int lastIndex = path.lastIndexOf("/");
            String relativePath = path.substring(0, lastIndex);

            if (path.lastIndexOf("_phone.m3u8") != -1) { //m3u8 地址，还原出原始 mp4 地址

                String relavatePath2 = path.substring(0, path.indexOf("_phone/")); // 去除手机端的path
                logs(relavatePath2);

                String relativeDir = relavatePath2.substring(0, relavatePath2.lastIndexOf("/"));
                logs(relativeDir);

                String videoFileName = relativeDir.substring(relativeDir.lastIndexOf("/") + 1, relativeDir.length());
                logs(videoFileName);

                String realVideoURL = "http://" + host + relavatePath2 + ".mp4";
                logs(realVideoURL);

                info.setRealUrl(realVideoURL);

                realURL = encodeURL(relativeDir + "/", videoFileName, id);
            } else {
                info.setRealUrl(url);

                // Example: "/v/2016/abc/abc.mp4" takes the parent directory name "abc" and encodes
                // under "/v/2016/abc/".
                if (url.matches(".*/\\d{4}/.*")) { //教学视频 以年月为文件夹命名，去掉.mp4即可得到加密文件名
                    String videoFileName = relativePath.substring(relativePath.lastIndexOf("/") + 1, relativePath.length());
                    logs(videoFileName);

                    realURL = encodeURL(relativePath + "/", videoFileName, id);
                } else { //非教学视频 非以年月为文件夹命名 取得 mp4的前一个路径，得到加密文件名
                    // Example: "/v/x/clip.mp4" takes "clip" and encodes under "/v/x/".
                    int mp4Index = path.indexOf(".mp4");
                    String videoFileName = path.substring(lastIndex + 1, mp4Index);
                    logs(videoFileName);
                    realURL = encodeURL(relativePath + "/", videoFileName, id);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return realURL;
    }

    /**
     * 处理当前的加密后的mp4视频URL(根据私有的加密规则)
     *
     * @return
     */
    public static String processVideoURL(String url, int id) {
        // Same derivation as the three-argument form, but nothing is recorded, and the rebuilt mp4
        // URL is only printed.
        String realURL = null;

        try {


            URL videoURL = new URL(url);
            String path = videoURL.getPath();
            String host = videoURL.getHost();

            int lastIndex = path.lastIndexOf("/");
            String relativePath = path.substring(0, lastIndex);

            if (path.lastIndexOf("_phone.m3u8") != -1) { //m3u8 地址，还原出原始 mp4 地址

                String relavatePath2 = path.substring(0, path.indexOf("_phone/")); // 去除手机端的path
                logs(relavatePath2);

                String relativeDir = relavatePath2.substring(0, relavatePath2.lastIndexOf("/"));
                logs(relativeDir);

                String videoFileName = relativeDir.substring(relativeDir.lastIndexOf("/") + 1, relativeDir.length());
                logs(videoFileName);

                String realVideoURL = "http://" + host + relavatePath2 + ".mp4";
                logs(realVideoURL);

                realURL = encodeURL(relativeDir + "/", videoFileName, id);
            } else {

                if (url.matches(".*/\\d{4}/.*")) { //教学视频 以年月为文件夹命名，去掉.mp4即可得到加密文件名
                    String videoFileName = relativePath.substring(relativePath.lastIndexOf("/") + 1, relativePath.length());
                    logs(videoFileName);

                    realURL = encodeURL(relativePath + "/", videoFileName, id);
                } else { //非教学视频 非以年月为文件夹命名 取得 mp4的前一个路径，得到加密文件名
                    int mp4Index = path.indexOf(".mp4");
                    String videoFileName = path.substring(lastIndex + 1, mp4Index);
                    logs(videoFileName);
                    realURL = encodeURL(relativePath + "/", videoFileName, id);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return realURL;
    }

    private static void logs(String s) {
        // Goes to standard output, not to the Android log under TAG.
        System.out.println(s);
    }

    //对url加密
    private static String encodeURL(String url, String videoFileName, int id) {
        String realURL;
        // Example: id 7 and name "clip" hash "7mp4clip", giving ENCODE_VIDEO_URL + "/v/x/" + hash
        // + ".mp4".
        String fileName = EncryptUtils.string2MD5UTF8(id + "mp4" + videoFileName);
        realURL = ENCODE_VIDEO_URL + url + fileName + ".mp4";
        return realURL;
    }

    //获取m3u8的手机低清晰度
    public static String getLowDefinitionURL(String videoFilePath) {

        // Expects "_phone.m3u8" in the path. "/a/b_phone/b_phone.m3u8" becomes
        // "/a/b_phone/b_phone_low.m3u8" here, and after the directory swap below it becomes
        // "/a/b_phone_low/b_phone_low.m3u8".
        String lowDPath = videoFilePath.substring(0, videoFilePath.lastIndexOf("_phone.m3u8")) + PHONE_LOW_SUFFIX;

        int index = lowDPath.lastIndexOf("_phone" + "/"); // 得到分割点为此的下标
        String relavatePath2 = lowDPath.substring(0, index) + PHONE_LOW;

        relavatePath2 = relavatePath2 + lowDPath.substring(index + "_phone/".length(), lowDPath.length());

        return relavatePath2;
    }

}
