/*
 * Drains an input stream into a byte array in 4 KB chunks.
 */
package sdk.base.core.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	/**
	 * 读出流里全部字节（读取出错时返回已读到的部分），并关闭流
	 */
	public static byte[] readBytes(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			// read returns -1 at the end of the stream. Each chunk writes only len bytes, so a
			// short final read copies no leftover buffer bytes.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// This close sits in finally, so the stream is closed even when reading fails.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return out.toByteArray();
	}
}
