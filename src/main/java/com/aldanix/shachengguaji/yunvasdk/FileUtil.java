/*
 * Offers two static file helpers: turning a URL into a fixed-length hex file name by MD5 hashing
 * it, and deleting a file at a path, where a blank path or a missing file counts as success. The
 * hex conversion is a private helper used only by the name function.
 */
package com.aldanix.shachengguaji.yunvasdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

	public static String getNewFileNameByUrl(String url){

		String filename = "";
		// A null or empty URL skips hashing and returns the empty string.
		if (url != null && url.length() != 0) {
			try {
				// MD5 gives 16 bytes, so the name is always 32 lowercase hex characters; the bytes
				// come from the platform default charset.
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(url.getBytes());
				filename = bytesToHexString(md.digest());
			} catch (NoSuchAlgorithmException e) {
				// This fallback yields a signed decimal string such as "-12345" instead of hex, so
				// the name length is not fixed here.
				filename = String.valueOf(url.hashCode());
			}
		}
		return filename;
	}

	private static String bytesToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF stops sign extension: byte -1 becomes "ff" rather than "ffffffff",
			// and 0x0a becomes "a", which the next check pads to "0a".
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	public static boolean deleteDownloadFile(String path){

		boolean success = true;
		// Result table: a null or empty path gives true; a path that does not exist gives true; an
		// existing file gives the result of delete(); an existing directory gives false.
		if(path != null && path.length() > 0){
			success = false;
			File file = new File(path);
			if(!file.exists()){
				success = true;
			}else if(file.isFile()){
				success = file.delete();
			}
		}
		return success;
	}
}
