/**
 * Runnable that loads the file named by AppConfig.country into the host's frame only if that file
 * exists, swallowing any exception.
 */
class LoadFileTask implements Runnable {

    LoadFileTask(DeferredActionA host) {
        this.host = host;
    }

    public void run() {
        try {
            if (FileUtils.fileExists(AppConfig.country))
                MainFrame2.loadFile(DeferredActionA.getFrame(host), AppConfig.country);
        } catch (Exception _ex) { }
    }

    final DeferredActionA host;
}
