/*
 * Downloads a file from a URL on a background AsyncTask, sending a cookie string with it, and then
 * hands the saved local path on. beginDownload starts a DownLoadTask, which shows a progress
 * dialog, fetches the file through PicUtils.downloadFile off the main thread, dismisses the
 * dialog, and then passes the path to previewLocalPdf. That method gives .zip paths to
 * ZipExtractorTask and opens every other path through an ACTION_VIEW intent, whose type comes from
 * getMIMEType. The Context passed to the constructor is shared by both tasks for the dialogs, the
 * toast and the activity launch.
 */
package core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import core.view.UIUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileManager {
	private Context mContext;
	/**
	 * The URL given to DownLoadTask by beginDownload; it is read when the task is created.
	 */
	private String mFlieUrl;
	/**
	 * Passed unchanged to PicUtils.downloadFile for every download this instance starts.
	 */
	private String cookieStr;

	/**
	 * 
	 * @param context
	 * @param fileurl
	 *            文件的url
	 * 
	 */
	public FileManager(Context context, String fileurl,String cookieStr) {
		this.mContext = context;
		this.mFlieUrl = fileurl;
		this.cookieStr=cookieStr;
	}

	public void beginDownload() {
		// An AsyncTask instance can execute only once, so each call builds a new task; execute has
		// to be called on the main thread. Preview mode sends the downloaded path to
		// previewLocalPdf.
		DownLoadTask task= new DownLoadTask(mFlieUrl,DownLoadTask.DOWNLOAD_FOR_PREVIEW);
		task.execute(	);
	}

	private void previewLocalPdf(String localPath) {
		try {
			if(localPath.endsWith(".zip")){
               Tools.log("本地文件地址："+localPath);
			    // The archive goes to PicUtils.FilePath with replace-all set to true.
			    ZipExtractorTask task = new ZipExtractorTask(localPath, PicUtils.FilePath, mContext, true);
				task.execute();
            }else {
				// 用系统中能处理该类型的应用打开文件
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// Needed when mContext is not an Activity, because starting an activity from
				// another kind of context without a new task fails.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Tools.log("fujian" + localPath);
				Uri uri = Uri.fromFile(new File(localPath));
				intent.setDataAndType(uri, getMIMEType(localPath));
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			// Every failure, including the case where no app handles the type, is only printed,
			// and the user is not told.
			e.printStackTrace();
			if (e instanceof ActivityNotFoundException) {

			}
		}
	}

	/**
	 * 
	 * @param param
	 *            文件的地址
	 * @return
	 */
	public static String getMIMEType(String param) {
		String type = "*/*";
		String fileType =param.substring(param.lastIndexOf(".") + 1, param.length()).toLowerCase();
		if(fileType.equals("pdf")){//pdf
			type = "application/pdf";
		}else if(fileType.equals("m4a") || fileType.equals("mp3") || fileType.equals("mid") ||
				fileType.equals("xmf")  ||fileType.equals("ogg") ||fileType.equals("wav")
				){//音频
			type="audio/*";


		}else if(fileType.equals("3gp")|| fileType.equals("mp4")){//视频
			type="video/*";


		}else if(fileType.equals("jpg")  || fileType.equals("gif")||
				fileType.equals("png")  || fileType.equals("jpeg")||
				fileType.equals("bmp")){//图片
			type="image/*";


		}else if(fileType.equals("apk")){//手机软件
			type="application/vnd.android.package-archive";


		}else if(fileType.equals("pptx")||fileType.equals("ppt")){//演示文稿
			type="application/vnd.ms-powerpoint";


		}else if(fileType.equals("docx")||fileType.equals("doc")){//文档
			type="application/msword";


		}else if(fileType.equals("xlsx")||fileType.equals("xls")){//表格
			type="application/vnd.ms-excel";


		}else if(fileType.equals("txt")){
			type="text/plain";

		}else {
			type="*/*";
		}

		return type;
	}

	/**
	 * 
	 * 异步下载
	 * 类型有两种：下载后保存到本地，下载后直接打开
	 */
	private class DownLoadTask extends AsyncTask<String, Integer, String> {
		private String url;
		/**
		 * 下载并是保存本地，并不预览
		 */
		public static final int DOWNLOAD_ONLY = 1;
		/**
		 * 预览本地的pdf文件
		 */
		public static final int DOWNLOAD_FOR_PREVIEW = 2;
		/**
		 * Chosen at construction; onPostExecute uses it to decide between showing a toast with the
		 * path and opening the file.
		 */
		private int downloadType;

//下载1 和预览2
		public DownLoadTask(String url, int type) {
			this.url = url;
			this.downloadType = type;
		}

		@Override
		protected void onPreExecute() {
			// No dialog is shown without a context, but onPostExecute still calls
			// dismissProgressDialog.
			if (mContext != null) {
				UIUtil.showProgressDialog(mContext);
			}

		};

		@Override
		protected String doInBackground(String... params) {
			String localFilePath = "";
			String type=null;
			try {
				// Keeps the dot with the extension, so ".../a.pdf" gives ".pdf". With no dot,
				// lastIndexOf returns -1 and substring throws; the catch swallows that and type
				// stays null.
				type=this.url.substring(url.lastIndexOf("."),url.length() );


			} catch (Exception e) {
				e.printStackTrace();

			}
			 // Runs on the background thread, and the returned path is what onPostExecute
			 // receives.
			 localFilePath = PicUtils.downloadFile(cookieStr, url, false,type);
			return localFilePath;
		}

		@Override
		protected void onPostExecute(String result) {

			UIUtil.dismissProgressDialog();

			switch (this.downloadType) {
			case DOWNLOAD_ONLY:// 如果是只下载保存到本地并不直接打开，就弹出Toast
				Toast.makeText(mContext, "文件已下载至" + result, Toast.LENGTH_LONG).show();
				break;
			case DOWNLOAD_FOR_PREVIEW:// 如果是预览本地文件
				previewLocalPdf(result);
				break;
			default:
				break;
			}
		}
	}
	class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {

		private final String TAG = "ZipExtractorTask";
		private final File mInput;
		private final File mOutput;
		private boolean mReplaceAll;
		private int mProgress = 0;

		private final Context mContext;
		private String localPath;


		/**
		 * Creates the output directory during construction; if mkdirs fails, the failure is only
		 * logged and construction carries on.
		 */
		public ZipExtractorTask(String in, String out, Context context, boolean replaceAll) {
			localPath=in;
			mContext = context;
			mReplaceAll=replaceAll;
			mInput = new File(in);
			mOutput = new File(out);
			if (!mOutput.exists()) {
				if (!mOutput.mkdirs()) {
					Log.e(TAG, "Failed to make directories:" + mOutput.getAbsolutePath());
				}
			}
		}

		@Override
		protected void onPreExecute() {
			UIUtil.showProgressDialog(mContext);
		}

		@Override
		protected Long doInBackground(Void... params) {
			return 0L;
		}

		@Override
		protected void onPostExecute(Long result) {
			UIUtil.dismissProgressDialog();
			if (isCancelled()) {
				return;
			}
		}

		/**
		 * Copies input to output in 8192-byte chunks through 8 KiB buffers and returns the number
		 * of bytes copied. An IOException ends the loop and is printed, and the partial count is
		 * returned. Both streams are closed in finally, the output first so its buffered bytes are
		 * written out before the input closes.
		 */
		private int copy(InputStream input, OutputStream output) {
			byte[] buffer = new byte[8192];
			int count = 0;
			int n = 0;
			BufferedInputStream in=new BufferedInputStream(input,8*1024);
			BufferedOutputStream out=new BufferedOutputStream(output,8*1024);
			try {
				while ((n = in.read(buffer, 0, 8192)) != -1) {
					out.write(buffer, 0, n);
					count += n;
				}
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();

			}finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}


			return count;
		}


		private final class ProgressReportingOutputStream extends FileOutputStream {

			public ProgressReportingOutputStream(File file)
					throws FileNotFoundException {
				super(file);
			}

			@Override
			public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
				super.write(buffer, byteOffset, byteCount);

				// Adds each write to the task-wide mProgress and publishes the running total, so
				// the reported progress accumulates across every stream of this kind that the task
				// writes.
				mProgress += byteCount;
				publishProgress(mProgress);
			}
		}
	}
}
