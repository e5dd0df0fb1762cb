/**
 * Runnable that calls showHistory on the data taken from the held EditAction.
 */
class RecordUpdateTask implements Runnable
{

    RecordUpdateTask(EditAction recordmodel)
    {
        model = recordmodel;
    }

    @Override
    public void run()
    {
    	EditAction.getData(model).showHistory();
    }

    final EditAction model;
}
