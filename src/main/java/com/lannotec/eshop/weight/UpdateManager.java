/*
 * Downloads an APK from a given URL on a background thread into the app's external documents
 * directory while a dialog shows the percentage, then hands it to the installer only if its
 * package name and signatures match the running app. showDownloadDialog stores the URL and builds
 * the dialog and its views before starting the thread. The thread streams bytes to a timestamped
 * file and sends DOWN_UPDATE and DOWN_OVER to mHandler, which updates the views and calls
 * installAPK. The two threads share progress, saveFileName and dialog, and all instances share the
 * static savePath and saveFileName.
 */
package com.lannotec.eshop.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liys.view.LineProView;
import com.lannotec.eshop.R;
import com.lannotec.eshop.unit.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {
    /* 下载中 */
    private static final int DOWN_UPDATE = 1;
    /* 下载结束 */
    private static final int DOWN_OVER = 2;
    private Context mContext;
    /* 下载保存路径 */
    private static String savePath;//sd卡保存路径
    /*保存的apk包名*/
    private static String saveFileName;

    /* 下载对话框 */
    private LineProView mProgress;
    TextView progress_text;
    /* 进度值 */
    private int progress;
    /* 是否取消更新 */
    private boolean intercept = false;
    /* 是否为最新版本 */
    private boolean isNew = false;
    /*下载apk的url*/
    private String apkUrl ;
    private Thread downLoadThread; // 下载线程
    /**
     * Replaced on every showDownloadDialog call; it is dismissed by the handler on DOWN_OVER or by
     * the catch block on failure.
     */
    private Dialog dialog;

    public UpdateManager(Context context) {
        mContext = context;
        // Static, so the last UpdateManager constructed decides the directory for all instances;
        // the trailing slash lets a file name be appended directly.
        savePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)+"/";//sd卡保存路径
    }

    /*显示下载对话框*/
    public void showDownloadDialog(String url) {
        apkUrl=url;
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.progress);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity= Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);

        dialog.show();
        //dialog进度条
        mProgress = dialog.findViewById(R.id.progress);
        // Both views must exist before downloadApk starts the thread, because the first
        // DOWN_UPDATE uses them.
        progress_text =dialog.findViewById(R.id.progress_text);

        downloadApk();
    }

    /*下载apk*/
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }
    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            try {
                // When external storage is not mounted, the runnable ends without sending any
                // message.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    URL url = new URL(apkUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // This is -1 when the server sends no length; the percentage below then stays 0.
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    long nowTime=System.currentTimeMillis();
                    // The millisecond time stamp gives each download its own file, e.g. savePath +
                    // "<millis>_ARKUpdate.apk"; installAPK later reads this static name.
                    saveFileName = savePath + nowTime +"_ARKUpdate" + ".apk";
                    File apkFile = new File(saveFileName);
                    // Both streams and the connection are closed on every path, an exception included.
                    try (InputStream in = is; FileOutputStream fos = new FileOutputStream(apkFile)) {
                        int count = 0;
                        byte[] buf = new byte[1024];
                        // If intercept becomes true, the loop stops at the next pass without
                        // sending DOWN_OVER, so no install follows.
                        while (!intercept) {
                            int numread = in.read(buf);
                            // Runs before the end check; the final -1 from read adds nothing.
                            count += Math.max(numread, 0);
                            // Example with length 2048 and 1024-byte reads: count 1024 gives 50
                            // and count 2048 gives 100. The float cast avoids integer division,
                            // which would give 0 until the last byte.
                            progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                            mHandler.sendEmptyMessage(DOWN_UPDATE);
                            if (numread <= 0) {
                                // End of stream: a last DOWN_UPDATE has already gone out, then
                                // DOWN_OVER leads the handler to dismiss the dialog and install.
                                mHandler.sendEmptyMessage(DOWN_OVER);
                                break;
                            }
                            fos.write(buf, 0, numread);
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                // A failed download closes the dialog and tells the user.
                e.printStackTrace();
                // post runs the dismiss on the looper mHandler was built on, not on the download
                // thread.
                mHandler.post(dialog::dismiss);
                MyToast.show("下载失败，请稍后重试");
            }
        }
    };

    /*更新UI的handler*/
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler is bound to the looper of the thread that constructs
            // UpdateManager, so these view updates run there.
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    progress_text.setText(String.format("正在更新 已完成:%s", progress + "%"));
                    break;
                case DOWN_OVER:
                    dialog.dismiss();
                    installAPK();
                    break;
            }
        }
    };

    /*安装app*/
    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(saveFileName);
        // A file that fails the package and signature check is deleted, and no installer is
        // started.
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            return;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // getUriForFile needs a FileProvider registered under this authority whose paths include
        // savePath; otherwise it throws IllegalArgumentException.
        final Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /*校验apk包名与签名是否与当前应用一致*/
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so order and duplicates do not matter: archive {A,
            // B} against installed {B, A} passes, while {A} against {A, B} fails.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
