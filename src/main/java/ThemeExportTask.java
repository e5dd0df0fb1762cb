class ThemeExportTask implements Runnable {

    final ThemeExportAction owner;

    ThemeExportTask(ThemeExportAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActionHost.exportTheme(ThemeExportAction.getOwner(owner));
    }
}
