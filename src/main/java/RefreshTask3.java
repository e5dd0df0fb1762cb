/**
 * Runnable that, when run, calls saveDocument on the target looked up from its owning SaveAction5.
 */
class RefreshTask3
    implements Runnable
{
final SaveAction5 owner;
RefreshTask3(SaveAction5 owner)
{
    this.owner = owner;
}

@Override
public void run()
{
    SaveAction5.getTarget(owner).saveDocument();
}
}
