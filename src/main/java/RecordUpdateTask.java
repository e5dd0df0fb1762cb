class RecordUpdateTask implements Runnable
{

    RecordUpdateTask(RecordModel recordmodel)
    {
        model = recordmodel;
    }

    @Override
    public void run()
    {
    	MainMenuBar.updateRecord(RecordModel.getData(model));
    }

    final RecordModel model;
}
