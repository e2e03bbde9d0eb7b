/*
 * Reads, writes, deletes and lists files on external storage. Each static call reports failure by
 * its return value and a printed stack trace instead of throwing. WriteSD encodes text with the
 * platform default charset, and readFile decodes with the same charset. So readFile, given the
 * htmls folder and cache.html, returns what WriteSD stored.
 */
package com.fenrivex.flytravel.fileutil;

import android.os.Environment;

import com.fenrivex.flytravel.config.FlyTravelConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class FileUtil {

	/** @return 是否写入成功 */
	public static boolean WriteSD(String url) {
		// ROOT ends and HTMLPATH starts with a slash. File collapses the doubled separator, so
		// this is the storage root plus flystrip_sd/htmls.
		File dirFile = new File(Environment.getExternalStorageDirectory() + FlyTravelConstant.ROOT + FlyTravelConstant.HTMLPATH);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		FileOutputStream foutput = null;
		try {
			File filePath = new File(Environment.getExternalStorageDirectory() + FlyTravelConstant.ROOT + FlyTravelConstant.HTMLPATH + "cache.html");
			if (!filePath.exists()) {
				filePath.createNewFile();
			}
			// With append set to false, each call replaces the previous content instead of adding
			// to it.
			foutput = new FileOutputStream(filePath, false);
			foutput.write(url.getBytes());
			foutput.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (foutput != null)
					foutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * @param path
	 *            指定文件所在的目录
	 * @param name
	 *            指定文件的名称
	 * @return 文件的内容，读取失败时为 null
	 * */

	public static String readFile(File path, String name) {
		FileInputStream input = null;
		byte[] bytes = null;
		try {
			File file = new File(path + File.separator + name);
			// The buffer is sized before reading, so a file that grows meanwhile overruns it and
			// the caught exception gives null. A missing file has length 0 and fails when the
			// stream opens.
			bytes = new byte[(int) file.length()];
			int count = 0;
			input = new FileInputStream(file);
			int b = input.read();
			while (b != -1) {
				bytes[count] = (byte) b;
				count++;
				b = input.read();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (input != null)
					input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new String(bytes);
	}

	public static void delFile(String path) {
		File deleteFile = new File(path);
		// Absent paths and directories are skipped silently, and delete's result is ignored.
		if (deleteFile.exists() && !deleteFile.isDirectory()) {
			deleteFile.delete();
		}
	}

	/**
	 * 获取SD卡中指定文件夹下的文件名称
	 * 
	 * @param fileAbsolutePath
	 *            指定的文件夹路径
	 * @return 该文件夹中的文件名称
	 */
	public static Vector<String> ObtainFileName(String fileAbsolutePath) {
		Vector<String> vecFile = new Vector<String>();
		File fileParent = new File(fileAbsolutePath);
		// 该文件目录下的所有文件
		File[] subFile = fileParent.listFiles();
		// 判断该文件夹是否存在且不为空

		if (fileParent.exists() && subFile != null && subFile.length > 0) {
			// Only bare names are collected, in listFiles order. A missing path, a plain file or
			// an empty folder each give an empty Vector, never null.
			for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
				String filename = subFile[iFileLength].getName();
				vecFile.add(filename);
			}
			return vecFile;

		} else {
			return vecFile;
		}
	}
}
