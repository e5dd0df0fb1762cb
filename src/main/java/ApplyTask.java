/**
 * Runnable that, when run, passes the target looked up from its owning UnitsAction to
 * MainMenuBar5.performToggleFlagE.
 */
class ApplyTask
    implements Runnable
{
final UnitsAction owner;
ApplyTask(UnitsAction owner)
{
    this.owner = owner;
}

@Override
public void run()
{
    MainMenuBar5.performToggleFlagE(UnitsAction.getTarget(owner));
}
}
