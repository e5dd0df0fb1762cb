/** Task of the viewer window's menu: opens the product's web page. */
class StopTask implements Runnable {
    final StopAction3 action;

    StopTask(StopAction3 action) {
        this.action = action;
    }

    public void run() {
        // Gets the frame through StopAction3.getFrame and passes it, with AppConfig.appSite, to
        // Environment.accessOpenUrl.
        Environment.accessOpenUrl(StopAction3.getFrame(action), AppConfig.appSite);
    }
}
