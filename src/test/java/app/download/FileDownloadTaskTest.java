/*
 * The download helper resumes: with part of the file already on disk, FileDownloadTask asks the
 * server only for the rest (a Range request) and appends it, leaving the part on disk as it was.
 */
package app.download;

import static app.network.ServerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.misaren.wifi.config.EnvC;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadResumesFromThePartOnDisk() throws Exception {
        Properties settings = new Properties();
        // The full size comes from the server's own properties file; trim drops trailing spaces,
        // which Properties keeps in a value.
        try (FileInputStream in = new FileInputStream("stubs/server/server.properties")) {
            settings.load(in);
        }
        long total = Long.parseLong(settings.getProperty("speed.download.size").trim());
        int missing = 65536;
        // The file on disk holds all but the last 65536 bytes, each set to 7: with a total of
        // 1,048,576 the task finds 983,040 bytes on disk and should ask for just 65,536 more.
        byte[] onDisk = new byte[(int) total - missing];
        Arrays.fill(onDisk, (byte) 7);
        File saveFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "speed.bin");
        Files.write(saveFile.toPath(), onDisk);

        FileDownloadTask task = new FileDownloadTask();
        task.setFileSize(total);
        AtomicBoolean done = new AtomicBoolean();
        // The callback sees the task after each step and sets done once its range reaches the full
        // size; as a Kotlin function it must return Unit.INSTANCE.
        task.setUpdateUI(t -> {
            if (t.getRange() == total) done.set(true);
            return Unit.INSTANCE;
        });
        task.download(EnvC.Companion.getInstance().urlFromJNI(8), saveFile, "", false);

        waitFor("the finished download", done::get);
        // The server's count can trail the task's last update, so the test waits for it before
        // asserting it equals missing exactly, which shows the start of the file was not fetched
        // again.
        waitFor("the server's count", () -> server.bytesServed() >= missing);
        assertEquals(missing, server.bytesServed());
        assertEquals(total, saveFile.length());
        // Reading back the first onDisk.length bytes shows the appended tail left the part on disk
        // untouched.
        byte[] head = new byte[onDisk.length];
        try (RandomAccessFile file = new RandomAccessFile(saveFile, "r")) {
            file.readFully(head);
        }
        assertArrayEquals(onDisk, head);
        assertEquals(100, task.getProgress());
    }
}
