/*
 * Serves two callbacks: onUrl starts a new UrlThread for each URL it receives, and onFiles returns
 * true for any input.
 */
package download;

import java.io.File;

import filehandling.FileCallback;

import ads.wiring.UrlReceiver;
import ads.wiring.UrlThread;

public class DownloadCallback implements UrlReceiver, FileCallback {
    public DownloadCallback(int flag) {}

    @Override public void onUrl(String url) {
        new UrlThread(url).start();
    }
    @Override
    public boolean onFiles(Object model, File target, File resource) {
        return true;
    }
}
