class CurrentPathRunnable implements Runnable {

    final CurrentPathModel owner;

    CurrentPathRunnable(CurrentPathModel owner) {
        this.owner = owner;
    }

    public void run() {
        MainMenuBar2.setCurrentPath(CurrentPathModel.outer(owner));
    }
}
