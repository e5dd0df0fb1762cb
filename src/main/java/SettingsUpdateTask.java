class SettingsUpdateTask implements Runnable
{

    SettingsUpdateTask(SettingsModel settingsmodel)
    {
        model = settingsmodel;
    }

    @Override
    public void run()
    {
    	MainMenuBar.updateSettings(SettingsModel.getData(model));
    }

    final SettingsModel model;
}
