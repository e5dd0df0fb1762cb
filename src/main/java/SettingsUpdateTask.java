/**
 * Runnable that calls editColors on the data taken from the held ParametersAction.
 */
class SettingsUpdateTask implements Runnable
{

    SettingsUpdateTask(ParametersAction settingsmodel)
    {
        model = settingsmodel;
    }

    @Override
    public void run()
    {
    	ParametersAction.getData(model).editColors();
    }

    final ParametersAction model;
}
