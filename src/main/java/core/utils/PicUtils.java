/*
 * Downloads a URL into a fixed local directory over HttpURLConnection. The file is named from the
 * URL's hash, so the same URL always maps to the same file, which is reused unless replace is set.
 */
package core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PicUtils {
	/** 文件下载与解压目录 */
	public static final String FilePath = CoreConstant.sdcardRootPath + CoreConstant.root + "file/";

	/**
	 * 下载文件到 FilePath，返回本地路径；失败返回""
	 *
	 * @param cookie  请求带的 Cookie，可为空
	 * @param replace 为 false 时已下载过的文件直接返回
	 * @param type    文件后缀（含"."），可为空
	 */
	public static String downloadFile(String cookie, String url, boolean replace, String type) {
		File dir = new File(FilePath);
		if (!dir.exists() && !dir.mkdirs()) {
			return "";
		}
		// The name is the hex of url.hashCode() plus the optional suffix, so a null url throws
		// NullPointerException here, outside the try.
		File file = new File(dir, Integer.toHexString(url.hashCode()) + (type == null ? "" : type));
		if (file.exists() && !replace) {
			return file.getPath();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (cookie != null && cookie.length() > 0) {
				conn.setRequestProperty("Cookie", cookie);
			}
			// try-with-resources closes both streams before the finally runs disconnect.
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[CoreConstant.IO_BUFFER_SIZE];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
			} finally {
				conn.disconnect();
			}
			return file.getPath();
		} catch (Exception e) {
			e.printStackTrace();
			// A partly written file is removed so that a later call with replace false does not
			// return it as finished.
			file.delete();
			return "";
		}
	}
}
