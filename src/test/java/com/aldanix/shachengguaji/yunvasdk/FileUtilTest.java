/*
 * Checks FileUtil. A URL maps to its MD5 hex name, and null or empty gives an empty name. Deleting
 * reports true for null, a missing path or a file, but false for a directory, which is kept.
 */
package com.aldanix.shachengguaji.yunvasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileNameIsTheMd5OfTheUrl() {
		assertEquals("c193990520b77a8e7a6467c415597f71", FileUtil.getNewFileNameByUrl("http://voice.example/a.amr"));
		assertEquals("", FileUtil.getNewFileNameByUrl(null));
		assertEquals("", FileUtil.getNewFileNameByUrl(""));
	}

	@Test
	public void deletesOnlyFiles() throws Exception {
		assertTrue(FileUtil.deleteDownloadFile(null));
		assertTrue(FileUtil.deleteDownloadFile(new File(folder.getRoot(), "missing").getPath()));
		File file = folder.newFile("a.amr");
		assertTrue(FileUtil.deleteDownloadFile(file.getPath()));
		assertFalse(file.exists());
		File dir = folder.newFolder("dir");
		assertFalse(FileUtil.deleteDownloadFile(dir.getPath()));
		assertTrue(dir.exists());
	}
}
