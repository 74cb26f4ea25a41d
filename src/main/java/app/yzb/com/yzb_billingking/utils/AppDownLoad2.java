/*
 * Downloads the file at the given URL into upUpdata.apk in the external storage root and returns
 * it, or returns null when external storage is not mounted. The body is copied in chunks while the
 * completed percentage is tracked in static fields. Each change of percentage after the first
 * bumps a step counter that is pushed to the progress dialog. Exceptions reach the caller after
 * the streams and connection are closed.
 */
package app.yzb.com.yzb_billingking.utils;

import android.os.Environment;

import app.yzb.com.yzb_billingking.widget.customView.BaseProgess;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新功能
 */
public class AppDownLoad2 {
    private static int len;// 单次读取的长度
    private static int total = 0;// 下载到的长度
    private static int fileSize = 0;// 文件大小
    private static int count = 0;
    private static float curret_count = 0;
/**
 * This stays 2 after the first download, so only the first call in a process takes the baseline
 * branch below.
 */
private static int type = 1;
    /**
     * 获取要升级的新版本App
     *
     * @param path
     *            下载地址
     * @param cdlg
     *            下载对话框
     * @return 获取的File文件
     * @throws Exception
     */
    public static File getFileFromServer(String path, BaseProgess cdlg)
            throws Exception {
        File file = null;// 新版本App文件
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            // getContentLength returns -1 when the length is unknown; progress is then skipped but
            // the copy continues.
            fileSize = conn.getContentLength();// 根据响应获取文件大小
            InputStream is = null;
            FileOutputStream fos = null;
            try {
            is = conn.getInputStream();
            file = new File(Environment.getExternalStorageDirectory(),
                    "upUpdata.apk");
            fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            total = 0;
            curret_count = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                if (fileSize <= 0) continue;
                // The long multiply avoids int overflow: 30,000,000 bytes times 100 is
                // 3,000,000,000, beyond the int maximum.
                int res = (int) (total * 100L / fileSize);

                if(type == 1){
                    count = res;
                    type = 2 ;
                    System.out.println("--------resres-------1-"+curret_count);
                }else{
                    // The dialog receives the number of percentage changes, not the percentage. If
                    // a 2048-byte file arrives in two full 1024-byte reads, the first gives 50 as
                    // the baseline and the second gives 100, sending 1.
                    if(count != res){
                        curret_count++;
                        count = res;
                        // 更新下载对话框的进度信息
                        cdlg.setCurrentCount(curret_count);
                    }

                }

            }
            fos.close();
            bis.close();
            is.close();
            } finally {
                try {
                    if (fos != null) fos.close();
                } finally {
                    try {
                        if (is != null) is.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        }
        return file;
    }

}
