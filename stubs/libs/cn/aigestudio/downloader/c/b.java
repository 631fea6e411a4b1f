// A stand-in for the AigeStudio downloader (its download listener), which no registry here serves.
package cn.aigestudio.downloader.c;

import java.io.File;

/**
 * Listener of one download. Called on the main thread.
 */
public abstract class b {
    public b() {
    }

    /**
     * Progress of the download, in percent.
     */
    public void a(int progress) {
    }

    /**
     * The download has finished into the given file.
     */
    public void a(File file) {
    }
}
