/*
 * Robolectric tests for FileUtils and TaskManager. They cover writing, appending and overwriting
 * text files and appending lines to a log. They also cover streaming bytes into a file whose
 * parent folders do not exist yet, summing folder sizes and decoding a large base64 string into a
 * file. The last test interrupts running tasks one at a time and then all at once.
 */
package com.example.app.util;

import static org.junit.Assert.*;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /**
     * Reads a whole file as text in the default charset; the tests write only ASCII.
     */
    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void writesAppendsAndSizesFiles() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "files");
        dir.mkdirs();
        File text = new File(dir, "a.txt");
        FileUtils.writeFile(text.getPath(), "one", false);
        FileUtils.writeFile(text.getPath(), "two", true);
        assertEquals("onetwo", read(text));
        // The two-argument form overwrites, so onetwo is replaced by new.
        FileUtils.writeFile(text.getPath(), "new");
        assertEquals("new", read(text));

        String logDir = dir.getPath() + "/logs/";
        FileUtils.writeTxtToFile("x", logDir, "log.txt");
        FileUtils.writeTxtToFile("y", logDir, "log.txt");
        // writeTxtToFile ends each entry with the system line separator and appends to the
        // existing file rather than replacing it.
        String lines = "x" + System.lineSeparator() + "y" + System.lineSeparator();
        assertEquals(lines, read(new File(logDir, "log.txt")));

        File copy = new File(dir, "deep/er/b.bin");
        FileUtils.writeFile(new ByteArrayInputStream(new byte[300000]), copy);
        assertEquals(300000, copy.length());
        // The size counts every file under dir: 3 bytes from a.txt, the log lines and the
        // 300000-byte copy in nested folders. A path that is a plain file counts as 0.
        assertEquals(3 + lines.length() + 300000, FileUtils.getFolderSize(dir.getPath()));
        assertEquals(0, FileUtils.getFolderSize(text.getPath()));
    }

    @Test
    public void decodeFileJoinsChunks() throws Exception {
        byte[] data = new byte[400000];
        new Random(7).nextBytes(data);
        String code = Base64.encodeToString(data, Base64.NO_WRAP);
        // 400000 bytes encode to 533336 characters, so the input stays above the 512000 length the
        // test relies on.
        assertTrue(code.length() > 512000);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.bin");
        // Pre-filled so the check proves DecodeFile replaces existing content rather than
        // appending to it.
        FileUtils.writeFile(file.getPath(), "old content");
        FileUtils.DecodeFile(code, file.getPath());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void stopAndClearInterruptRunningTasks() throws Exception {
        CountDownLatch started = new CountDownLatch(2);
        CountDownLatch interrupted = new CountDownLatch(2);
        Runnable task = () -> {
            started.countDown();
            try {
                Thread.sleep(20000);
            } catch (InterruptedException e) {
                interrupted.countDown();
            }
        };
        Integer first = TaskManager.post(task);
        TaskManager.post(task);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // Stopping the same id twice must still interrupt only that one task. The 200 ms pause
        // lets the interrupt land before the count is read.
        TaskManager.stop(first);
        TaskManager.stop(first);
        Thread.sleep(200);
        assertEquals(1, interrupted.getCount());
        // clear must interrupt the one remaining task, bringing the latch to zero.
        TaskManager.clear();
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
    }
}
